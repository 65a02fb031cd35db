/*
 * Exercises the live-room screen as a viewer through Robolectric, against the backend returned by
 * ApiServer.start() and the LiveRooms server. setUp registers a viewer and an anchor with unique
 * numbers, signs the viewer in on the application singleton and starts the keep-alive session.
 * Most tests then call enteredRoom, which creates the anchor's live, builds the activity through
 * watch with the anchor's uid in the Intent, and waits until the room service reports the join.
 * Tests drive the UI or the server, then poll with until. They check server-side room state
 * (users, messages, gifts, income) and what the screen shows, using helpers that search the
 * fragment tree depth-first and the view tree for shown texts.
 */
package com.quavovo.hsing.room.live;

import static org.junit.Assert.assertEquals;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.model.FragmentBean;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.PackGiftItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.bean.GiftRepeatData;
import com.quavovo.hsing.room.live.dialog.LiveMoreFuncDialog;
import com.quavovo.hsing.room.live.views.LiveLinkLayout;
import com.quavovo.hsing.room.shared.drawer.LiveDrawerDialog;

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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import JNI.pack.LiveRoomJNI;
import JNI.pack.ProtoInterface;
import app.coroutines.LiveDialogHelperProvider;
import app.repository.ComposeRepository;
import app.gift.GiftViewModel;
import app.util.PreferenceHelper;
import app.util.UserManager;
import audio.AudioEngine;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

