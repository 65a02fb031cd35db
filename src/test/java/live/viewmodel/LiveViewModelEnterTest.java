/*
 * Drives a real room entry. setUp registers a viewer and an anchor on the in-process server, logs
 * the viewer in and starts keep-alive. Each room test creates the anchor's live, opens
 * LiveRoomWrapperActivity on it by Intent, waits until LiveRoomService reports a join and reads
 * the LiveViewModel that service holds. close() leaves the room, tears the activity down, finishes
 * the anchor's live and stops keep-alive. The last test enters no room and builds a LiveViewModel
 * on its own.
 */
package live.viewmodel;

import static org.junit.Assert.assertEquals;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.content.Intent;
import android.os.Looper;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import JNI.pack.ProtoInterface;
import app.util.PreferenceStore2;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

/** Entering a live room: the room page knows the room it is in and asks whether its anchor takes fast PK matches. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewModelEnterTest {
    private Backend.Account viewer;
    private Backend.Account anchor;
    private ActivityController<LiveRoomWrapperActivity> screen;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        viewer = backend.register("+886-981" + Numbers.unique(), "pw");
        anchor = backend.register("+886-982" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = viewer.uid;
        // The viewer is logged in by putting its uid and a fresh session token on the application.
        HSingApplication.getInstance().token = backend.openSession(viewer);
        UserManager.getInstance().clear();
        // The rooms are entered by their Intent alone, with no room list left by an earlier list page.
        LiveRoomEntry.getInstance().getPrepareDataList().clear();
        Waits.startKeepLive();
    }

    @After
    public void close() {
        // JUnit builds a new instance per test, so screen stays null in a test that never enters,
        // such as the exit test, and there is nothing to leave or destroy.
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            // pause, stop and destroy take the activity back down its lifecycle in that order.
            screen.pause().stop().destroy();
        }
        // The anchor's live is finished after each test, so no room is left open for the next.
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        ProtoInterface.getInstance().stopKeepLive();
    }

    private LiveViewModel enter(int fastPk) throws InterruptedException {
        // createLive returns the room, and fastPk is set on it before the viewer opens the screen.
        LiveRooms.get().createLive(anchor.uid, "evening", "", 0, "", System.currentTimeMillis()).fastPk = fastPk;
        // extra_start_live false opens the page to watch, not to broadcast, and extra_anchor_uid
        // names whose room to enter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", false).putExtra("extra_anchor_uid", anchor.uid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        // Joining runs through the server, so the test waits on LiveRoomService instead of
        // asserting straight after setup().
        assertTrue(until(() -> LiveRoomService.Companion.getInstance().isJoined()));
        return LiveRoomService.Companion.getInstance().getLiveRoomViewModel();
    }

    @Test
    public void theRoomEnteredIsTheAnchorsRoom() throws Exception {
        LiveViewModel room = enter(0);

        // The Intent named only the anchor, yet both the room id and the living uid read back as
        // anchor.uid.
        assertEquals(anchor.uid, room.getRoomId());
        assertEquals(anchor.uid, room.getLivingUid());
    }

    @Test
    public void aViewerEnteringTheRoomOfAFastPkAnchorGetsTheAnchorsFastPkInfo() throws Exception {
        LiveViewModel room = enter(1);

        // The fast-PK info comes after the join, so it is awaited. fastPk 1 on the room shows as
        // opened 1, getFastPk() true and state 1.
        assertTrue(until(() -> room.getPkFastBean().getValue() != null));
        assertEquals(1, room.getPkFastBean().getValue().getOpened());
        assertTrue(room.getFastPk());
        assertEquals(1, room.getFastPkState());
    }

    @Test
    public void enteringTheJoinedRoomAgainByItsAnchorStaysInTheRoom() throws Exception {
        enter(0);
        UserManager.getInstance().clear();

        // Entering again by the same anchor uid while joined must leave the join in place.
        LiveRoomEntry.getInstance().enterRoom(null, anchor.uid, 0, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LiveRoomService.Companion.getInstance().isJoined());
    }

    @Test
    public void leavingBeforeTheRoomIsJoinedCountsNoMinutesInLiveRooms() {
        // A fresh LiveViewModel has joined no room; exiting it with 3 must leave the total_live
        // preference at its default of 0.
        new LiveViewModel().exitRoom(3);

        assertEquals(0, PreferenceStore2.instance().getInt("total_live", 0));
    }
}
