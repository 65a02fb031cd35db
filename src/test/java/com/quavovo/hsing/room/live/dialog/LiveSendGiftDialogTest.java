/*
 * Robolectric tests drive the live room's gift panel against an in-process backend. Each test
 * registers a viewer and an anchor, enters the anchor's live, opens the panel and then checks what
 * the backend and the panel's views show. There are two ways in. pickARose sets a balance, taps
 * the room's send-gift button and picks the Rose from the grid, while openForTheAnchor opens the
 * panel through LiveDialogHelperProvider and picks nothing. Asynchronous steps are awaited through
 * Waits.until, and the helpers find, box and position look up fragments, screen rectangles and
 * grid positions.
 */
package com.quavovo.hsing.room.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;
import com.quavovo.hsing.room.shared.miniprofile.MiniProfileDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import JNI.pack.LiveRoomJNI;
import JNI.pack.ProtoInterface;
import app.coroutines.LiveDialogHelperProvider;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.ConsumptionEndpoints;
import hsingserver.LiveRooms;
import inputdialog.NumberInputDialog;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

/**
 * The live room's gift panel: its gifts listed from the server, one sent to the anchor, paid from the
 * viewer's balance; the user at its top opens their mini profile, its backdrop closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSendGiftDialogTest {
    /**
     * The account whose uid and session token the app runs as; its balance is the server-side
     * balance that a sent gift is paid from.
     */
    private Backend.Account viewer;
    private Backend.Account anchor;
    /**
     * Kept so close can tear the activity down; it stays null in a test that fails before building
     * one.
     */
    private ActivityController<LiveRoomWrapperActivity> screen;
    /**
     * Set only by pickARose; tests that open the panel through openForTheAnchor read the room from
     * LiveRooms instead.
     */
    private LiveRooms.Room room;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        viewer = backend.register("+886-961" + Numbers.unique(), "pw");
        anchor = backend.register("+886-962" + Numbers.unique(), "pw");
        // The app's global uid and token are set to the viewer's, so the room is entered and gifts
        // are sent as the viewer.
        HSingApplication.getInstance().uid = viewer.uid;
        HSingApplication.getInstance().token = backend.openSession(viewer);
        // Clears user info a previous test may have left; pickARose installs a fresh UserInfo
        // carrying the balance.
        UserManager.getInstance().clear();
        // The gift list is cleared before the Rose goes in, so the grid starts with one gift, id
        // 8801 at price 10, the figures the sending tests check.
        backend.list("gifts").clear();
        backend.list("gifts").add(new JSONObject().put("id", 8801).put("name", "Rose").put("price", 10).put("currency", "coin"));
        Waits.startKeepLive();
    }

    @After
    public void close() {
        // Leaves the room before the activity is destroyed; this is skipped when no test built an
        // activity.
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
        }
        // Runs after every test, also when no activity was built.
        ProtoInterface.getInstance().stopKeepLive();
    }

    /**
     * Returns the first added gift panel anywhere in the fragment tree, or null while none is
     * added.
     */
    private static LiveSendGiftDialog panel(FragmentManager manager) {
        return find(manager, LiveSendGiftDialog.class);
    }

    /**
     * Depth-first search in which each added fragment is tested against the type before its child
     * fragments are searched, so an outer match wins over a nested one. Fragments that are not
     * added are skipped along with their children, and null means no match.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T found = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Enters the anchor's live and opens the gift panel for the anchor, as the mini profile's "send gift" does. */
    private LiveSendGiftDialog openForTheAnchor() throws Exception {
        // The anchor's live must exist on the server before the activity is built to join it.
        LiveRooms.get().createLive(anchor.uid, "evening", "", 0, "", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", false).putExtra("extra_anchor_uid", anchor.uid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        // The panel is shown only after the room service reports the room joined.
        assertTrue(until(() -> LiveRoomService.Companion.getInstance().isJoined()));
        // Opens the panel through the dialog helper with the anchor's room user info, without
        // using the room's send-gift button.
        LiveDialogHelperProvider.get().showSendGift(LiveRoomJNI.getLRoomUserInfo(anchor.uid), true, Integer.MIN_VALUE, 0);
        // The panel is added asynchronously, so it is polled for before being returned.
        assertTrue(until(() -> panel(screen.get().getSupportFragmentManager()) != null));
        return panel(screen.get().getSupportFragmentManager());
    }

    /** Enters the anchor's room with this balance, opens the gift panel and picks the Rose in it. */
    private View pickARose(int balance) throws Exception {
        // The balance goes both into the server account, which pays for the gift, and into the
        // local UserInfo, so both start from the same figure that later checks compare against.
        viewer.balance = balance;
        UserInfo me = new UserInfo();
        me.uid = viewer.uid;
        me.balance = balance;
        UserManager.getInstance().setUserInfo(me);
        // The device is online.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to whichever network getActiveNetwork returns.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        // Kept in the room field so tests can read its income and received gifts.
        room = LiveRooms.get().createLive(anchor.uid, "evening", "", 0, "", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", false).putExtra("extra_anchor_uid", anchor.uid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        LiveRoomWrapperActivity activity = screen.get();
        assertTrue(until(() -> LiveRoomService.Companion.getInstance().isJoined()));

        // Unlike openForTheAnchor, this path opens the panel through the room's own send-gift
        // button.
        activity.findViewById(R.id.send_gift).performClick();
        assertTrue(until(() -> panel(activity.getSupportFragmentManager()) != null));
        View view = panel(activity.getSupportFragmentManager()).getView();
        // The grid is found by type, as the first GridView in the panel's view tree.
        GridView gifts = find(view);
        // The panel lists the server's gifts.
        assertTrue(until(() -> position(gifts, "Rose") >= 0));
        int rose = position(gifts, "Rose");
        // performItemClick needs a view for the row, so one is built from the adapter at the
        // Rose's position; the position also serves as the id.
        gifts.performItemClick(gifts.getAdapter().getView(rose, null, gifts), rose, rose);
        return view;
    }

    @Test
    public void aGiftChosenInThePanelIsSentAndPaidFromTheBalance() throws Exception {
        // Worked figures: balance 100 and Rose price 10. After sending, the room's income is 10
        // and the balance is 90 on the server, in the panel's balance text and in UserManager.
        View view = pickARose(100);
        view.findViewById(R.id.bottom_layout_send_gift_tv).performClick();

        // Income is awaited first; once it reaches 10, the gift record and the server balance are
        // read directly.
        assertTrue(until(() -> room.income == 10));
        assertEquals(8801, room.gifts.get(0).giftId);
        assertEquals(viewer.uid, room.gifts.get(0).fromUid);
        assertEquals(90, viewer.balance);
        TextView balance = view.findViewById(R.id.gift_input_head_balance_tv);
        // The shown balance updates asynchronously, so it is polled rather than read once.
        assertTrue(until(() -> "90".contentEquals(balance.getText())));
        assertEquals(90, UserManager.getInstance().getUserInfo().balance);
    }

    /** The open panel dims the room behind it. */
    @Test
    public void theOpenPanelDimsTheRoomBehindIt() throws Exception {
        LiveSendGiftDialog panel = openForTheAnchor();
        // The dialog exists and shows only some time after the fragment is added, so both are
        // awaited before its window is read.
        assertTrue(until(() -> panel.getDialog() != null && panel.getDialog().isShowing()));

        WindowManager.LayoutParams attr = panel.getDialog().getWindow().getAttributes();
        // Both the dim flag and the amount are checked; 0.2 is a float, so it is compared within
        // 0.001.
        assertTrue((attr.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertEquals(0.2f, attr.dimAmount, 0.001f);
    }

    /** The batch amounts' custom button asks for an amount in words. */
    @Test
    public void theCustomAmountAsksForAnAmount() throws Exception {
        View view = pickARose(100);
        view.findViewById(R.id.send_container).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(5).performClick();

        // The number dialog must replace the batch dialog as the latest one, and the first
        // EditText in its window carries the hint that is checked.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof NumberInputDialog));
        EditText amount = ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        assertEquals("Enter an amount", amount.getHint().toString());
    }

    @Test
    public void aGiftBeyondTheBalanceIsNotSent() throws Exception {
        // Balance 5 is below the Rose's price of 10, so sending must leave the room without gifts
        // and the balance at 5.
        View view = pickARose(5);
        view.findViewById(R.id.bottom_layout_send_gift_tv).performClick();
        // No change is expected to appear, so the main looper is drained instead of polled, and
        // the checks then see any work the click posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(room.gifts.isEmpty());
        assertEquals(5, viewer.balance);
    }

    @Test
    public void tappingTheBackdropClosesThePanel() throws Exception {
        LiveSendGiftDialog panel = openForTheAnchor();
        assertTrue(until(() -> panel.getView() != null));
        // The root layout acts as the backdrop; the panel counts as closed once its fragment is no
        // longer added.
        panel.getView().findViewById(R.id.cl_send_gift_root).performClick();

        assertTrue(until(() -> !panel.isAdded()));
    }

    @Test
    public void tappingTheUserAtThePanelsTopOpensTheirMiniProfile() throws Exception {
        LiveSendGiftDialog panel = openForTheAnchor();
        LiveRoomWrapperActivity activity = screen.get();
        // The user row is awaited until shown, so the click reaches a laid-out, visible view.
        assertTrue(until(() -> panel.getView() != null && panel.getView().findViewById(R.id.gift_user_layout_info).isShown()));
        panel.getView().findViewById(R.id.gift_user_layout_info).performClick();

        // find searches the whole fragment tree, so the profile is found wherever it is added.
        assertTrue(until(() -> find(activity.getSupportFragmentManager(), MiniProfileDialog.class) != null));
        MiniProfileDialog profile = find(activity.getSupportFragmentManager(), MiniProfileDialog.class);
        assertNotNull(profile.getArguments());
        // The profile's userInfo argument must carry the anchor's uid, since the panel was opened
        // for the anchor; the panel itself must close as the profile opens.
        assertEquals(anchor.uid, ((UserInfo) profile.getArguments().getSerializable("userInfo")).uid);
        assertTrue(until(() -> !panel.isAdded()));
    }

    /** Before a gift is picked the send button takes no touch (there is nothing to send). */
    @Test
    public void aTouchOnSendBeforeAGiftIsPickedSendsNothing() throws Exception {
        LiveSendGiftDialog panel = openForTheAnchor();
        assertTrue(until(() -> panel.getView() != null));
        // The touch goes through dispatchTouchEvent rather than performClick. performClick calls
        // the click listener whatever the view's enabled state, while a real touch sequence
        // respects it.
        View send = panel.getView().findViewById(R.id.bottom_layout_send_gift_tv);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state: here a down
        // at 0 ms and an up at 10 ms, both at the view's top-left corner.
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The panel must still be open. The anchor's room, looked up in LiveRooms because the room
        // field is unset on this path, must hold no gifts.
        assertTrue(panel.isAdded());
        assertTrue(LiveRooms.get().room(anchor.uid).gifts.isEmpty());
    }

    /** Puts a gift of the flag on the server's list, opens the panel and picks that gift in its grid. */
    private View pickAGift(int id, String name, FriendsSongMenuGiftItem.GiftFlag flag) throws Exception {
        // The extra gift goes on the server's list next to the Rose before the panel loads it,
        // with its flag sent as the number GiftFlag.getFlag returns.
        ApiServer.start().backend().list("gifts").add(new JSONObject().put("id", id).put("name", name).put("price", 10)
                .put("currency", "coin").put("flag", flag.getFlag()));
        // pickARose opens the panel with balance 100 and picks the Rose first; the flagged gift is
        // then picked in its place.
        View view = pickARose(100);
        GridView gifts = find(view);
        assertTrue(until(() -> position(gifts, name) >= 0));
        int at = position(gifts, name);
        gifts.performItemClick(gifts.getAdapter().getView(at, null, gifts), at, at);
        return view;
    }

    /** A guard gift picked in the panel shows its guard page above the seats. */
    @Test
    public void aGuardGiftPickedShowsItsGuardPage() throws Exception {
        View view = pickAGift(8802, "Guard", FriendsSongMenuGiftItem.GiftFlag.GIFT_GUARD);

        // isShown is true only when the view and every ancestor are visible, so a frame hidden
        // through a parent still fails.
        assertTrue(until(() -> view.findViewById(R.id.gift_web_frame).isShown()));
    }

    /** A prank (spoof) gift picked in the panel shows its title and what it does, in words. */
    @Test
    public void aSpoofGiftPickedSaysWhatItIs() throws Exception {
        View view = pickAGift(8803, "Joke", FriendsSongMenuGiftItem.GiftFlag.GIFT_SPOOF);

        View spoof = view.findViewById(R.id.spoofDes);
        // until takes any BooleanSupplier, here the view's own isShown.
        assertTrue(until(spoof::isShown));
        assertNotNull(ShownTexts.find(spoof, "Prank gift"));
        assertNotNull(ShownTexts.find(spoof, "The receiver gets a prank effect instead of a real gift"));
    }

    /** The neon text input (with its own send) shows only for a neon gift. */
    @Test
    public void aFreshPanelShowsNoNeonInput() throws Exception {
        LiveSendGiftDialog panel = openForTheAnchor();
        assertTrue(until(() -> panel.getView() != null));

        // The neon send button is part of the panel's layout but must not be shown before any gift
        // is picked.
        assertFalse(panel.getView().findViewById(R.id.iv_gift_neon_send).isShown());
    }

    /** A neon gift sent with no text is held back, and the toast asks for the text in words. */
    @Test
    public void aNeonGiftWithNoTextAsksForItsText() throws Exception {
        View view = pickAGift(8803, "Neon", FriendsSongMenuGiftItem.GiftFlag.GIFT_NEON);
        // Picking the neon gift brings up the neon input with its send button, which is clicked
        // here with the text left empty.
        assertTrue(until(() -> view.findViewById(R.id.iv_gift_neon_send).isShown()));
        view.findViewById(R.id.iv_gift_neon_send).performClick();

        assertTrue(until(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Please enter your neon text", ShadowToast.getTextOfLatestToast());
        // The room field is set by pickARose on this path, so it can be read directly.
        assertTrue(room.gifts.isEmpty());
    }

    /** The spoof gift's title and description show only for a spoof gift. */
    @Test
    public void aFreshPanelShowsNoSpoofDescription() throws Exception {
        LiveSendGiftDialog panel = openForTheAnchor();
        assertTrue(until(() -> panel.getView() != null));

        // The texts are located through their string resources, so the check follows whatever the
        // resources resolve to; both views must be present but not shown.
        assertFalse(ShownTexts.find(panel.getView(), panel.getString(R.string.spoof_gift)).isShown());
        assertFalse(ShownTexts.find(panel.getView(), panel.getString(R.string.spoof_des)).isShown());
    }

    /** The gift's description and the seat picker lie over the gift grid, the divider right above the grid. */
    @Test
    public void theDescriptionAndSeatsLieOverTheGridBelowTheDivider() throws Exception {
        LiveSendGiftDialog panel = openForTheAnchor();
        assertTrue(until(() -> panel.getView() != null && panel.getView().findViewById(R.id.topDivider).isShown()));
        // Drains posted work so layout has settled before positions are measured.
        shadowOf(Looper.getMainLooper()).idle();
        // box gives screen coordinates, so views under different parents can be compared edge to
        // edge.
        Rect grid = box(panel.getView().findViewById(R.id.live_select_gift_view));
        Rect divider = box(panel.getView().findViewById(R.id.topDivider));
        View seats = panel.getView().findViewById(R.id.multi_radio_select_view);
        Rect description = box(panel.getView().findViewById(R.id.gift_named_view));

        // The divider must have height, and its bottom edge must meet the grid's top with no gap;
        // on failure the message prints both rectangles.
        assertTrue(divider + " " + grid, divider.height() > 0 && divider.bottom == grid.top);
        // The seat picker is optional. When it is shown, its bottom sits on the divider's top;
        // otherwise the description sits on the divider directly.
        if (seats.isShown()) {
            assertEquals(divider.top, box(seats).bottom);
        }
        // Either way the description's bottom must meet the top of whatever lies right below it.
        assertEquals(seats.isShown() ? box(seats).top : divider.top, description.bottom);
    }

    /** The user's consumption task, as the server counts it, shows at the panel's top: its name and progress. */
    @Test
    public void theUsersConsumptionTaskShowsAtThePanelsTop() throws Exception {
        // The task, id 77 with a target of 30, is added for the viewer on the server before the
        // panel opens, so the panel's first load sees it.
        ConsumptionEndpoints.addTask(ApiServer.start().backend(), viewer.uid, 77, "Spend 30 coins", 30);
        LiveSendGiftDialog panel = openForTheAnchor();
        assertTrue(until(() -> panel.getView() != null
                && ShownTexts.find(panel.getView(), "Spend 30 coins") != null && ShownTexts.find(panel.getView(), "Spend 30 coins").isShown()));

        // The progress bar's maximum equals the task's target of 30.
        assertEquals(30, ((ProgressBar) panel.getView().findViewById(R.id.pb_gift_consumption_task_layout_task)).getMax());
        // The test ends only once Waits reports no call running, so no request started by the
        // panel carries into teardown.
        assertTrue(until(() -> Waits.callsRunning() == 0));
    }

    /** At 1080x1920 the task row's name, bar, words left and reward icon lie apart, none 0-sized; the icon opens the task's progress. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTaskRowsPartsLieApart() throws Exception {
        // The qualifiers w360dp-h640dp-xxhdpi give 360 by 640 dp at a scale of 3, a 1080x1920
        // pixel screen. The task, id 79 with a target of 30, is added before the panel opens.
        ConsumptionEndpoints.addTask(ApiServer.start().backend(), viewer.uid, 79, "Spend 30 coins", 30);
        LiveSendGiftDialog panel = openForTheAnchor();
        assertTrue(until(() -> panel.getView() != null && ShownTexts.find(panel.getView(), "Spend 30 coins") != null));
        shadowOf(Looper.getMainLooper()).idle();
        View row = panel.getView().findViewById(R.id.send_gift_consumption_task_row);
        int[] ids = {R.id.ht_gift_consumption_task_layout_task_name, R.id.pb_gift_consumption_task_layout_task,
                R.id.ht_gift_consumption_task_layout_task_remaining, R.id.iv_gift_consumption_task_layout_task};
        Rect[] boxes = new Rect[ids.length];
        // Each part's box is built from its layout position within its parent, and isEmpty catches
        // a zero width or height. Every new box is checked against all earlier ones, so each pair
        // is compared once.
        for (int i = 0; i < ids.length; i++) {
            View part = row.findViewById(ids[i]);
            boxes[i] = new Rect(part.getLeft(), part.getTop(), part.getRight(), part.getBottom());
            assertFalse(i + " " + boxes[i], boxes[i].isEmpty());
            for (int j = 0; j < i; j++) {
                // Rect.intersects counts only overlapping area, so parts whose edges merely touch
                // still pass.
                assertFalse(j + " " + boxes[j] + " " + i + " " + boxes[i], Rect.intersects(boxes[j], boxes[i]));
            }
        }

        // The reward icon must put up a ConsumptionTaskDialog at once, as the latest dialog, with
        // no waiting.
        row.findViewById(R.id.iv_gift_consumption_task_layout_task).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof task.ConsumptionTaskDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(until(() -> Waits.callsRunning() == 0));
    }

    /** A consumption task spent in full says its reward is won, in words. */
    @Test
    public void aFinishedConsumptionTaskSaysTheRewardIsWon() throws Exception {
        ConsumptionEndpoints.addTask(ApiServer.start().backend(), viewer.uid, 80, "Spend 30 coins", 30);
        // The spend of 30 meets the task's target of 30 before the panel opens, so the panel loads
        // the task already finished.
        ConsumptionEndpoints.spend(ApiServer.start().backend(), viewer.uid, 30);
        LiveSendGiftDialog panel = openForTheAnchor();
        assertTrue(until(() -> panel.getView() != null && ShownTexts.find(panel.getView(), "Congratulations! You got the super reward") != null));
        assertTrue(until(() -> Waits.callsRunning() == 0));
    }

    /** With no consumption task the panel shows no task row. */
    @Test
    public void aPanelWithNoTaskShowsNoTaskRow() throws Exception {
        LiveSendGiftDialog panel = openForTheAnchor();
        // The row is judged only after all calls finish and the looper drains, so a task still on
        // its way is not missed.
        assertTrue(until(() -> panel.getView() != null && Waits.callsRunning() == 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(panel.getView().findViewById(R.id.send_gift_consumption_task_row).isShown());
    }

    /** A gift sent counts towards the consumption task: the panel opened again shows the coins spent. */
    @Test
    public void aGiftSentCountsTowardsTheConsumptionTask() throws Exception {
        ConsumptionEndpoints.addTask(ApiServer.start().backend(), viewer.uid, 78, "Spend 30 coins", 30);
        View view = pickARose(100);
        view.findViewById(R.id.bottom_layout_send_gift_tv).performClick();
        // After one Rose the room's income is 10, which should count as 10 of the task's 30.
        assertTrue(until(() -> room.income == 10));
        // The backdrop click closes the panel, and its absence is awaited, so the next click opens
        // a fresh panel that loads the task again.
        view.findViewById(R.id.cl_send_gift_root).performClick();
        LiveRoomWrapperActivity activity = screen.get();
        assertTrue(until(() -> panel(activity.getSupportFragmentManager()) == null));
        activity.findViewById(R.id.send_gift).performClick();
        assertTrue(until(() -> panel(activity.getSupportFragmentManager()) != null));

        LiveSendGiftDialog again = panel(activity.getSupportFragmentManager());
        // The reopened panel's bar must show progress 10, the Rose's price, out of the target of
        // 30.
        assertTrue(until(() -> again.getView() != null && ShownTexts.find(again.getView(), "Spend 30 coins") != null
                && ((ProgressBar) again.getView().findViewById(R.id.pb_gift_consumption_task_layout_task)).getProgress() == 10));
        assertTrue(until(() -> Waits.callsRunning() == 0));
    }

    /** A link task shows its link at the row's end, and the link opens the task's page. */
    @Test
    public void aLinkTaskShowsALinkThatOpensItsPage() throws Exception {
        // The task is put straight onto the viewer's consumption_tasks list with the rewardUrl
        // that the link must open.
        ApiServer.start().backend().list("consumption_tasks:" + viewer.uid).add(new JSONObject().put("id", 80)
                .put("taskName", "Top up").put("taskType", 2).put("standardAmount", 30).put("rewardUrl", "https://example.invalid/task"));
        LiveSendGiftDialog panel = openForTheAnchor();
        assertTrue(until(() -> panel.getView() != null && ShownTexts.find(panel.getView(), "Top up") != null));
        shadowOf(Looper.getMainLooper()).idle();
        View link = panel.getView().findViewById(R.id.ht_gift_consumption_task_layout_task_link_rewards);
        // The link must be shown and laid out with non-zero width and height; on failure the
        // message prints its size.
        assertTrue(link.getWidth() + "x" + link.getHeight(), link.isShown() && link.getWidth() > 0 && link.getHeight() > 0);

        link.performClick();
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        // Activities started earlier are skipped until the web view activity's intent turns up. If
        // none does, opened ends null and the getStringExtra call below fails the test with an
        // exception.
        while (opened != null && !BaseWebViewActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(screen.get()).getNextStartedActivity();
        }
        // The web view must receive the task's rewardUrl under base_webview_url.
        assertEquals("https://example.invalid/task", opened.getStringExtra("base_webview_url"));
        assertTrue(until(() -> Waits.callsRunning() == 0));
    }

    /**
     * Builds a view's screen rectangle from getLocationOnScreen plus its size, so views in
     * different parents share one coordinate space.
     */
    private static Rect box(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /**
     * Depth-first search for the first GridView under a view, the view itself included, in child
     * order; returns null when there is none.
     */
    private static GridView find(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Where the gift of this name stands in the panel's grid, -1 when it isn't listed. */
    private static int position(GridView grid, String name) {
        // The adapter is checked on every pass, so a grid with no adapter yet gives -1 instead of
        // failing. The first item whose mName equals the name exactly wins, and items of other
        // types are skipped.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof FriendsSongMenuGiftItem && name.equals(((FriendsSongMenuGiftItem) item).mName)) {
                return i;
            }
        }
        return -1;
    }
}
