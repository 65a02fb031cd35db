/*
 * Robolectric tests for the seat menu of a multi-radio K room, run against a local API server
 * started in setup. signedIn registers the signed-in user with 100 coins and a second user, Bo,
 * adds a rose gift whose id is the room id, and lists the room. seats() then flags the room
 * multi-radio, seats Bo, joins, opens the room screen and waits for Bo on the first seat.
 * sendRoses drives the gift dialog that opens, and gifts() and the sender's balance show what the
 * server recorded. leave tears the room down and takes the rose off the gift list.
 */
package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.views.KRoomLayout;

import JNI.pack.KRoomJNI;
import app.event.EventBus;
import gm.RoomManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.KRooms;
import io.KtvGiftDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The seat menu of a multi-radio K room: a seat's user given a gift through the room's gift panel. */
@RunWith(RobolectricTestRunner.class)
public class KRoomSeatMenuTest {
    private Backend backend;
    private Backend.Account me;
    private Backend.Account bo;
    /**
     * Serves as both the room id and the rose's gift id, which is how roseAt finds the rose in the
     * panel's grid.
     */
    private int rid;
    private JSONObject rose;
    private ActivityController<KRoomWrapperActivity> controller;

    /** Online, signed in with 100 coins; Bo sits on the first seat of a multi-radio room on the server's list. */
    @Before
    public void signedIn() throws Exception {
        // Set before any screen opens, as in the other tests of this package.
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-956" + Numbers.unique(), "pw");
        bo = backend.register("+886-957" + Numbers.unique(), "pw");
        // Each rose costs 10, so sending two takes this from 100 to 80, as the host test asserts.
        me.balance = 100;
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // Per-run room id: a nanoTime ending in 1234567 gives 41234567, so rooms from earlier runs
        // are not reused.
        rid = 40000000 + (int) (System.nanoTime() % 10000000);
        rose = new JSONObject().put("id", rid).put("name", "Rose").put("price", 10);
        // Added to the server's shared gift list; leave removes this same object again.
        backend.list("gifts").add(rose);
        Online.set();
        KRoomFragmentTest.listRoom(backend, rid, "Late Duets", me.uid);
    }

    @After
    public void leave() {
        KRoomFragmentTest.leaveRoom(controller, rid, bo.uid, me.uid);
        backend.list("gifts").remove(rose);
    }

