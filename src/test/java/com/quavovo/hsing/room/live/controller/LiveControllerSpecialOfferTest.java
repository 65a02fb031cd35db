/*
 * Robolectric tests checking that a viewer entering an anchor's live room has the special-offer
 * pop time saved in preferences, but only when the backend holds an offer for that viewer. setUp
 * registers a viewer and an anchor on the test backend, signs the viewer in, clears cached user
 * and prepare data, and zeroes the pop preference. enter() creates the anchor's live, opens the
 * room as a viewer and waits for the join. close() leaves the room, tears the activity down, ends
 * the live and stops keep-live. Both tests advance the main looper in one-second steps so that
 * delayed work can run.
 */
package com.quavovo.hsing.room.live.controller;

import static com.quavovo.hsing.activity.Waits.until;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import JNI.pack.ProtoInterface;
import app.util.PreferenceHelper;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

/** A viewer for whom the server holds a special gift offer has it popped on entering a live room, once a day. */
@RunWith(RobolectricTestRunner.class)
public class LiveControllerSpecialOfferTest {
    /**
     * Preference the tests read: a value above 0 means a pop was saved, and setUp resets it to 0
     * so each test starts with none.
     */
    private static final String POPPED = "key_last_pop_special_gift_mil";
    private Backend backend;
    private Backend.Account viewer;
    private Backend.Account anchor;
    private ActivityController<LiveRoomWrapperActivity> screen;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        // Appending Numbers.unique() gives each run its own phone number for the viewer and the
        // anchor.
        viewer = backend.register("+886-986" + Numbers.unique(), "pw");
        anchor = backend.register("+886-987" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = viewer.uid;
        HSingApplication.getInstance().token = backend.openSession(viewer);
        UserManager.getInstance().clear();
        LiveRoomEntry.getInstance().getPrepareDataList().clear();
        // No offer popped on this device yet.
        PreferenceHelper.getInstance().putLong(POPPED, 0L);
        Waits.startKeepLive();
    }

    @After
    public void close() {
        // screen is set only by enter(), so it stays null if a test fails before entering.
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
        }
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        ProtoInterface.getInstance().stopKeepLive();
    }

    private void enter() throws InterruptedException {
        LiveRooms.get().createLive(anchor.uid, "evening", "", 0, "", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", false).putExtra("extra_anchor_uid", anchor.uid);
        // With extra_start_live false the room opens for the anchor's existing live as a viewer,
        // not on the start page.
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        assertTrue(until(() -> LiveRoomService.Companion.getInstance().isJoined()));
    }

    @Test
    public void theOfferHeldForTheViewerIsNotedAsPoppedHalfAMinuteAfterEntering() throws Exception {
        // The offer goes into the backend list keyed by "special_offers:" plus the viewer's uid,
        // with a special_id unique to that viewer.
        backend.list("special_offers:" + viewer.uid).add(new JSONObject().put("special_id", "spring" + viewer.uid));
        // Taken before entering, so a saved time of at least this value shows the pop was written
        // during this test, not left over.
        long before = System.currentTimeMillis();
        enter();
        // Robolectric's uptime clock moves with idleFor, so the later difference counts simulated
        // time, not wall time.
        long entered = SystemClock.uptimeMillis();

        assertTrue(until(() -> {
            // Each poll moves the looper on one second, then checks whether a pop time has been
            // saved.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return PreferenceHelper.getInstance().getLong(POPPED, 0L) > 0;
        }));
        // At least 30 simulated seconds passed between joining and the save; a save seen on the
        // 31st poll, for example, gives about 31000.
        assertTrue(SystemClock.uptimeMillis() - entered >= 30_000);
        assertTrue(PreferenceHelper.getInstance().getLong(POPPED, 0L) >= before);
    }

    @Test
    public void withNoOfferHeldNothingIsNotedAsPopped() throws Exception {
        enter();

        // Well past the half minute (the offer above is noted within a few turns of it).
        for (int i = 0; i < 40; i++) {
            // Each turn moves the main looper on a second, and the 20 ms sleep gives other threads
            // wall time, so the loop covers 40 simulated seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        // Still the 0 that setUp stored.
        assertEquals(0L, PreferenceHelper.getInstance().getLong(POPPED, 0L));
    }
}
