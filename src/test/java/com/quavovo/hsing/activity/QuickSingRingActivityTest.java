/*
 * Seeds the backend with two works in one song-PK period, 80 for the signed-in user and 90 for a
 * rival, then signs in as the user. It opens the ring through the navigation helper and builds the
 * activity from the intent that helper started. The list inside frame_layout must then hold only
 * the user's work, labelled "#2", which matches the rival's higher score in the same period.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The quick-sing ring, as the personal page's entry opens it: the user's song-PK works with their places. */
@RunWith(RobolectricTestRunner.class)
public class QuickSingRingActivityTest {
    private ActivityController<QuickSingRingActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theUsersPkWorksShowWithTheirPlaces() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        // The nanoTime suffix keeps these account names apart from those made in earlier runs
        // against the same backend.
        Backend.Account me = backend.register("ring-me-" + System.nanoTime(), "pw");
        Backend.Account rival = backend.register("ring-rival-" + System.nanoTime(), "pw");
        // The period comes from the current size of the works list, so each run gets a period that
        // earlier runs did not use. For example, with 4 works already listed the period is 7004,
        // and the two work ids are 70040 and 70041.
        int period = 7000 + backend.list("works").size();
        backend.list("works").add(new JSONObject().put("id", period * 10).put("uid", me.uid).put("song_name", "Blue")
                .put("score", "80").put("song_pk_period_id", period));
        backend.list("works").add(new JSONObject().put("id", period * 10 + 1).put("uid", rival.uid).put("song_name", "Blue")
                .put("score", "90").put("song_pk_period_id", period));
        HSingApplication.getInstance().uid = me.uid;
        // The uid and the session token are put on the application instance before the ring is
        // opened.
        HSingApplication.getInstance().token = backend.openSession(me);

        NavUIHelper.Companion.openQuickSingRing();
        // This is the intent the helper started, and it is the one the activity is built from, so
        // the test covers the helper's extras too.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(QuickSingRingActivity.class, opened).setup();
        // The list is taken as the first child of frame_layout; the cast fails the test if that
        // child is not a ListView.
        ListView list = (ListView) ((ViewGroup) screen.get().findViewById(R.id.frame_layout)).getChildAt(0);

        // Waiting also for no calls still running keeps a late response from changing the count
        // after the exact-count check below.
        assertTrue(Waits.until(() -> list.getCount() > 0 && Waits.callsRunning() == 0));
        // Exactly one row: the rival's work in the same period is not listed.
        assertEquals(1, list.getCount());
        assertEquals("#2  Blue", list.getItemAtPosition(0));
    }
}
