package com.quavovo.hsing.function.personal.ui.rank_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A signed-in user opens another user's rank record (as their space page's rank entry does): the record is the other user's. */
@RunWith(RobolectricTestRunner.class)
public class RankRecordOfAnotherTest {
    private ActivityController<RankRecordActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theRecordShownIsTheOtherUsers() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-957" + System.nanoTime() % 1000000, "pw");
        Backend.Account singer = backend.register("+886-958" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        backend.list("honors:" + singer.uid).add(new JSONObject().put("title", "Weekly").put("name", "Top 1"));

        RankRecordActivity.Companion.start(singer.uid);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(RankRecordActivity.class, intent).setup();

        RankRecordViewModel viewModel = RankRecordActivity.access$getViewModel(screen.get());
        assertTrue(Waits.until(() -> viewModel.getUiState().getValue().getRankRecordBean() != null));
        assertEquals(singer.nickname, viewModel.getUiState().getValue().getRankRecordBean().getUserInfo().getNick());
        assertEquals(1, viewModel.getUiState().getValue().getRankRecordBean().getHonor().getNum());
    }
}
