package com.quavovo.hsing.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A user's chorus list counts each work's comments as its work page does. */
@RunWith(RobolectricTestRunner.class)
public class LaunchChorusCommentCountTest {
    private ActivityController<LaunchChorusActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void aChorusRowShowsItsWorksCommentCount() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-976" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        int sid = (int) (System.nanoTime() % 100000) * 10 + 7100000;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", me.uid).put("song_name", "Moon River").put("chorus", true));
        // Two comments on the work, one a reply.
        backend.list("song_comments").add(new JSONObject().put("id", sid).put("sid", sid).put("uid", me.uid).put("content", "Nice").put("root", 0));
        backend.list("song_comments").add(new JSONObject().put("id", sid + 1).put("sid", sid).put("uid", me.uid).put("content", "Thanks").put("root", sid));

        UserInfo user = new UserInfo();
        user.uid = me.uid;
        screen = Robolectric.buildActivity(LaunchChorusActivity.class,
                new Intent(HSingApplication.getContext(), LaunchChorusActivity.class).putExtra("launch_chorus_userinfo", user)).setup();
        LaunchChorusActivity activity = screen.get();

        RecyclerView list = activity.findViewById(R.id.launch_chorus_recycler_view);
        assertTrue(Waits.until(() -> list.getChildCount() == 1
                && "2".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.song_friends_item_comment)).getText())));
    }
}
