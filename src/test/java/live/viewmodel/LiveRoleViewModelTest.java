/*
 * Tests LiveRoleViewModel in two ways. One seeds the in-process server with an anchor's room in
 * which a viewer is made admin, loads the admin list and polls until the LiveData holds it. The
 * other feeds a pushed role change straight into the model's callback and reads the SetRoleInfo
 * the model publishes.
 */
package live.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.live.bean.SetRoleInfo;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's managers (LiveManagerActivity's view model) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoleViewModelTest {

    /**
     * Polls up to 250 times, 20 ms apart, which is about five seconds. Each round drains the
     * paused main looper so values posted to the main thread reach the LiveData. It returns the
     * last check, so the caller's assertTrue fails on a timeout.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theRoleListGivesTheRoomsAdmins() throws Exception {
        Backend backend = ApiServer.start().backend();
        // Numbers.unique() gives each registration a fresh phone number.
        Backend.Account anchor = backend.register("+886-931" + Numbers.unique(), "pw");
        Backend.Account viewer = backend.register("+886-932" + Numbers.unique(), "pw");
        LiveRooms rooms = LiveRooms.get();
        LiveRooms.Room room = rooms.createLive(anchor.uid, "t", "", 0, "", System.currentTimeMillis());
        // The viewer joins first, then the anchor, as operator, makes them admin; OK shows the
        // seed took.
        rooms.join(room.rid, viewer.uid);
        assertEquals(LiveRooms.OK, rooms.setRole(room.rid, anchor.uid, viewer.uid, LiveRooms.ROLE_ADMIN));

        LiveRoleViewModel model = new LiveRoleViewModel();
        model.loadRoleList(room.rid, LiveRooms.ROLE_ADMIN);

        assertTrue(waitFor(() -> model.getRoleListData().getValue() != null));
        // Only the viewer was made admin, so the list holds exactly that one uid.
        assertEquals(1, model.getRoleListData().getValue().getUlist().size());
        assertEquals(viewer.uid, model.getRoleListData().getValue().getUlist().get(0).uid);
    }

    @Test
    public void aRoleChangeThatTheRoomPushesIsPublished() {
        LiveRoleViewModel model = new LiveRoleViewModel();
        LRoomUserInfo target = new LRoomUserInfo();
        target.uid = 7;
        LRoomUserInfo operator = new LRoomUserInfo();
        operator.uid = 3;

        // Arguments run target, role, operator, while SetRoleInfo is built operator first: target
        // 7 and operator 3 give (3, 7, ROLE_ADMIN).
        model.onUserIntPair(target, LiveRooms.ROLE_ADMIN, operator);
        // The looper is drained so a value posted, rather than set, can also be read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new SetRoleInfo(3, 7, LiveRooms.ROLE_ADMIN), model.getSetRoleData().getValue());
    }
}
