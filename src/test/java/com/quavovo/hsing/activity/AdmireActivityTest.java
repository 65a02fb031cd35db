package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.WorkListEndpoints;

/** Who admires a user, as the space's charm count opens it with the shown user: those who sent the user gifts. */
@RunWith(RobolectricTestRunner.class)
public class AdmireActivityTest {
    /**
     * Kept in a field so that `close` can take the screen down after the test.
     */
    private ActivityController<AdmireActivity> screen;

    @After
    public void close() {
        // Pause, stop and destroy run in lifecycle order, so the screen releases what it started
        // before the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void theUsersGiftSendersAreListed() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("admire-me-" + System.nanoTime(), "pw");
        Backend.Account star = backend.register("admire-star-" + System.nanoTime(), "pw");
        Backend.Account giver = backend.register("admire-giver-" + System.nanoTime(), "pw");
        giver.nickname = "Gina";
        WorkListEndpoints.record(backend, giver.uid, star.uid, 1, 3);
        // Setting uid and token on the application signs the viewer in without going through the
        // login screen.
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        UserInfo shown = new UserInfo();
        shown.uid = star.uid;

        screen = Robolectric.buildActivity(AdmireActivity.class,
                new Intent(HSingApplication.getInstance(), AdmireActivity.class).putExtra("userInfo", shown)).setup();
        // The list is the first child that the screen puts in `frame_layout`.
        ListView list = (ListView) ((ViewGroup) screen.get().findViewById(R.id.frame_layout)).getChildAt(0);

        // Waiting for both one row and no running calls keeps a late answer from changing the list
        // after it is read.
        assertTrue(Waits.until(() -> list.getCount() == 1 && Waits.callsRunning() == 0));
        // The row's item is the sender's nickname itself, so it compares equal to "Gina".
        assertEquals("Gina", list.getItemAtPosition(0));
    }
}
