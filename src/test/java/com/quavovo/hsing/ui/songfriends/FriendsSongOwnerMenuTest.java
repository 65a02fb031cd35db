package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The owner's more menu on their own work page: deleting the work closes the page. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongOwnerMenuTest {
    private ActivityController<FriendsSongActivity> controller;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Online.set();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void deletingOnesOwnWorkFromTheMoreMenuClosesItsPage() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-979" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        int sid = (int) (System.nanoTime() % 100000) * 10 + 2700000;
        JSONObject work = new JSONObject().put("sid", sid).put("uid", me.uid).put("song_name", "Moon River")
                .put("create_at", System.currentTimeMillis());
        backend.list("works").add(work);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, new Intent(HSingApplication.getContext(),
                FriendsSongActivity.class).putExtra("extra_ids", ids).putExtra("extra_position", 0)).setup();
        FriendsSongActivity activity = controller.get();
        assertTrue(Waits.until(() -> "Moon River".contentEquals(String.valueOf(activity.getToolbar().getTitle()))));

        activity.findViewById(R.id.menu_more).performClick();
        Dialog menuDialog = ShadowDialog.getLatestDialog();
        ListView menu = (ListView) ((ViewGroup) menuDialog.findViewById(android.R.id.content)).getChildAt(0);
        menu.performItemClick(null, 0, menu.getAdapter().getItemId(0));

        assertTrue(Waits.until(activity::isFinishing));
        assertFalse(backend.list("works").contains(work));
    }
}
