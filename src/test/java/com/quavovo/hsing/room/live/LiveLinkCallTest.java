/*
 * Drives link calls, in which a viewer joins the anchor's live on a seat, through
 * LiveRoomWrapperActivity under Robolectric, with the in-process LiveRooms server playing the far
 * side of each call. setUp registers an anchor and a caller, clears user and room-entry state and
 * starts the keep-live loop. Each test signs one account in and opens the room either as the
 * anchor going on air or as a viewer. It then moves the call along through the on-screen dialogs
 * or directly on LiveRooms. close leaves the room, finishes the anchor's live on the server and
 * stops the keep-live.
 */
package com.quavovo.hsing.room.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.untilTicking;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import JNI.pack.ProtoInterface;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;
import live.viewmodel.LiveLinkViewModel;

/** Link calls of a live room: the anchor answers a viewer's application, and the linked viewer shows on the seat. */
@RunWith(RobolectricTestRunner.class)
public class LiveLinkCallTest {
    private Backend.Account anchor;
    private Backend.Account caller;
    /**
     * Set by open; close tears it down only when a test has opened a room.
     */
    private ActivityController<LiveRoomWrapperActivity> screen;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        anchor = backend.register("+886-991" + Numbers.unique(), "pw");
        caller = backend.register("+886-992" + Numbers.unique(), "pw");
        // The caller's server profile nick is 'Cordelia', which is what other users' screens show
        // on the seat; the signed-in caller's own screen shows the local 'me' nick that signIn
        // sets.
        LiveRooms.get().profile(caller.uid, "Cordelia", "");
        UserManager.getInstance().clear();
        // The rooms are entered by their Intent alone, with no room list left by an earlier list page.
        LiveRoomEntry.getInstance().getPrepareDataList().clear();
        // Paired with stopKeepLive in close.
        Waits.startKeepLive();
    }

    @After
    public void close() {
        if (screen != null) {
            // The room is left before the activity is destroyed, and the anchor's live is then
            // finished on the server so no later test finds it still on air.
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
        }
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        ProtoInterface.getInstance().stopKeepLive();
    }

    /**
     * Makes account the signed-in user both for HTTP (uid plus a fresh session token) and in
     * UserManager, with the local nick 'me' followed by the uid, e.g. 'me1234' for uid 1234.
     */
    private void signIn(Backend.Account account) {
        HSingApplication.getInstance().uid = account.uid;
        HSingApplication.getInstance().token = ApiServer.start().backend().openSession(account);
        UserInfo me = new UserInfo();
        me.uid = account.uid;
        me.nick = "me" + account.uid;
        UserManager.getInstance().setUserInfo(me);
    }

    /**
     * startLive true opens the anchor's go-live start page; false enters anchorUid's room as a
     * viewer; the controller is kept in screen for close.
     */
    private LiveRoomWrapperActivity open(boolean startLive, int anchorUid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", startLive).putExtra("extra_anchor_uid", anchorUid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        return screen.get();
    }

    /**
     * Reads the LiveLinkViewModel from the room service's ViewModelStoreOwner, so the test sees
     * the link state kept under the service's store.
     */
    private static LiveLinkViewModel links() {
        return new ViewModelProvider(LiveRoomService.Companion.getInstance().getViewModelStoreOwner())
                .get(LiveLinkViewModel.class);
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; contentEquals compares the
     * characters of any CharSequence, so styled text still matches.
     */
    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same search as has, but it clicks the first exact match; a match whose performClick returns
     * false does not end the search, which goes on to later siblings.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The anchor starts a live; a viewer enters and applies to link, and the service tells the anchor's room client. */
    private LiveRooms.Room applicationReachesTheAnchor(LiveRoomWrapperActivity activity) throws InterruptedException {
        // Waits for the start page to inflate its start button before a title is typed and the
        // button tapped.
        assertTrue(untilTicking(() -> activity.findViewById(R.id.tvStartLive) != null));
        ((EditText) activity.findViewById(R.id.etLiveTitle)).setText("call me");
        activity.findViewById(R.id.tvStartLive).performClick();
        // The room client must exist too, because the server's notice of the application reaches
        // the anchor through it.
        assertTrue(untilTicking(() -> LiveRooms.get().room(anchor.uid) != null && LiveRooms.get().room(anchor.uid).live
                && LiveRoomService.Companion.getInstance().getRoomClient() != null));
        LiveRooms.Room room = LiveRooms.get().room(anchor.uid);
        // Asserting OK here makes a failed join or application fail at this line rather than later
        // as a dialog that never shows.
        assertEquals(LiveRooms.OK, LiveRooms.get().join(room.rid, caller.uid));
        assertEquals(LiveRooms.OK, LiveRooms.get().applyCall(room.rid, caller.uid));
        return room;
    }

    /** Whether a shown dialog reads text. */
    private static boolean shown(String text) {
        // The isShowing check skips dialogs that were shown and have since been dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && has(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the button of the shown dialog that reads text, once it shows. */
    private static void answer(String text) throws InterruptedException {
        // Retries until a showing dialog holds the text and the click on it succeeds; only the
        // first showing dialog that holds the text is clicked on each try.
        assertTrue(untilTicking(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && has(dialog.getWindow().getDecorView(), text)) {
                    return click(dialog.getWindow().getDecorView(), text);
                }
            }
            return false;
        }));
    }

    /** The anchor accepts: the viewer takes the seat; the anchor's link button lists the viewer, and ending the link frees the seat and brings the PK button back. */
    @Test
    public void theAnchorAcceptsAViewersApplicationAndEndsTheLinkFromTheLinkButton() throws Exception {
        signIn(anchor);
        LiveRoomWrapperActivity activity = open(true, anchor.uid);
        LiveRooms.Room room = applicationReachesTheAnchor(activity);
        answer("Accept");
        // linkSingle1 is the single-seat window; lyPk is the PK button, which the test expects to
        // be hidden while a link runs.
        View seat = activity.findViewById(R.id.linkSingle1);
        View pk = activity.findViewById(R.id.lyPk);
        assertTrue(untilTicking(() -> seat.isShown() && has(seat, "Cordelia") && !pk.isShown()));
        // The accepted caller sits on seat 0.
        assertEquals(0, room.users.get(caller.uid).callSeat);

        // As the anchor, the mic opens a dialog that lists the linked viewer by name and offers
        // 'End link'.
        tapMic(activity);
        assertTrue(untilTicking(() -> shown("Cordelia")));
        answer("End link");

        // Checked without waiting, so the end-link click must already have reached the server by
        // the time answer returns; the seat and PK button updates are awaited.
        assertEquals(LiveRooms.CALL_NONE, room.users.get(caller.uid).callState);
        assertTrue(untilTicking(() -> !seat.isShown() && pk.isShown()));
    }

    /** A viewer asks from the mic; the anchor accepts on its phone and the viewer takes the seat, then ends its link from the mic. */
    @Test
    public void aViewerAsksFromTheMicTakesTheSeatAndEndsTheLink() throws Exception {
        // The live is created directly on the server, so the viewer enters a room already on air
        // and no anchor screen exists in this test.
        LiveRooms.Room room = LiveRooms.get().createLive(anchor.uid, "call me", "", 0, "", System.currentTimeMillis());
        signIn(caller);
        // RECORD_AUDIO is granted before the room opens, for the viewer's mic action.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LiveRoomWrapperActivity activity = open(false, anchor.uid);
        tapMic(activity);
        answer("Ask to link up");
        // The application counts as pending on the server as soon as the dialog button is clicked.
        assertEquals(LiveRooms.CALL_APPLYING, room.users.get(caller.uid).callState);

        // The anchor's acceptance is made directly on the server, as if from the anchor's phone.
        assertEquals(LiveRooms.OK, LiveRooms.get().answerCall(room.rid, caller.uid, true));
        View seat = activity.findViewById(R.id.linkSingle1);
        // The viewer's own screen labels the seat with the local nick signIn set, 'me' plus the
        // uid, not the server profile 'Cordelia'.
        assertTrue(untilTicking(() -> seat.isShown() && has(seat, "me" + caller.uid)));
        tapMic(activity);
        answer("End link");

        assertEquals(LiveRooms.CALL_NONE, room.users.get(caller.uid).callState);
        assertTrue(untilTicking(() -> !seat.isShown()));
    }

    /** Taps the bottom bar's mic, once it shows. */
    private static void tapMic(LiveRoomWrapperActivity activity) throws InterruptedException {
        // The page is measured and laid out at 1080×1920 on every try, so bar buttons added since
        // the last try get sizes. The mic is told apart by the drawable resource its icon was
        // created from, since the buttons carry no text.
        ViewGroup buttons = activity.findViewById(R.id.buttonList);
        assertTrue(untilTicking(() -> {
            View page = activity.getWindow().getDecorView();
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                android.widget.ImageView icon = buttons.getChildAt(i).findViewById(R.id.img);
                if (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.live_bottom_mic) {
                    return buttons.getChildAt(i).performClick();
                }
            }
            return false;
        }));
    }

    @Test
    public void anApplicationTheAnchorDeclinesLeavesTheSeatFree() throws Exception {
        signIn(anchor);
        LiveRoomWrapperActivity activity = open(true, anchor.uid);
        LiveRooms.Room room = applicationReachesTheAnchor(activity);

        // The decline button reads the app's cancel string, looked up from resources.
        answer(activity.getString(R.string.cancel));

        // The decline is awaited on the server; after it no seat is linked and the link view model
        // holds no joined user.
        assertTrue(untilTicking(() -> room.users.get(caller.uid).callState == LiveRooms.CALL_NONE));
        assertEquals(0, room.linkedCount());
        assertEquals(null, links().getUserJoined().getValue());
    }

    @Test
    public void anApplicationTheAnchorDeclinesLeavesNoLoadingShown() throws Exception {
        signIn(anchor);
        LiveRoomWrapperActivity activity = open(true, anchor.uid);
        applicationReachesTheAnchor(activity);

        answer(activity.getString(R.string.cancel));
        // Drains the main looper so that any loading dialog posted while the decline is handled is
        // already in the shown list.
        shadowOf(Looper.getMainLooper()).idle();

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A LoadingDialog may stay in the shown list only if it is no longer showing.
            assertFalse(dialog instanceof com.quavovo.hsing.views.LoadingDialog && dialog.isShowing());
        }
    }

    @Test
    public void aViewerEnteringTheRoomSeesTheLinkedViewerOnTheSeat() throws Exception {
        Backend.Account viewer = ApiServer.start().backend().register("+886-993" + Numbers.unique(), "pw");
        // The call is set up in full on the server before the third account enters, so the seat
        // can only come from the room state loaded on entry.
        LiveRooms.Room room = LiveRooms.get().createLive(anchor.uid, "call me", "", 0, "", System.currentTimeMillis());
        LiveRooms.get().join(room.rid, caller.uid);
        LiveRooms.get().applyCall(room.rid, caller.uid);
        assertEquals(LiveRooms.OK, LiveRooms.get().answerCall(room.rid, caller.uid, true));
        signIn(viewer);

        LiveRoomWrapperActivity activity = open(false, anchor.uid);

        assertTrue(untilTicking(() -> {
            java.util.List<LRoomUserInfo> seats = links().getSeatList().getValue();
            // Seat 0 of the list must be the caller.
            return seats != null && !seats.isEmpty() && seats.get(0).uid == caller.uid;
        }));
        View seat = activity.findViewById(R.id.linkSingle1);
        assertTrue(untilTicking(() -> seat.getVisibility() == View.VISIBLE && has(seat, "Cordelia")));
        // The window stands where the room puts it (its top margin), at the video's end.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // margin > 0 keeps a seat left at the top with no margin from passing.
        int margin = ((ViewGroup.MarginLayoutParams) seat.getLayoutParams()).topMargin;
        assertTrue(margin > 0);
        assertEquals(margin, seat.getTop());
        assertEquals(((View) seat.getParent()).getWidth(), seat.getRight());
    }

    @Test
    public void inARoomWithThreeSeatsTheLinkedViewerShowsOnItsSeatOfTheThree() throws Exception {
        Backend.Account viewer = ApiServer.start().backend().register("+886-994" + Numbers.unique(), "pw");
        LiveRooms.Room room = LiveRooms.get().createLive(anchor.uid, "call me", "", 0, "", System.currentTimeMillis());
        // Multi-call with three peers makes the room use the three-seat group liveLink3, and
        // linkSingle1 stays gone.
        room.multiCall = true;
        room.callPeerCount = 3;
        LiveRooms.get().join(room.rid, caller.uid);
        LiveRooms.get().applyCall(room.rid, caller.uid);
        assertEquals(LiveRooms.OK, LiveRooms.get().answerCall(room.rid, caller.uid, true));
        signIn(viewer);

        LiveRoomWrapperActivity activity = open(false, anchor.uid);

        ViewGroup seats = activity.findViewById(R.id.liveLink3);
        // The list holds three entries, one per seat, whether filled or empty.
        assertTrue(untilTicking(() -> links().getSeatList().getValue() != null && links().getSeatList().getValue().size() == 3));
        assertTrue(untilTicking(() -> seats.getVisibility() == View.VISIBLE && has(seats.getChildAt(1), "Cordelia")));
        assertEquals(View.GONE, activity.findViewById(R.id.linkSingle1).getVisibility());

        // Her seat number, name and charms stand apart, and an empty seat is a tile as large as hers with its add sign.
        shadowOf(Looper.getMainLooper()).idle();
        View hers = seats.getChildAt(1);
        Rect number = bounds(hers.findViewById(R.id.tvSeat));
        // The seat number must not overlap the nick or the charms view; Rect.intersects is false
        // for rectangles that only touch edges.
        assertFalse(Rect.intersects(number, bounds(hers.findViewById(R.id.tvNick))) || Rect.intersects(number, bounds(hers.findViewById(R.id.charmsView))));
        View empty = seats.getChildAt(2);
        // Child 2 is an empty seat, and it must match the caller's tile in both width and height.
        assertEquals(hers.getWidth(), empty.getWidth());
        assertEquals(hers.getHeight(), empty.getHeight());
        Rect add = bounds(empty.findViewById(R.id.ivAdd));
        // The add sign must be shown, have a non-zero area and lie wholly inside the empty tile.
        assertTrue(empty.findViewById(R.id.ivAdd).isShown() && !add.isEmpty() && bounds(empty).contains(add));
    }


    /**
     * Screen rectangle from getLocationOnScreen plus width and height, e.g. a 100×50 view at (20,
     * 30) gives Rect(20, 30, 120, 80); every compared rectangle comes from this helper, so all
     * share one origin.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
