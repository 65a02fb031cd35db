package io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.dialog.GiftSelectedDialog;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.GiftCategoryMenuSortItem;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.LuckyBoxGiftItem;
import com.quavovo.hsing.model.TagDesc;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.utils.GiftManager;
import com.quavovo.hsing.utils.KRoomHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import JNI.pack.KRoomJNI;
import JNI.pack.ProtoInterface;
import app.event.EventBus;
import app.util.UserManager;
import app.viewmodel.GiftViewModel;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.KRooms;
import listener.GiftSendListener;
import settings.SettingsManager;

/** The K room's gift panel: a gift picked and sent to the singer, paid from the wallet by the room service. */
@RunWith(RobolectricTestRunner.class)
public class KtvGiftDialogTest {
    private static int nextRid = 7700;

    private Backend.Account me;
    private Backend.Account singer;
    private KRooms.Room room;
    private ActivityController<KRoomWrapperActivity> screen;
    private final List<String> heard = new ArrayList<>();
    private final JSONObject rose = new JSONObject(Map.of("id", 77801, "name", "Rose", "price", 10));

    /** Signed in with 100 coins, in a K room that the singer owns, as the room's page shows it. */
    @Before
    public void inARoom() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        me = backend.register("+886-971" + Numbers.unique(), "pw");
        singer = backend.register("+886-972" + Numbers.unique(), "pw");
        me.balance = 100;
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        app.setLogined(true);
        UserInfo info = new UserInfo();
        info.uid = me.uid;
        info.balance = 100;
        UserManager.getInstance().setUserInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Waits.startKeepLive();

