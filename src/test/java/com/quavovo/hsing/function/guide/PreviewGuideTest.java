/*
 * Drives MainActivity under Robolectric against the backend from ApiServer.start() to check when
 * tapping the live tab starts PreviewGuideActivity. Each test first puts a live on air, or none,
 * through the shared LiveRooms instance, which setUp and tearDown both reset so a live made in one
 * test cannot open the guide in another. Tests find the guide by taking intents off the activity's
 * started-activity queue and matching the component's class name. The second test then builds the
 * guide from that same intent, so it gets whatever extras MainActivity put in it.
 */
package com.quavovo.hsing.function.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BottomTabs;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;
import com.quavovo.hsing.activity.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;

/** The preview guide: a new user who turns to the live page is shown the lives on air. */
@RunWith(RobolectricTestRunner.class)
public class PreviewGuideTest {
    /**
     * Kept so tearDown can pause, stop and destroy the activity; it stays null when a test fails
     * before openLiveTab builds it, hence the null check there.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Owner of every live the tests create, an account apart from the one the app is logged in as.
     */
    private Backend.Account anchor;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        // The logged-in user: its uid and the token from openSession go into the application
        // singleton before any activity is built, so MainActivity starts already logged in.
        Backend.Account me = backend.register("+886-968" + Numbers.unique(), "pw");
        anchor = backend.register("+886-969" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // LiveRooms.get() gives one shared instance, so lives left by earlier tests are cleared
        // before this one runs.
        LiveRooms.get().reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        LiveRooms.get().reset();
    }

    /** Opens the main screen and taps the live page's bottom tab, as the user does. */
    private MainActivity openLiveTab() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the bottom tabs exist
        // before the tap; tab index 1 is the live page.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        BottomTabs.tap(activity, 1);
        return activity;
    }

    @Test
    public void theLivePageOpensTheGuideWhenALiveIsOnAir() throws Exception {
        // Created before the activity is built, so the live page already finds it on its first
        // load.
        LiveRooms.get().createLive(anchor.uid, "Morning live", "", 0, "", System.currentTimeMillis());
        MainActivity activity = openLiveTab();
        // A one-slot array lets the lambda hand back the intent it matched, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // Each poll takes one intent off the queue, so starts made before the guide's are dropped
        // one per poll until the guide's appears or the wait gives up.
        assertTrue(Waits.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && PreviewGuideActivity.class.getName().equals(started[0].getComponent().getClassName())));
    }

    /** The guide that the live page opens pages through the lives on air; its enter button enters the live shown. */
    @Test
    public void theGuideShowsTheLiveAndItsButtonEntersIt() throws Exception {
        LiveRooms.get().createLive(anchor.uid, "Evening live", "", 0, "", System.currentTimeMillis());
        MainActivity activity = openLiveTab();
        Intent[] started = new Intent[1];
        assertTrue(Waits.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && PreviewGuideActivity.class.getName().equals(started[0].getComponent().getClassName())));

        // Built from the very intent MainActivity started, so the guide gets the extras
        // MainActivity chose.
        PreviewGuideActivity guide = Robolectric.buildActivity(PreviewGuideActivity.class, started[0]).setup().get();
        View page = guide.getWindow().getDecorView();
        // The live's title may only appear after setup returns, so its presence in the view tree
        // is waited for.
        assertTrue(Waits.until(() -> ShownTexts.find(page, "Evening live") != null));
        assertTrue(ShownTexts.find(page, "Enter the room").isShown());
        guide.findViewById(R.id.enter).performClick();
        // Runs the main looper's pending tasks so that any start or finish the click posted has
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent entered = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(LiveRoomWrapperActivity.class.getName(), entered.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** MainActivity clears the guide's flag (setShowGuidePreview) when it shows it: back on the live page, no second guide. */
    @Test
    public void theGuideOpensOnlyOnce() throws Exception {
        LiveRooms.get().createLive(anchor.uid, "Noon live", "", 0, "", System.currentTimeMillis());
        MainActivity activity = openLiveTab();
        // guideStarted drains the queue up to the guide's intent, so nothing from this first
        // opening is left for the check below.
        assertTrue(Waits.until(() -> guideStarted(activity)));
        // Leaves the live page and comes back while the same live is still on air.
        BottomTabs.tap(activity, 0);
        BottomTabs.tap(activity, 1);
        // Passes only if the wait times out; every poll drains the queue, so a second start of the
        // guide would be seen.
        assertFalse(Waits.until(() -> guideStarted(activity)));
    }

    /**
     * Takes every queued intent up to and including the first guide intent; the ones before it are
     * dropped, and the ones after it stay queued for the next call.
     */
    private static boolean guideStarted(MainActivity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (PreviewGuideActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void noLiveOnAirOpensNoGuide() throws Exception {
        // No live was created and setUp reset LiveRooms, so the live page finds none on air.
        MainActivity activity = openLiveTab();
        // Lets pending work settle first, so a guide started late would still be in the queue
        // below.
        assertTrue(Waits.settle());
        Intent next;
        // Every intent started so far is checked, not just the first.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            assertFalse(PreviewGuideActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
