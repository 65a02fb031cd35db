/*
 * Tests the quick-gift dialog against an in-process room. Before each test a fresh room is made
 * for SINGER and SINGER joins it, ME joins through the JNI call, and the rose is set as the room's
 * quick gift. A listener also collects event 10647. open configures the dialog from a JSON
 * QuickConfig with price 10 and discount price 5, then shows it. A send shows up as a 10647 event
 * carrying the gift source type and the gift, and the tests vary who is on the mic when the button
 * is tapped.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.QuickConfig;
import com.quavovo.hsing.ui.gift.quicklygivegift.QuickGiftHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import JNI.pack.KRoomJNI;
import app.event.EventBus;
import app.viewmodel.GiftSource;
import hsingserver.KRooms;
import room.RoomManager;

/** The K room's quick-gift dialog: the gift at its price for the singer, sent with one tap while the singer sings. */
@RunWith(RobolectricTestRunner.class)
public class KRoomQuickGiveDialogTest {
    /**
     * Static counter, so each test gets its own room id starting at 7800.
     */
    private static int nextRid = 7800;
    private static final int ME = 320001;
    private static final int SINGER = 320002;

    private KRooms.Room room;
    private final List<EventBus.EventMessage> asked = new ArrayList<>();
    private final EventBus.EventListener listener = asked::add;
    private final FriendsSongMenuGiftItem rose = new FriendsSongMenuGiftItem();
    private Activity activity;

    @Before
    public void inARoom() {
        HSingApplication.launchState = 1;
        room = KRooms.get().room(nextRid++, SINGER);
        KRooms.get().join(room.rid, SINGER, "Singer", "", "");
        KRoomJNI.JoinRoomTransServer("", 0, ME, "", "me", "", room.rid, "");
        rose.mId = 8801;
        RoomManager.getQuickGiftHandler().setGiftItem(GiftSource.GiftSourceType.KROOM, rose);
        // Every 10647 message is kept so the tests can check its obj, the source type, and its
        // data, the gift.
        EventBus.getInstance().register(listener, 10647);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void leave() {
        // Unregistering keeps this instance's listener from receiving events during later tests.
        EventBus.getInstance().unregister(listener);
        KRooms.get().leave(room.rid, ME);
    }

    private KRoomQuickGiveDialog open() {
        KRoomQuickGiveDialog dialog = new KRoomQuickGiveDialog(activity);
        // Parsed with Gson so the QuickConfig fields are filled the way a JSON reply would fill
        // them.
        dialog.setConfig(new Gson().fromJson("{\"image\":\"\",\"price\":10,\"discount_price\":5,\"firstUse\":true}", QuickConfig.class));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aTapSendsTheQuickGiftToTheSinger() {
        // SINGER takes mic 1 before the dialog opens, so the singer is on the mic at the tap.
        KRooms.get().addMic(room.rid, SINGER, 1);
        KRoomQuickGiveDialog dialog = open();
        // The dialog shows the discount price, 5, not the full price of 10.
        assertEquals(HSingApplication.getInstance().getString(R.string.only_need_price, "5"),
                ((TextView) dialog.findViewById(R.id.tvDiscountPrice)).getText().toString());

        dialog.findViewById(R.id.btnSendGift).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, asked.size());
        assertEquals(GiftSource.GiftSourceType.KROOM, asked.get(0).obj);
        assertEquals(rose, asked.get(0).data);
    }

    @Test
    public void aSingerWhoLeftTheMicGetsNoGift() {
        KRooms.Mic first = KRooms.get().addMic(room.rid, SINGER, 1);
        KRoomQuickGiveDialog dialog = open();
        // Between opening and the tap, the singer's mic is removed and ME takes a mic. The tap
        // then sends no event and shows the send_gift_error3 toast.
        KRooms.get().removeMic(room.rid, first.id);
        KRooms.get().addMic(room.rid, ME, 1);

        dialog.findViewById(R.id.btnSendGift).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(asked.isEmpty());
        assertEquals(HSingApplication.getInstance().getString(R.string.send_gift_error3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNobodyOnTheMicATapDoesNothing() {
        // No mic is added, so nobody is on the mic. The tap sends no event and shows no toast at
        // all.
        KRoomQuickGiveDialog dialog = open();

        dialog.findViewById(R.id.btnSendGift).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(asked.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }
}
