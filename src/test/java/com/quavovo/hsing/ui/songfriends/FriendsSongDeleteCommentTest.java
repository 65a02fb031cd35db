package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A listener deletes their own comment on a work's page: its menu's delete, confirmed, takes it off the server and the list. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongDeleteCommentTest {
    private ActivityController<FriendsSongActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void myCommentDeletedFromItsMenuLeavesTheServerAndThePage() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-976" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Backend.Account singer = backend.register("+886-975" + System.nanoTime() % 1000000, "pw");
        int sid = (int) (System.nanoTime() % 100000) * 10 + 1800000;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Moon River"));
        JSONObject mine = new JSONObject().put("id", sid).put("sid", sid).put("uid", me.uid).put("content", "Lovely take").put("root", 0);
        backend.list("song_comments").add(mine);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0)).setup();
        FriendsSongActivity activity = controller.get();
        RecyclerView comments = activity.findViewById(R.id.comment_list);
        View[] row = new View[1];
        assertTrue(Waits.until(() -> (row[0] = rowShowing(comments, "Lovely take")) != null));

        row[0].performLongClick();
        ListView menu = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        int delete = 0;
        while (!activity.getString(R.string.delete).equals(String.valueOf(menu.getAdapter().getItem(delete)))) {
            delete++;
        }
        menu.performItemClick(null, delete, menu.getAdapter().getItemId(delete));
        ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.yes)).performClick();

        assertTrue(Waits.until(() -> !backend.list("song_comments").contains(mine)));
        FriendsCommentAdapter shown = (FriendsCommentAdapter) comments.getAdapter();
        assertTrue(Waits.until(() -> shown.getItemCount() == 0 || !"Lovely take".equals(shown.getItem(0).mContent)));
        assertEquals(null, rowShowing(comments, "Lovely take"));
    }

    private static View rowShowing(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ShownTexts.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