    /** Enters the room (owned by owner) as a notice does and gives its page's seats once Bo shows on them. */
    private ViewGroup seats(Backend.Account owner) throws Exception {
        // Flagged on the server's room record before the screen opens, so the seat view looked up
        // below is the multi-radio one.
        KRooms.get().room(rid, owner.uid).multiRadio = true;
        KRooms.get().join(rid, bo.uid, "Bo", "", "");
        KRooms.get().takeSeat(rid, bo.uid);
        // Joins the signed-in user as "Ann" with the session token, before the screen opens as a
        // notice would.
        KRoomJNI.JoinRoomTransServer("", 0, me.uid, HSingApplication.getInstance().token, "Ann", "", rid, "");
        controller = KRoomFragmentTest.openAsNotice(rid, "Late Duets");
        KRoomLayout layout = KRoomFragmentTest.shownRoom();
        // Only when the signed-in user owns the room: the audio permission is granted through the
        // shadow application, the host button is tapped, and the wait lasts until RoomManager
        // reports this user as host.
        if (owner == me) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            layout.getKRoomRightBottomLayout().getHostIv().performClick();
            assertTrue(Waits.until(() -> RoomManager.room().isSelfHost()));
        }
        ViewGroup seats = layout.findViewById(R.id.kroom_multi_radio_view);
        // Waits for all eight seat views, with Bo's name on the first one, since Bo took a seat
        // before the screen opened.
        assertTrue(Waits.until(() -> seats.getChildCount() == 8
                && "Bo".contentEquals(((TextView) seats.getChildAt(0)).getText())));
        return seats;
    }

    /**
     * On the room's gift panel that opened, once it shows the wallet (the panel checks a send against
     * the wallet it loaded), picks count roses from its grid and taps send.
     */
    private void sendRoses(int count) throws InterruptedException {
        // The panel is the latest dialog, and it must be a KtvGiftDialog that is showing.
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof KtvGiftDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        KtvGiftDialog panel = (KtvGiftDialog) ShadowDialog.getLatestDialog();
        TextView wallet = panel.findViewById(R.id.gift_input_head_balance_tv);
        // Waits until the wallet text equals the balance, e.g. "100", so the send is checked
        // against a loaded wallet.
        assertTrue(Waits.until(() -> String.valueOf(me.balance).contentEquals(wallet.getText())));
        // A one-element array lets the lambda below store the grid it finds.
        GridView[] grid = new GridView[1];
        // Searches the dialog's whole view tree again on each poll, because the rose grid may show
        // up after the panel does.
        assertTrue(Waits.until(() -> (grid[0] = roseGrid(panel.getWindow().getDecorView())) != null));
        int at = roseAt(grid[0]);
        grid[0].performItemClick(grid[0].getAdapter().getView(at, null, grid[0]), at, 0);
        // The count of the gift, as the panel tells a pick of a count (event 6501).
        EventBus.EventMessage picked = new EventBus.EventMessage(6501);
        // data carries the count and obj the rose item that was picked, the same adapter item
        // clicked above.
        picked.data = count;
        picked.obj = grid[0].getAdapter().getItem(at);
        EventBus.getInstance().post(picked);
        // Runs the main looper until it is idle, so the panel has handled the event before send is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        panel.findViewById(R.id.bottom_layout_send_gift_tv).performClick();
    }

    /** Where the rose (gift id rid) stands in the grid, or -1. */
    private int roseAt(GridView grid) {
        // Linear scan that returns the first position whose item is a FriendsSongMenuGiftItem with
        // mId equal to rid; an empty grid gives -1.
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof FriendsSongMenuGiftItem && ((FriendsSongMenuGiftItem) item).mId == rid) {
                return i;
            }
        }
        return -1;
    }

    /** The gift grid that lists the rose, or null. */
    private GridView roseGrid(View view) {
        // A GridView without the rose returns null at once, and its own children are not searched.
        if (view instanceof GridView) {
            return roseAt((GridView) view) >= 0 ? (GridView) view : null;
        }
        if (view instanceof ViewGroup) {
            // Depth-first over the children, returning the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = roseGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The gifts the room recorded, as [from, to, gift, count] each. */
    private List<List<Integer>> gifts() {
        // Reads the server's room record, e.g. two roses from the user to Bo become [me.uid,
        // bo.uid, rid, 2].
        return KRooms.get().find(rid).gifts.stream().map(g -> List.of(g.fromUid, g.toUid, g.giftId, g.count)).toList();
    }

    @Test
    public void theHostGivingASeatsUserAGiftFromItsSeatMenuSendsItToThem() throws Exception {
        ViewGroup seats = seats(me);

        // Tapping Bo's seat as host opens a dialog whose content holds the menu as its first
        // child.
        seats.getChildAt(0).performClick();
        ListView menu = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 must be the gift entry before it is clicked.
        assertEquals(seats.getContext().getString(R.string.friends_song_menu_gift), menu.getItemAtPosition(1).toString());
        menu.performItemClick(null, 1, 1);
        sendRoses(2);

        // Waits for the server to record one gift before comparing its fields.
        assertTrue(Waits.until(() -> gifts().size() == 1));
        assertEquals(List.of(List.of(me.uid, bo.uid, rid, 2)), gifts());
        // 100 − 2 × 10 = 80.
        assertEquals(80, me.balance);
    }

    @Test
    public void aUserTappingAnotherUsersSeatOpensTheGiftPanelForThem() throws Exception {
        // A third account owns the room, so the signed-in user is not the host.
        Backend.Account owner = backend.register("+886-958" + Numbers.unique(), "pw");
        ViewGroup seats = seats(owner);

        // For a non-host, the tap goes straight to the gift panel with no menu in between.
        seats.getChildAt(0).performClick();
        sendRoses(1);

        assertTrue(Waits.until(() -> gifts().size() == 1));
        assertEquals(List.of(List.of(me.uid, bo.uid, rid, 1)), gifts());
    }

    @Test
    public void theHostsMenuOfASeatedUserReadsAsWords() throws Exception {
        ViewGroup seats = seats(me);

        seats.getChildAt(0).performClick();
        ListView menu = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getCount(); i++) {
            items.add(menu.getItemAtPosition(i).toString());
        }
        // The exact five entries in order, as text rather than resource ids.
        assertEquals(List.of("View profile", "Send a gift", "Mute mic", "Leave seat", "Cancel"), items);
    }
}
