package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

import static org.robolectric.Shadows.shadowOf;

/** A listener collects the work on its page (the player's collect button) and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongCollectTest {
    private ActivityController<FriendsSongActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theCollectButtonCollectsTheWork() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-979" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Backend.Account singer = backend.register("+886-980" + System.nanoTime() % 1000000, "pw");
        int sid = (int) (System.nanoTime() % 100000) * 10 + 1800000;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Star Dust"));
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        NavUIHelper.Companion.openFriendsSong(ids, 0, 0);
        controller = Robolectric.buildActivity(FriendsSongActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        FriendsSongActivity activity = controller.get();
        assertTrue(Waits.until(() -> "Star Dust".contentEquals(String.valueOf(activity.getToolbar().getTitle()))));

        // The player's children: listeners, lyric, progress, play, collect, record.
        ViewGroup player = activity.findViewById(R.id.friends_song_music_layout_include);
        player.getChildAt(4).performClick();
        assertTrue(Waits.until(() -> backend.list("collects:" + me.uid).contains(sid)));
    }
}
