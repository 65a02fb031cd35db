/*
 * Checks that a viewer entering a room receives the anchor's wish bill with its progress. The test
 * stores one wish on the in-process server under "wishes:" plus the anchor's uid. It then opens
 * the anchor's live, has a funded fan send some of the wished gift, and enters as the viewer
 * through LiveRoomWrapperActivity. It takes WishBillViewModel from the app-wide view-model store
 * and polls until its own-wishes LiveData names this test's gift. Then it checks the count, total
 * and thanks text, and the plain wish list. setUp and close log in and start keep-alive, then
 * leave, destroy, finish the live and stop keep-alive.
 */
package live.viewmodel;

import static com.quavovo.hsing.activity.Waits.until;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.GiftWish;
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

import java.util.List;

import JNI.pack.ProtoInterface;
import app.coroutines.AppViewModelStoreSupplier;
import app.coroutines.SharedViewModelFactorySupplier;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

/** A viewer entering a live room gets the anchor's wish bill, with how far each wish has come. */
@RunWith(RobolectricTestRunner.class)
public class WishBillViewModelTest {
    private Backend backend;
    private Backend.Account viewer;
    private Backend.Account anchor;
    private ActivityController<LiveRoomWrapperActivity> screen;

    @Before
    public void setUp() throws InterruptedException {
        HSingApplication.launchState = 1;
        // The backend is kept in a field because the test writes the wish list and a further
        // account straight into it.
        backend = ApiServer.start().backend();
        viewer = backend.register("+886-983" + Numbers.unique(), "pw");
        anchor = backend.register("+886-984" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = viewer.uid;
        HSingApplication.getInstance().token = backend.openSession(viewer);
        UserManager.getInstance().clear();
        LiveRoomEntry.getInstance().getPrepareDataList().clear();
        Waits.startKeepLive();
    }

    @After
    public void close() {
        // screen is null only if the test failed before opening the room, and then there is
        // nothing to leave or destroy.
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
        }
        // The anchor's live is finished after each test, so the next test's createLive starts a
        // new one.
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        ProtoInterface.getInstance().stopKeepLive();
    }

    @Test
    public void theAnchorsWishBillWithTheGiftsReceivedReachesTheViewer() throws Exception {
        // The gift id is 770000 offset by the nanosecond clock modulo 1000. It varies between
        // runs, so the poll below can tell this entry's wish from one left earlier.
        int rose = 770000 + (int) (System.nanoTime() % 1000);
        // The wish asks for 10 of the gift and carries its thanks text, stored before the live
        // starts.
        backend.list("wishes:" + anchor.uid).add(new JSONObject()
                .put("gift_id", rose).put("gift_total", 10).put("wish_thx", "thank you"));
        LiveRooms rooms = LiveRooms.get();
        rooms.createLive(anchor.uid, "evening", "", 0, "", System.currentTimeMillis());
        Backend.Account fan = backend.register("+886-985" + Numbers.unique(), "pw");
        // The fan's balance of 30 is what pays for the gift sent below; the fan joins the room
        // before sending.
        fan.balance = 30;
        rooms.join(anchor.uid, fan.uid);
        // Three of the wished gift go to the anchor, and OK shows the server took the send, so the
        // wish should read 3 of 10.
        assertEquals(LiveRooms.OK, rooms.sendGift(anchor.uid, fan.uid, anchor.uid, rose, "Rose", "", 3, 10, 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", false).putExtra("extra_anchor_uid", anchor.uid);
        // Opened as a viewer of the anchor's room, exactly as the Intent above describes.
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        assertTrue(until(() -> LiveRoomService.Companion.getInstance().isJoined()));
        // The model comes from the app-wide store and shared factory, so the test reads the same
        // instance the room page fills rather than a new one.
        WishBillViewModel wishBill = new ViewModelProvider(AppViewModelStoreSupplier.INSTANCE.invoke(),
                SharedViewModelFactorySupplier.INSTANCE.invoke()).get(WishBillViewModel.class);

        // The room's view models outlive a room: the bill asked on this entry names this room's gift.
        assertTrue(until(() -> wishBill.getOwnWishes().getValue() != null && !wishBill.getOwnWishes().getValue().isEmpty()
                && wishBill.getOwnWishes().getValue().get(0).getGift_id() == rose));
        List<GiftWish> wishes = wishBill.getOwnWishes().getValue();
        assertEquals(1, wishes.size());
        // gift_num 3 is the fan's send, counted against the gift_total of 10.
        assertEquals(3, wishes.get(0).getGift_num());
        assertEquals(10, wishes.get(0).getGift_total());
        assertEquals("thank you", wishes.get(0).getWish_thx());
        // getWishes() lists the same gift first, matching the own-wishes LiveData.
        assertEquals(rose, wishBill.getWishes().get(0).getGift_id());
    }
}