/** Watching a live room: entering it by its Intent, sending a gift and leaving, over the room service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomWrapperActivityTest {
    private Backend.Account viewer;
    private Backend.Account anchor;
    /**
     * Set by enteredRoom; the test that calls watch directly keeps its own local instead.
     */
    private LiveRoomWrapperActivity activity;
    /**
     * Non-null only after watch; close relies on it, and the link-layout test nulls it after
     * destroying the screen itself, so close does not destroy it a second time.
     */
    private ActivityController<LiveRoomWrapperActivity> screen;

    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        viewer = backend.register("+886-941" + Numbers.unique(), "pw");
        anchor = backend.register("+886-942" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = viewer.uid;
        HSingApplication.getInstance().token = backend.openSession(viewer);
        UserManager.getInstance().clear();
        // The session is up, so the room service's messages reach the room page.
        Waits.startKeepLive();
    }

    /** Leaves the room and closes the screen, as the app does, so the next test enters afresh. */
    @After
    public void close() {
        if (screen != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            screen.pause().stop().destroy();
        }
        ProtoInterface.getInstance().stopKeepLive();
    }

    /**
     * extra_start_live false opens the room as audience rather than starting a live. setup() runs
     * create, start, resume and makes the activity visible, so the returned activity is already on
     * screen.
     */
    private LiveRoomWrapperActivity watch(int anchorUid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomWrapperActivity.class)
                .putExtra("extra_start_live", false).putExtra("extra_anchor_uid", anchorUid);
        screen = Robolectric.buildActivity(LiveRoomWrapperActivity.class, intent).setup();
        return screen.get();
    }

    /**
     * Creates the live first, so the room exists when the activity asks to join it. It returns the
     * server-side room, so tests can read its users, messages, gifts and income.
     */
    private LiveRooms.Room enteredRoom() throws InterruptedException {
        LiveRooms.Room room = LiveRooms.get().createLive(anchor.uid, "evening", "", 0, "", System.currentTimeMillis());
        activity = watch(anchor.uid);
        assertTrue(until(() -> LiveRoomService.Companion.getInstance().isJoined()));
        return room;
    }

    @Test
    public void enteringALiveRoomJoinsTheAnchorsRoom() throws Exception {
        LiveRooms.Room room = enteredRoom();
        // The server's users map is keyed by uid, so the viewer's entry proves the join reached
        // the server.
        assertTrue(room.users.containsKey(viewer.uid));
        // The room id equals the anchor's uid: rooms here are named by their anchor.
        assertEquals(anchor.uid, LiveRoomService.Companion.getInstance().getRoomInfo().getRoomId());
        assertEquals(anchor.uid, LiveRoomJNI.getLRoomHostInfo().uid);
    }

    @Test
    public void aFragmentGivenInTheRoomIsAnnouncedOverIt() throws Exception {
        enteredRoom();
        // A piece with amount 3 named "Rose piece" is expected to show as its name followed by
        // "x3".
        ComposeRepository.getInstance().addFragment(FragmentBean.fromJson(new JSONObject().put("id", 7).put("amount", 3).put("name", "Rose piece")));
        assertTrue(until(() -> ShownTexts.find(activity.getWindow().getDecorView(), "Rose piece x3") != null));
    }

    @Test
    public void swipingToTheNextRoomLeavesOneRoomAndEntersTheOther() throws Exception {
        // A second anchor's live is created before entering, so the pager has another room to
        // offer next.
        Backend.Account next = ApiServer.start().backend().register("+886-943" + Numbers.unique(), "pw");
        LiveRooms.Room nextRoom = LiveRooms.get().createLive(next.uid, "late", "", 0, "", System.currentTimeMillis());
        LiveRooms.Room room = enteredRoom();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        // The other rooms come in: the end copies and the two rooms.
        assertTrue(until(() -> pager.getAdapter().getItemCount() >= 4));

        // The move only takes effect as the main looper runs, hence the loop below.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        // Up to 50 rounds, each moving the looper 100 ms on and sleeping 10 ms, so other threads
        // can run; about 5 s of looper time, ending early once the viewer is in the next room.
        for (int i = 0; i < 50 && !nextRoom.users.containsKey(viewer.uid); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }

        assertTrue(nextRoom.users.containsKey(viewer.uid));
        // Entering the next room must also take the viewer out of the first.
        assertFalse(room.users.containsKey(viewer.uid));
    }

    @Test
    public void leavingTheRoomTakesTheViewerOut() throws Exception {
        LiveRooms.Room room = enteredRoom();
        // Leaves through the entry point directly, without closing the screen.
        LiveRoomEntry.getInstance().leaveRoom();
        assertTrue(until(() -> !room.users.containsKey(viewer.uid)));
        assertFalse(LiveRoomService.Companion.getInstance().isJoined());
        // After the viewer leaves, the room's users map holds a single entry.
        assertEquals(1, room.users.size());
    }

    @Test
    public void aLiveThatHasEndedShowsTheEndPageInsteadOfTheRoom() throws Exception {
        anchor.nickname = "Mirabelle";
        LiveRooms.Room room = LiveRooms.get().createLive(anchor.uid, "evening", "", 0, "", System.currentTimeMillis());
        // The live ends before the viewer arrives, so entering finds it already over.
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        // Requests the anchor's info with an empty callback, then polls until a lookup returns
        // non-null, so the info is there before the screen opens.
        UserManager.getInstance().getUserInfo(anchor.uid, (online, info, extra) -> { }, null);
        assertTrue(until(() -> UserManager.getInstance().getUserInfo(anchor.uid, null, null) != null));

        LiveRoomWrapperActivity activity = watch(anchor.uid);
        // shows requires the text to be visible, not just present in the tree.
        assertTrue(until(() -> shows(activity.getWindow().getDecorView(), "Mirabelle")));
        assertFalse(room.users.containsKey(viewer.uid));
        assertFalse(LiveRoomService.Companion.getInstance().isJoined());
    }

    /** The anchor ends the live while the viewer watches: the room shows the end page with the anchor's name. */
    @Test
    public void aLiveTheAnchorEndsWhileWatchedShowsTheEndPage() throws Exception {
        anchor.nickname = "Mirabelle";
        enteredRoom();
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        // The end page can sit under a child fragment manager, so endPage walks the whole tree.
        assertTrue(until(() -> endPage(activity.getSupportFragmentManager()) != null));
        View page = endPage(activity.getSupportFragmentManager()).getView();
        assertTrue(until(() -> shows(page, "Mirabelle") && shows(page, "The live has ended")));
        // The activity stays open on the end page until the viewer chooses to go back.
        assertFalse(activity.isFinishing());

        ShownTexts.find(page, "Back to home").performClick();
        // getNextStartedActivity returns the Intent the activity last started, here the one for
        // the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the first AudienceLiveEndFragment in depth-first order: the fragment itself if it is
     * one, else a match among its children; null when none is found.
     */
    private static Fragment endPage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment instanceof AudienceLiveEndFragment ? fragment : endPage(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * True when this view or any descendant is a TextView that is shown and whose text equals text
     * exactly. isShown also needs every ancestor to be visible, and contentEquals compares the
     * characters of styled text too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The combo button (until a gift is sent, there is no gift to send again) and its guides, the muting tip with
     * its reset, the share bar and the slide tip stand hidden until their moment comes; so do the bottom bar's PK
     * entry (a viewer's room has no PK to start or cancel) and its quick-gift button (no quick gift is set up).
     */
    @Test
    public void aFreshRoomShowsNoComboMutingShareOrSlideTips() throws Exception {
        enteredRoom();
        View room = activity.getWindow().getDecorView();

        assertFalse(activity.findViewById(R.id.lyPk).isShown());
        assertFalse(activity.findViewById(R.id.quickGiftButton).isShown());
        assertFalse(activity.findViewById(R.id.giftInputRepeatSend).isShown());
        assertFalse(activity.findViewById(R.id.guide_pop_view).isShown());
        // The texts come from resources, so the check follows whatever the app's strings say.
        assertFalse(shows(room, activity.getString(R.string.gift_combo_surprise)));
        assertFalse(shows(room, activity.getString(R.string.reset_mic)));
        assertFalse(shows(room, activity.getString(R.string.share_live_tips)));
        assertFalse(shows(room, activity.getString(R.string.screen_slide_tips)));
    }

    /** The world boss pendant and its quick gift button wait for a boss (the room shows them on its boss events). */
    @Test
    public void aRoomWithNoBossShowsNoWorldBossPendantNorGiftButton() throws Exception {
        enteredRoom();

        assertFalse(activity.findViewById(R.id.world_boss_battle_float_view).isShown());
        assertFalse(activity.findViewById(R.id.boss_gift_quickly_button_view).isShown());
    }

    /** The top bar stands at the top, the bottom bar at the bottom, and the messages between them, on the start side, just above the bottom bar. */
    @Test
    public void theTopBarMessagesAndBottomBarStandApartFromTopToBottom() throws Exception {
        enteredRoom();
        // Runs pending main-thread work, so layout is done before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        Rect room = onScreen(activity.findViewById(R.id.pager));
        Rect top = onScreen(activity.findViewById(R.id.live_room_top_view));
        Rect messages = onScreen(activity.findViewById(R.id.live_msg_view));
        Rect bottom = onScreen(activity.findViewById(R.id.live_bottom_view));

        // A height above 0 rules out a view never laid out, whose empty rectangle at the top would
        // otherwise pass.
        assertTrue(top.top == room.top && top.height() > 0);
        // left below the pager's centre puts the messages on the start side in a left-to-right
        // layout.
        assertTrue(messages.top >= top.bottom && messages.bottom <= bottom.top && messages.left < room.centerX());
        // The bottom bar's top lies below the pager's middle and its bottom within the pager.
        assertTrue(bottom.top > room.centerY() && bottom.bottom <= room.bottom && bottom.height() > 0);
    }

    /** The top bar shows the room's anchor and how many are in the room: the anchor and the viewer. */
    @Test
    public void theTopBarShowsTheAnchorAndTheViewers() throws Exception {
        // The anchor's profile is set before entering, so the top bar has the name when the room
        // loads.
        LiveRooms.get().profile(anchor.uid, "Rosalind", "");
        enteredRoom();
        View top = activity.findViewById(R.id.live_room_top_view);

        assertTrue(until(() -> ShownTexts.find(top, "Rosalind") != null && ShownTexts.find(top, "Online audience: 2") != null));
    }

    /** A viewer says something from the bottom bar's chat button and the anchor answers: both show in the room; an empty one is refused. */
    @Test
    public void aViewersMessageAndTheAnchorsAnswerShowInTheRoomAndAnEmptyOneIsRefused() throws Exception {
        LiveRooms.get().profile(viewer.uid, "Cordelia", "");
        LiveRooms.get().profile(anchor.uid, "Rosalind", "");
        LiveRooms.Room room = enteredRoom();
        View page = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 1080 by 1920, so the views have real sizes before they
        // are clicked and checked.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        // The first of buttonList's children is the chat button.
        View chat = ((ViewGroup) activity.findViewById(R.id.buttonList)).getChildAt(0);
        View input = activity.findViewById(R.id.live_chat_input_view);

        chat.performClick();
        assertTrue(until(input::isShown));
        // Sending with nothing typed is refused with a toast; the messages list below shows that
        // nothing reached the room.
        input.findViewById(R.id.tvChatSend).performClick();
        assertEquals("Say something", ShadowToast.getTextOfLatestToast());
        // Taps chat again before typing, after the refused send.
        chat.performClick();
        ((EditText) input.findViewById(R.id.etChatInput)).setText("hello");
        input.findViewById(R.id.tvChatSend).performClick();
        // The anchor answers through the server, as if from another device.
        assertEquals(LiveRooms.OK, LiveRooms.get().chat(room.rid, anchor.uid, "nice song"));

        // Only two messages reach the room, which shows the empty send added none.
        assertEquals(java.util.Arrays.asList("hello", "nice song"), room.messages);
        View messages = activity.findViewById(R.id.live_msg_view);
        // The message view's first child holds one TextView per line, each ending in the sender's
        // name, a colon and the text.
        ViewGroup lines = (ViewGroup) ((ViewGroup) messages).getChildAt(0);
        assertTrue(until(() -> lines.getChildCount() == 2
                && ((TextView) lines.getChildAt(0)).getText().toString().endsWith(": hello")
                && ((TextView) lines.getChildAt(1)).getText().toString().endsWith("Rosalind: nice song")));
    }

    /** The bottom bar's buttons (chat, more, mic) show icons as large as the gift button's; more opens the more panel, whose drawer item opens the drawer. */
    @Test
    public void theBottomBarsButtonsShowTheirIconsAndMoreOpensItsPanel() throws Exception {
        enteredRoom();
        View page = activity.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        ViewGroup buttons = activity.findViewById(R.id.buttonList);
        View gift = activity.findViewById(R.id.send_gift);

        // Exactly three buttons: chat, more and mic.
        assertEquals(3, buttons.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Each button must be at least as wide and as tall as the gift button.
            assertTrue(buttons.getChildAt(i).getWidth() >= gift.getWidth() && buttons.getChildAt(i).getHeight() >= gift.getHeight());
        }
        // The second button is more.
        buttons.getChildAt(1).performClick();
        assertTrue(until(() -> shows(activity.getSupportFragmentManager(), LiveMoreFuncDialog.class)));
        // The more panel is the latest dialog shown, so its texts are searched there.
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ShownTexts.find(panel, "More fun features").performClick();
        assertTrue(until(() -> shows(activity.getSupportFragmentManager(), com.quavovo.hsing.room.shared.drawer.LiveDrawerDialog.class)));
    }

    /** The drawer's online treasure can be taken only once its countdown has ended, not while it counts down. */
    @Test
    public void theDrawersTreasureIsEnabledOnlyOnceItsCountdownHasEnded() throws Exception {
        enteredRoom();
        LiveDialogHelperProvider.get().showDrawer();
        // A one-element array lets the lambda store the drawer it finds, since a lambda can only
        // capture effectively final locals.
        LiveDrawerDialog[] drawer = new LiveDrawerDialog[1];
        assertTrue(until(() -> (drawer[0] = drawer(activity.getSupportFragmentManager())) != null && drawer[0].getTaskView() != null));

        // The first value stays 1 in both pairs and only the seconds left change: 30 must disable
        // the task view, 0 must enable it.
        drawer[0].onlineAwardViewModel().getBoxState().setValue(new kotlin.Pair<>(1, 30L));
        assertTrue(until(() -> !drawer[0].getTaskView().isEnabled()));
        drawer[0].onlineAwardViewModel().getBoxState().setValue(new kotlin.Pair<>(1, 0L));
        assertTrue(until(() -> drawer[0].getTaskView().isEnabled()));
    }

    /**
     * Same depth-first search as endPage, typed for LiveDrawerDialog.
     */
    private static LiveDrawerDialog drawer(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            LiveDrawerDialog found = fragment instanceof LiveDrawerDialog ? (LiveDrawerDialog) fragment : drawer(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A destroyed room screen lets go of its link layout: the audio engine no longer holds it as a listener. */
    @Test
    public void closingTheRoomTakesItsLinkLayoutOffTheEngine() throws Exception {
        enteredRoom();
        LiveLinkLayout link = activity.findViewById(R.id.live_link_layout);
        // Destroyed here so the check sees the screen's own teardown; screen is nulled, so close
        // skips it but still stops the keep-alive.
        screen.pause().stop().destroy();
        screen = null;

        // listeners is private in AudioEngine, so it is read by reflection.
        Field listeners = AudioEngine.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // Read before leaving the room, so the result reflects the destroy alone.
        boolean held = ((List<?>) listeners.get(AudioEngine.getInstance())).contains(link);
        // close will not leave the room with screen null, so it is left here, before the
        // assertion, which runs even if the check fails.
        LiveRoomEntry.getInstance().leaveRoom();
        assertFalse(held);
    }

    /**
     * && binds tighter than ||, so a fragment matches when it is of the type and added; the child
     * search runs for every fragment, added or not.
     */
    private static boolean shows(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() || shows(fragment.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the screen rectangle from the view's position and size; a view at (0, 120) that is
     * 1080 by 200 gives Rect(0, 120, 1080, 320).
     */
    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The users list's title tells how many are in the room: the anchor and the viewer. */
    @Test
    public void theUsersListTellsHowManyAreOnline() throws Exception {
        enteredRoom();
        // Opens the users list through the shared dialog helper rather than by a tap.
        LiveDialogHelperProvider.get().showRoomUsers();

        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null
                && ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Online audience: 2") != null));
    }

    /**
     * The sound-effect dialog (the bottom bar's effect button) opens; its effect tab turns to the effect levels,
     * and a VIP's level dragged there is kept under key_live_effect.
     */
    @Test
    public void theSoundEffectDialogOpensAndKeepsTheEffectLevelPicked() throws Exception {
        enteredRoom();
        UserInfo me = new UserInfo();
        me.uid = viewer.uid;
        // The viewer is made a VIP and set as the current user before the dialog opens, since the
        // kept level is a VIP's.
        me.setVip(true);
        UserManager.getInstance().setUserInfo(me);
        // Reset to 0, so a stored 9 can only come from the drag.
        PreferenceHelper.getInstance().putInt("key_live_effect", 0);
        LiveDialogHelperProvider.get().showEffectDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The effect tab should turn the pager to page 1.
        dialog.findViewById(R.id.dialog_sound_effect_reverb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = dialog.findViewById(R.id.dialog_sound_effect_vp);
        assertEquals(1, pager.getCurrentItem());
        // The first child of page 1 is the levels bar.
        SeekBar levels = (SeekBar) ((ViewGroup) pager.getChildAt(1)).getChildAt(0);
        float y = levels.getHeight() / 2f;
        // Down near the left edge, a move, then up at the right edge, all at mid height, drag the
        // bar to its far end.
        levels.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        levels.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, levels.getWidth() - 1, y, 0));
        levels.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, levels.getWidth() - 1, y, 0));

        // The default 4 would only be returned if the key were missing, and it was set to 0 above.
        assertEquals(9, PreferenceHelper.getInstance().getInt("key_live_effect", 4));
    }

    /** The sound-effect dialog's tabs and rows read words, not their strings' names. */
    @Test
    public void theSoundEffectDialogsLabelsReadAsWords() throws Exception {
        enteredRoom();
        LiveDialogHelperProvider.get().showEffectDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Each label must be found as shown text in the latest dialog.
        for (String label : new String[]{"Key", "Sing again", "Show lyrics"}) {
            assertTrue(label, ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        }
    }

    @Test
    public void aComboGiftIsSentAgainToTheAnchor() throws Exception {
        FriendsSongMenuGiftItem gift = new FriendsSongMenuGiftItem();
        gift.mId = 12;
        gift.mName = "rose";
        LiveRooms.Room room = sendAgain(gift);

        // sendAgain prices the gift at 10 against a balance of 100, so the anchor's income becomes
        // 10 and the viewer is left with 90.
        assertTrue(until(() -> room.income == 10));
        assertEquals(90, viewer.balance);
        assertEquals(1, room.gifts.size());
        assertEquals(viewer.uid, room.gifts.get(0).fromUid);
        assertEquals(anchor.uid, room.gifts.get(0).toUid);
        assertEquals(12, room.gifts.get(0).giftId);
    }

    /** A pack gift sent again (its bid goes with it) is taken from the pack; the balance stays. */
    @Test
    public void aPackGiftSentAgainIsTakenFromThePackNotPaid() throws Exception {
        JSONObject tulip = new JSONObject().put("bid", 3).put("num", 2).put("id", 13).put("name", "tulip").put("price", 10);
        // The viewer's pack lives in the knapsack list keyed by uid; its tulip entry holds 2.
        ApiServer.start().backend().list("knapsack:" + viewer.uid).add(tulip);
        PackGiftItem gift = new PackGiftItem();
        gift.mId = 13;
        gift.mName = "tulip";
        gift.mBid = 3;
        gift.mNum = 2;
        LiveRooms.Room room = sendAgain(gift);

        assertTrue(until(() -> room.gifts.size() == 1));
        assertEquals(13, room.gifts.get(0).giftId);
        // The server lowers num on the same JSONObject kept in the list, so 2 becomes 1.
        assertEquals(1, tulip.getInt("num"));
        // A pack gift is not paid for, so the balance set in sendAgain stays at 100.
        assertEquals(100, viewer.balance);
    }

    /** Enters the room with a balance of 100 and taps the combo button for a gift of price 10 sent before. */
    private LiveRooms.Room sendAgain(FriendsSongMenuGiftItem gift) throws Exception {
        // The server-side balance; the client's own copy is set to the same 100 below.
        viewer.balance = 100;
        LiveRooms.Room room = enteredRoom();
        UserInfo me = new UserInfo();
        me.uid = viewer.uid;
        me.balance = 100;
        UserManager.getInstance().setUserInfo(me);
        // The device is online.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A capabilities object with internet access is set on the active network.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        gift.mImage = "";
        gift.mPrice = 10;
        gift.mDiscountPrice = 10;
        gift.resource_url = "";
        gift.resource_new = "";
        // The repeat data names the gift, the host as receiver, empty extra uids and session "1".
        GiftRepeatData repeat = new GiftRepeatData();
        repeat.setSelectGift(gift);
        repeat.setToUserInfo(LiveRoomJNI.getLRoomHostInfo());
        repeat.setUids("");
        repeat.setRepeatSession("1");
        // The GiftViewModel comes from the room service's ViewModelStoreOwner, so the combo
        // button's source is the same model the screen uses.
        GiftViewModel gifts = new ViewModelProvider(LiveRoomService.Companion.getInstance().getViewModelStoreOwner())
                .get(GiftViewModel.class);
        gifts.getRepeatData().setValue(repeat);
        // Idling the looper lets observers of the repeat data run before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Taps the combo button through the decor view, which sends the gift again.
        TapTargets.touchCentre((ViewGroup) activity.getWindow().getDecorView(), activity.findViewById(R.id.giftInputRepeatSend));
        return room;
    }
}
