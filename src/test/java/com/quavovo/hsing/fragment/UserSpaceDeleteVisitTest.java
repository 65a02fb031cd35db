package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.UserInfo;

import com.hou.ev.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A VIP on another user's space deletes their visit from its more menu: the server takes it off that user's visits. */
@RunWith(RobolectricTestRunner.class)
public class UserSpaceDeleteVisitTest {
    private ActivityController<UserSpaceActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void deletingTheVisitTakesItOffTheirVisits() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-961" + System.nanoTime() % 1000000, "pw");
        Backend.Account nora = backend.register("+886-962" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        UserInfo self = new UserInfo();
        self.uid = me.uid;
        self.setVip(true);
        UserManager.getInstance().setUserInfo(self);
        screen = Robolectric.buildActivity(UserSpaceActivity.class,
                new Intent(HSingApplication.getInstance(), UserSpaceActivity.class).putExtra("uid", nora.uid)).setup();
        List<Object> visits = backend.list("visits:" + nora.uid);
        View more = screen.get().findViewById(R.id.more);
        assertTrue(Waits.until(() -> more.getVisibility() == View.VISIBLE && !visits.isEmpty()));

        more.performClick();
        ListView menu = ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getChildAt(0), 0, menu.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Waits.until(visits::isEmpty));
    }
}
