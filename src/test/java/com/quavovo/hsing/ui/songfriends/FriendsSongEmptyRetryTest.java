package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A work page whose comment list came back empty loads the work and its comments again when its empty view is tapped. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongEmptyRetryTest {
    private ActivityController<FriendsSongActivity> page;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Online.set();
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void tappingTheEmptyCommentListLoadsItAgain() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-983" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Backend.Account singer = backend.register("+886-984" + System.nanoTime() % 1000000, "pw");
        int sid = (int) (System.nanoTime() % 100000) * 10 + 3700000;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Moon River")
                .put("create_at", System.currentTimeMillis()));
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        page = Robolectric.buildActivity(FriendsSongActivity.class, new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0)).setup();
        FriendsSongActivity activity = page.get();
        View empty = activity.findViewById(R.id.empty_view);
        FriendSongViewModel model = new ViewModelProvider(activity).get(FriendSongViewModel.class);
        // The work is playing and its comments came back empty.
        assertTrue(Waits.until(() -> empty.getVisibility() == View.VISIBLE && model.getCommentList().getValue() != null
                && "Moon River".contentEquals(String.valueOf(activity.getToolbar().getTitle()))));

        backend.list("song_comments").add(new JSONObject().put("id", sid).put("sid", sid).put("uid", singer.uid)
                .put("content", "Thanks for listening").put("root", 0));
        activity.findViewById(R.id.no_data_root_layout).performClick();

        assertTrue(Waits.until(() -> model.getCommentList().getValue() != null && !model.getCommentList().getValue().isEmpty()
                && empty.getVisibility() == View.GONE));
    }
}