        int rid = nextRid++;
        room = KRooms.get().room(rid, singer.uid);
        KRooms.get().join(rid, singer.uid, "Singer", "", "");
        KRoomJNI.JoinRoomTransServer("", 0, me.uid, app.token, "me", "", rid, "");
        KRoom kroom = new KRoom();
        kroom.rid = rid;
        KRoomHandler.getInstance().setCurrentRoom(kroom);
        // As the room handler opens the room's page: with the room in its extras.
        screen = Robolectric.buildActivity(KRoomWrapperActivity.class,
                new Intent(app, KRoomWrapperActivity.class).putExtra("extra_kroom_info", kroom)).setup();
    }

    @After
    public void leave() {
        screen.pause().stop().destroy();
        KRoomHandler.getInstance().setCurrentRoom(null);
        KRooms.get().leave(room.rid, me.uid);
        ApiServer.start().backend().list("gifts").remove(rose);
        UserManager.getInstance().clear();
        ProtoInterface.getInstance().stopKeepLive();
    }

    /** Opens the room's gift panel as the room does, once it shows the wallet. */
    private KtvGiftDialog open() throws InterruptedException {
        KRoomWrapperActivity activity = screen.get();
        GiftViewModel gifts = new ViewModelProvider(activity).get(GiftViewModel.class);
        List<UserInfo> loaded = new ArrayList<>();
        UserManager.Callback walletShown = loaded::add;
        UserManager.getInstance().addUserInfoListener(walletShown);
        gifts.showGiftPanel(activity.getWindow().getDecorView(), activity, "", new GiftSendListener() {
            @Override
            public void onPageResult(int result, int index) {
                heard.add("page " + result);
            }

            @Override
            public void onSendResult(int result, int giftId) {
                heard.add("sent " + result);
            }
        });
        // The panel asks for the wallet as it opens, and the user sends once it shows it: an answer
        // that came after the gift's would show the balance from before the gift.
        boolean shown = until(() -> !loaded.isEmpty());
        UserManager.getInstance().removeUserInfoListener(walletShown);
        assertTrue(shown);
        return gifts.getMicPanel();
    }

    /**
     * Opens the room's gift panel the way the room does, lets it show the wallet, picks count roses
     * (10 coins each, the server's gift list) from the panel's gift grid and taps send.
     */
    private KtvGiftDialog send(int count) throws Exception {
        ApiServer.start().backend().list("gifts").add(rose);
        KtvGiftDialog panel = open();
        View page = panel.getWindow().getDecorView();
        assertTrue(until(() -> find(page, 77801) != null));
        GridView grid = find(page, 77801);
        int at = indexOf(grid, 77801);
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, 0);
        // The count of the gift, as the panel tells a pick of a count (event 6501).
        EventBus.EventMessage picked = new EventBus.EventMessage(6501);
        picked.data = count;
        picked.obj = grid.getAdapter().getItem(at);
        EventBus.getInstance().post(picked);
        shadowOf(Looper.getMainLooper()).idle();
        panel.findViewById(R.id.bottom_layout_send_gift_tv).performClick();
        return panel;
    }

    /** Where the gift stands in the grid, or -1. */
    private static int indexOf(GridView grid, int giftId) {
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof FriendsSongMenuGiftItem && ((FriendsSongMenuGiftItem) item).mId == giftId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aGiftSentToTheSingerIsRecordedAndPaidFromTheWallet() throws Exception {
        KRooms.get().addMic(room.rid, singer.uid, 1);

        KtvGiftDialog panel = send(3);

        assertTrue(until(() -> room.gifts.size() == 1));
        KRooms.Gift gift = room.gifts.get(0);
        assertEquals(List.of(me.uid, singer.uid, 77801, 3), List.of(gift.fromUid, gift.toUid, gift.giftId, gift.count));
        assertEquals(70, me.balance);
        TextView balance = panel.findViewById(R.id.gift_input_head_balance_tv);
        assertTrue(until(() -> "70".contentEquals(balance.getText())));
    }

    @Test
    public void aPackGiftSentToTheSingerIsTakenFromThePackNotPaidFromTheWallet() throws Exception {
        KRooms.get().addMic(room.rid, singer.uid, 1);
        JSONObject tulip = new JSONObject().put("bid", 3).put("num", 2).put("id", 77804).put("name", "Tulip").put("price", 10).put("currency", "coin");
        ApiServer.start().backend().list("knapsack:" + me.uid).add(tulip);
        ApiServer.start().backend().list("gifts").add(rose);
        KtvGiftDialog panel = open();
        View page = panel.getWindow().getDecorView();
        assertTrue(until(() -> find(page, 77801) != null));
        ShownTexts.find(page, page.getContext().getString(R.string.pack)).performClick();
        assertTrue(until(() -> find(page, 77804) != null));
        GridView grid = find(page, 77804);
        int at = indexOf(grid, 77804);
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, 0);

        panel.findViewById(R.id.bottom_layout_send_gift_tv).performClick();

        assertTrue(until(() -> room.gifts.size() == 1));
        assertEquals(77804, room.gifts.get(0).giftId);
        assertEquals(1, tulip.getInt("num"));
        assertEquals(100, me.balance);
    }

    @Test
    public void aGiftSentFromThePanelThatARedEnvelopesAwardOpensGoesToTheSinger() throws Exception {
        KRooms.get().addMic(room.rid, singer.uid, 1);
        ApiServer.start().backend().list("gifts").add(rose);

        // As the award button of a red envelope's gift opens it (OpenRoomRedEnvelopeFragment: tvToGift).
        SettingsManager.getInstance().openGiftPanel(KRoomHandler.getInstance().getCurrentRoom(), 0, null);
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 77801) != null));
        Dialog panel = ShadowDialog.getLatestDialog();
        GridView grid = find(panel.getWindow().getDecorView(), 77801);
        int at = indexOf(grid, 77801);
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, 0);
        panel.findViewById(R.id.bottom_layout_send_gift_tv).performClick();

        assertTrue(until(() -> room.gifts.size() == 1));
        assertEquals(singer.uid, room.gifts.get(0).toUid);
        assertEquals(90, me.balance);
    }

    @Test
    public void aGiftTheWalletCannotPayIsRefusedAndOffersARecharge() throws Exception {
        KRooms.get().addMic(room.rid, singer.uid, 1);
        me.balance = 5;

        send(1);

        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof KtvGiftDialog)));
        assertTrue(room.gifts.isEmpty());
        assertEquals(5, me.balance);
    }

    @Test
    public void withNobodySingingNothingIsSent() throws Exception {
        send(1);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nobody is singing now", ShadowToast.getTextOfLatestToast());
        assertTrue(room.gifts.isEmpty());
        assertEquals(100, me.balance);
    }

    /** With nobody singing the panel names no receiver, and its "Send to" goes with the receiver, not alone. */
    @Test
    public void withNobodySingingThePanelShowsNoSendToLabel() throws Exception {
        KtvGiftDialog panel = open();

        assertFalse(panel.findViewById(R.id.gift_user_layout_send_tv).isShown());
        assertTrue(until(() -> Waits.callsRunning() == 0));
    }

    @Test
    public void aFirstGiftPickedInThePackShowsItsTipWhichATapCloses() throws Exception {
        // A first gift in the user's pack: one with a time to run out (expire_sec).
        ApiServer.start().backend().list("knapsack:" + me.uid).add(new JSONObject().put("bid", 1).put("num", 1)
                .put("id", 77802).put("name", "Lily").put("price", 10).put("currency", "coin").put("expire_sec", 600));
        ApiServer.start().backend().list("gifts").add(rose);
        View panel = open().getWindow().getDecorView();
        // The panel's gift list, as it first comes (GiftInputLayout.onGiftsLoaded), can turn the panel from the
        // tab it shows: the pack is tapped once the gifts show, or a list coming after the tap left the pack
        // unlisted or closed its tip.
        assertTrue(until(() -> find(panel, 77801) != null));
        ShownTexts.find(panel, panel.getContext().getString(R.string.pack)).performClick();
        // The pack lists the gift the server holds.
        assertTrue(until(() -> find(panel, 77802) != null));
        GridView grid = find(panel, 77802);
        assertEquals(1, grid.getCount());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        assertTrue(until(() -> tip() != null && tip().getDialog() != null && tip().getDialog().isShowing()));
        GiftSelectedDialog tip = tip();
        TextView text = (TextView) ((ViewGroup) tip.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The tip counts how many of the gift the coins cover: at least one.
        assertEquals(panel.getContext().getString(R.string.notification_gift_tips, 1), text.getText().toString());
        text.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.getDialog() == null || !tip.getDialog().isShowing());
    }

    @Test
    public void aGiftListComingAfterThePackIsTappedLeavesThePackShown() throws Exception {
        ApiServer.start().backend().list("knapsack:" + me.uid).add(new JSONObject().put("bid", 1).put("num", 1)
                .put("id", 77803).put("name", "Iris").put("price", 10).put("currency", "coin"));
        ApiServer.start().backend().list("gifts").add(rose);
        View panel = open().getWindow().getDecorView();
        assertTrue(until(() -> find(panel, 77801) != null));
        ShownTexts.find(panel, panel.getContext().getString(R.string.pack)).performClick();
        assertTrue(until(() -> find(panel, 77803) != null));
        ViewPager pager = panel.findViewById(R.id.view_pager);
        int pack = pager.getCurrentItem();

        List<Integer> lists = new ArrayList<>();
        GiftManager.GiftListener heardLists = new GiftManager.GiftListener() {
            @Override
            public void onGiftsLoaded(ArrayList<FriendsSongMenuGiftItem> a, ArrayList<FriendsSongMenuGiftItem> b,
                    ArrayList<FriendsSongMenuGiftItem> c, ArrayList<FriendsSongMenuGiftItem> d,
                    ArrayList<FriendsSongMenuGiftItem> e, ArrayList<FriendsSongMenuGiftItem> f,
                    ArrayList<FriendsSongMenuGiftItem> g, ArrayList<FriendsSongMenuGiftItem> h,
                    ArrayList<GiftCategoryMenuSortItem> tabs, ArrayList<GiftCategoryMenuSortItem> categories,
                    ArrayList<LuckyBoxGiftItem> boxes, int type, boolean cached) {
                lists.add(type);
            }

            @Override
            public void onTagsLoaded(List<TagDesc> tags) {
            }
        };
        GiftManager.getInstance().addListener(heardLists);

        // The room's gift list comes again, as the panel's loader asks for it (the cached list, then the server's).
        GiftManager.getInstance().loadKtvGiftsNewThird(false);

        boolean came = until(() -> !lists.isEmpty());
        GiftManager.getInstance().removeListener(heardLists);
        assertTrue(came);
        assertEquals(pack, pager.getCurrentItem());
        assertTrue(find(panel, 77803) != null);
    }

    /** The gift tip shown over the room's page, or null. */
    private GiftSelectedDialog tip() {
        Fragment f = screen.get().getSupportFragmentManager().findFragmentByTag("GiftSelectedDialog");
        return f instanceof GiftSelectedDialog ? (GiftSelectedDialog) f : null;
    }

    /** The gift grid that lists the gift, or null. */
    private static GridView find(View view, int giftId) {
        if (view instanceof GridView) {
            return indexOf((GridView) view, giftId) >= 0 ? (GridView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = find(((ViewGroup) view).getChildAt(i), giftId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
