/*
 * Checks that a viewer who stays a minute in a live room is offered the anchor's stamp, once. The
 * test adds a free gift with a time-derived id to the backend's gifts list, creates the anchor's
 * live, opens the live-room activity as the viewer and waits for the join. It then moves the main
 * looper's clock on by 61 seconds, so work posted to run a minute later gets its turn. Next it
 * searches the fragment tree for a StampDialog and checks its anchor, avatar frame and gift id,
 * and that the flag for this anchor and viewer pair now reads false. close takes the added gift
 * back out of the gifts list after leaving the room.
 */
package com.quavovo.hsing.room.live;

import static com.quavovo.hsing.activity.Waits.until;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.room.live.dialog.StampDialog;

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

/** A new viewer who stays a minute in a live room is offered the anchor's stamp (its poke gift). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomStampTest {
    /**
     * Kept as a field, unlike in setUp of the other tests, so close can reach the gifts list
     * again.
     */
    private Backend backend;
    private Backend.Account viewer;
    private Backend.Account anchor;
    private ActivityController<LiveRoomWrapperActivity> screen;
    /**
     * The exact object added to the gifts list, kept so close removes that same entry.
     */
    private JSONObject pokeGift;

    /** The app has started normally; a new viewer is signed in and the room service is up. */
    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        viewer = backend.register("+886-966" + Numbers.unique(), "pw");
        anchor = backend.register("+886-967" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = viewer.uid;
        HSingApplication.getInstance().token = backend.openSession(viewer);
        UserManager.getInstance().clear();
        Waits.startKeepLive();
    }

    /** Leaves the room and closes the screen, as the app does. */
    @After
    public void close() {
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
        }
        ProtoInterface.getInstance().stopKeepLive();
        backend.list("gifts").remove(pokeGift);
    }

    /**
     * Depth-first search of the fragment tree: each fragment is tested itself, then its child
     * fragments, so a dialog attached under a nested fragment is found too. Returns the first
     * StampDialog met, or null when there is none.
     */
    private static StampDialog stampDialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof StampDialog) {
                return (StampDialog) fragment;
            }
            StampDialog inner = stampDialog(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void aMinuteInTheRoomOffersTheAnchorsStampOnce() throws Exception {
        // Varies the id between runs while keeping it in the 880000 range; for example a nanoTime
        // ending in 437 gives 880437.
        int giftId = 880000 + (int) (System.nanoTime() % 1000);
        // Price 0 makes the poke gift free; the dialog's gift is checked against this id later.
        pokeGift = new JSONObject().put("id", giftId).put("name", "Poke").put("price", 0);
        backend.list("gifts").add(pokeGift);
        LiveRooms.get().createLive(anchor.uid, "evening", "", 0, "", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", false).putExtra("extra_anchor_uid", anchor.uid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        assertTrue(until(() -> LiveRoomService.Companion.getInstance().isJoined()));

        // The main looper is idled with its clock moved on by 61 seconds, which runs the tasks due
        // by then; 61 passes the one-minute mark with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        // The dialog may appear after the delayed task runs, so its presence is polled.
        assertTrue(until(() -> stampDialog(screen.get().getSupportFragmentManager()) != null));
        StampDialog dialog = stampDialog(screen.get().getSupportFragmentManager());
        assertEquals(anchor.uid, dialog.getAnchor().uid);
        assertNotNull(dialog.getData().getAvatar_frame());
        assertEquals(giftId, dialog.getData().getGift().mId);
        // Shown once for this anchor: the app notes it and asks no more.
        assertFalse(PreferenceHelper.getInstance().getBoolean(anchor.uid + "key_show_live_stamp" + viewer.uid, true));
    }
}
