package com.quavovo.hsing.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.databinding.ChallengeOpponentBaseBinding;
import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A recommended challenge card shows how long its clip lasts (the card's countdown). */
@RunWith(RobolectricTestRunner.class)
public class ChallengerCardDurationTest {
    private ActivityController<HSingChallengerActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void aRecommendedCardCountsTheSongsSeconds() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-948" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        List<Object> challenges = backend.list("song_challenges");
        challenges.clear();
        challenges.add(new JSONObject().put("my_info", new JSONObject().put("score", 0).put("rank", 0))
                .put("music_info", new JSONObject().put("music_id", 860001).put("song_name", "Moon River").put("song_time", 30000)));

        NavUIHelper.gotoChallenger(0, null);
        Intent opened = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        screen = Robolectric.buildActivity(HSingChallengerActivity.class, opened).setup();
        String seconds = String.format(screen.get().getString(R.string.second_d), 30);
        assertTrue(Waits.until(() -> {
            for (Fragment card : screen.get().getSupportFragmentManager().getFragments()) {
                ChallengeOpponentBaseBinding shown = card.getView() == null ? null : DataBindingUtil.getBinding(card.getView());
                if (shown != null && seconds.equals(shown.countdown.getText().toString())) return true;
            }
            return false;
        }));
    }
}
