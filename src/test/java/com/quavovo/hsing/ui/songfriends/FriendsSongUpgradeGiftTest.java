package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.ui.gift.GiftViewPage;
import com.quavovo.hsing.views.HSingWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.util.UserManager;
import com.quavovo.hsing.model.UserInfo;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** Picking an upgrade gift in a work's gift panel shows the panel's upgrade web page. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongUpgradeGiftTest {
    private ActivityController<FriendsSongActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void anUpgradeGiftPickedInThePackShowsTheUpgradePage() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-976" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        UserInfo info = new UserInfo();
        info.uid = me.uid;
        UserManager.getInstance().setUserInfo(info);
        Backend.Account singer = backend.register("+886-975" + System.nanoTime() % 1000000, "pw");
        int sid = (int) (System.nanoTime() % 100000) * 10 + 3700000;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Blue Moon"));
        backend.list("knapsack:" + me.uid).add(new JSONObject().put("id", sid + 1).put("name", "Lily")
                .put("price", 20).put("bid", 7).put("num", 3).put("flag", 0x10000));
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        Intent intent = new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, intent).setup();
        assertTrue(Waits.until(() -> HSingApplication.getInstance().getMediaService().getCurrentItem() != null));

        controller.get().onActionSelected(2, false);
        GiftPopWindow<?> panel = (GiftPopWindow<?>) ShadowDialog.getLatestDialog();
        GiftViewPage pack = panel.getGiftPan().findPageByType(3);
        assertTrue(Waits.until(() -> pack.selectGiftById(sid + 1)));

        ViewGroup frame = panel.findViewById(R.id.gift_web_frame);
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof HSingWebView);
        assertTrue(Waits.until(() -> frame.getChildAt(0).getVisibility() == View.VISIBLE));
    }
}
