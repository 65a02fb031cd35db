/*
 * Opens MedalWallActivity for one user while logged in as another, and checks that only the shown
 * user's medals are listed. The test seeds one medal for each account on the server, sets the
 * app's uid and token to the viewer, then builds the screen with extra_uid naming the shown user.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A user's medal wall, as a space's medal entry opens it for the shown user: the medals the server holds for that user. */
@RunWith(RobolectricTestRunner.class)
public class MedalWallActivityTest {
    /**
     * Set inside the test and destroyed by close after it.
     */
    private ActivityController<MedalWallActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theShownUsersMedalsAreListed() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("medal-me-" + System.nanoTime(), "pw");
        Backend.Account shown = backend.register("medal-shown-" + System.nanoTime(), "pw");
        // Each user gets one medal, so a count of 1 reading "Golden Voice" shows the screen asked
        // for the extra_uid user, not for the logged-in uid.
        backend.list("medals:" + shown.uid).add(new JSONObject().put("name", "Golden Voice"));
        backend.list("medals:" + me.uid).add(new JSONObject().put("name", "My Own"));
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);

        screen = Robolectric.buildActivity(MedalWallActivity.class,
                new Intent(HSingApplication.getInstance(), MedalWallActivity.class).putExtra("extra_uid", shown.uid)).setup();
        // The list is taken as the first child of frame_layout.
        ListView list = (ListView) ((ViewGroup) screen.get().findViewById(R.id.frame_layout)).getChildAt(0);

        // Waits for rows and for no call running, so a later load that added rows would be
        // counted.
        assertTrue(Waits.until(() -> list.getCount() > 0 && Waits.callsRunning() == 0));
        assertEquals(1, list.getCount());
        // Each item is the medal's name as a string.
        assertEquals("Golden Voice", list.getItemAtPosition(0));
    }
}
