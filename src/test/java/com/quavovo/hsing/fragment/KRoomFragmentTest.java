package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.MsgItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.InterceptFrameLayout;
import com.quavovo.hsing.views.KRoomLayout;
import com.quavovo.hsing.views.chatinput.ChatInputLayout;

import JNI.pack.KRoomJNI;
import JNI.pack.ProtoInterface;
import app.util.UserManager;
import app.util.NavUIHelper;
import gm.RoomManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.KRooms;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The K room's page: entered from a notice, it shows the room's layout, and the room's news reaches it. */
@RunWith(RobolectricTestRunner.class)
public class KRoomFragmentTest {
    private Backend.Account me;
    private int rid;
    private ActivityController<KRoomWrapperActivity> controller;

    /** Signed in, with a K room on the server's list; the room service's callbacks reach the app. */
    @Before
    public void signedIn() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        me = backend.register("+886-966" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        UserInfo info = new UserInfo();
        info.uid = me.uid;
        info.nick = "Ann";
        UserManager.getInstance().setUserInfo(info);
        rid = 30000000 + (int) (System.nanoTime() % 10000000);
        listRoom(backend, rid, "Late Duets", me.uid);
    }

    @After
    public void leave() {
        leaveRoom(controller, rid, me.uid);
    }

    /**
     * Puts room rid of owner on the server's list and lets the room service's callbacks reach the
     * app; also for the other K room tests.
     */
    static void listRoom(Backend backend, int rid, String name, int owner) throws Exception {
        backend.list("party_rooms").add(new JSONObject().put("rid", rid).put("rname", name).put("uid", owner)
                .put("pic_url", "").put("users", 0));
        // The handler lives as long as the process and keeps the Application it was made with.
        Field context = KRoomHandler.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(KRoomHandler.getInstance(), RuntimeEnvironment.getApplication());
        Waits.startKeepLive();
    }

    /** Closes the room's page (if opened), the users leave room rid, and the callbacks stop. */
    static void leaveRoom(ActivityController<?> controller, int rid, int... users) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        KRoomHandler.getInstance().closeRoom(true);
        for (int uid : users) {
            KRooms.get().leave(rid, uid);
        }
        ProtoInterface.getInstance().stopKeepLive();
    }

    /** Opens the room as a notice to enter it does: the handler looks it up and starts its page, which enters the room. */
    private KRoomLayout open() throws Exception {
        controller = openAsNotice(rid, "Late Duets");
        assertTrue(Waits.until(() -> KRooms.get().find(rid).users.containsKey(me.uid)));
        return shownRoom();
    }

    /** Opens room rid's page as a notice to enter it does (the handler looks it up and starts the page); also for the other K room tests. */
    static ActivityController<KRoomWrapperActivity> openAsNotice(int rid, String name) throws Exception {
        NavUIHelper.openKRoomNotify(rid, name);
        Intent[] started = new Intent[1];
        assertTrue(Waits.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(KRoomWrapperActivity.class, started[0]).setup();
    }

    /** The layout of the room page that the handler shows. */
    static KRoomLayout shownRoom() {
        InterceptFrameLayout root = (InterceptFrameLayout) KRoomHandler.getInstance().getRoomFragment().requireView();
        return (KRoomLayout) root.getChildAt(0);
    }

    /** The texts shown under the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static boolean shows(View view, String text) {
        return texts(view).stream().anyMatch(shown -> shown.contains(text));
    }

    /** Presses the shown dialog's button of the text. */
    private static void press(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Online, the host picks a mode as the mode choice tells the page (KRoomModeDialog.ModeCallback), and confirms it. */
    private static void chooseMode(KRoomLayout layout, int mode) {
        Online.set();
        layout.onModeSelected(mode);
        shadowOf(Looper.getMainLooper()).idle();
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), layout.getContext().getString(R.string.confirm));
    }

    @Test
    public void theHostOpeningPkShowsThePkPanel() throws Exception {
        KRoomLayout layout = open();
        View pkPanel = layout.getMainLayout().findViewById(R.id.kroom_pk_supply_layout);
        assertFalse(pkPanel.isShown());

        chooseMode(layout, 1);

        assertTrue(Waits.until(pkPanel::isShown));
        assertTrue(RoomManager.room().isPk());
    }

    @Test
    public void closingThePkTakesTheRoomBackToPlainMode() throws Exception {
        KRoomLayout layout = open();
        chooseMode(layout, 1);
        assertTrue(Waits.until(() -> RoomManager.room().isPk()));

        chooseMode(layout, 0);

        assertTrue(Waits.until(() -> !RoomManager.room().isPk()));
        assertEquals(0, JNI.pack.KMicJNI.getPKStatus());
    }

    /** The host's mode confirmations read as words, opening a PK and closing it. */
    @Test
    public void theHostsPkConfirmationsReadAsWords() throws Exception {
        KRoomLayout layout = open();
        Online.set();
        layout.onModeSelected(1);
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(confirm, "Start a PK?"));
        press(confirm, layout.getContext().getString(R.string.confirm));
        assertTrue(Waits.until(() -> RoomManager.room().isPk()));

        layout.onModeSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "End the PK?"));
    }

    @Test
    public void aUserEnteringTheRoomShowsInTheMainPagesMessages() throws Exception {
        KRoomLayout layout = open();
        assertTrue(shows(layout.getMainLayout(), "Late Duets ID:" + rid));


        assertTrue(Waits.until(() -> shows(layout.getMainLayout().findViewById(R.id.kroom_msg_view), "Ann: entered the room")));
        // The line is seen on the page, between the top bar and the bottom bar.
        shadowOf(Looper.getMainLooper()).idle();
        View line = ShownTexts.find(layout.getMainLayout().findViewById(R.id.kroom_msg_view), "Ann: entered the room");
        int[] at = new int[2];
        line.getLocationOnScreen(at);
        int[] bar = new int[2];
        layout.getChatInputLayout().getLocationOnScreen(bar);
        assertTrue(line.getWidth() > 0 && line.getHeight() > 0 && at[1] >= layout.getMainLayout().findViewById(R.id.kroom_bt_rlayout).getBottom() && at[1] + line.getHeight() <= bar[1]);
        // The room's info came with the entry: the top bar counts the user.
        assertTrue(texts(layout.getMainLayout().findViewById(R.id.kroom_bt_rlayout)).contains("1"));
    }

    @Test
    public void aGiftSentInTheRoomShowsInItsGiftShow() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account singer = backend.register("+886-967" + Numbers.unique(), "pw");
        me.balance = 100;
        int roseId = rid;
        JSONObject rose = new JSONObject().put("id", roseId).put("name", "Rose").put("image", "");
        backend.list("gifts").add(rose);
        KRoomLayout layout = open();
        KRooms.get().join(rid, singer.uid, "Bo", "", "");

        // As the gift panel sends it (GiftPresenter.sendSelectedGift): 3 roses at 10 coins to the singer.
        KRoomJNI.sendGift(1, roseId, 3, 10, singer.uid, "", "", 0, new HashMap<>());

        assertTrue(Waits.until(() -> shows(layout.findViewById(R.id.kroom_showGift), "Ann > Bo Rose x3")));
        // The gift show lies on the page, above the chat bar.
        shadowOf(Looper.getMainLooper()).idle();
        View show = layout.findViewById(R.id.kroom_showGift);
        assertTrue(show.getHeight() > 0 && show.getBottom() <= layout.getChatInputLayout().getTop());
        backend.list("gifts").remove(rose);
        KRooms.get().leave(rid, singer.uid);
    }

    @Test
    public void aUserTappingAnEmptySeatOfAMultiRadioRoomTakesIt() throws Exception {
        Backend.Account owner = ApiServer.start().backend().register("+886-968" + Numbers.unique(), "pw");
        KRooms.get().room(rid, owner.uid).multiRadio = true;
        // As the home page's preview enters the room before its page opens.
        KRoomJNI.JoinRoomTransServer("", 0, me.uid, HSingApplication.getInstance().token, "Ann", "", rid, "");
        ViewGroup seats = open().findViewById(R.id.kroom_multi_radio_view);
        assertTrue(Waits.until(() -> seats.getChildCount() == 8));

        seats.getChildAt(0).performClick();

        assertTrue(Waits.until(() -> shows(seats, "Ann")));
    }

    /** The first entry to a multi-radio room, its page entering it, shows the user seated there. */
    @Test
    public void enteringAMultiRadioRoomShowsItsSeatedUser() throws Exception {
        Backend.Account bo = ApiServer.start().backend().register("+886-969" + Numbers.unique(), "pw");
        KRooms.get().room(rid, bo.uid).multiRadio = true;
        KRooms.get().join(rid, bo.uid, "Bo", "", "");
        KRooms.get().takeSeat(rid, bo.uid);

        ViewGroup seats = open().findViewById(R.id.kroom_multi_radio_view);

        assertTrue(Waits.until(() -> shows(seats, "Bo")));
        KRooms.get().leave(rid, bo.uid);
    }

    /** Taps the page's host seat, the microphone allowed. */
    private static void tapHostSeat(KRoomLayout layout) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        layout.getKRoomRightBottomLayout().getHostIv().performClick();
    }

    @Test
    public void theOwnerTappingTheEmptyHostSeatIsShownOnIt() throws Exception {
        KRoomJNI.JoinRoomTransServer("", 0, me.uid, HSingApplication.getInstance().token, "Ann", "", rid, "");
        KRoomLayout layout = open();
        assertEquals(-1, layout.getHostUid());

        tapHostSeat(layout);

        assertTrue(Waits.until(() -> layout.getHostUid() == me.uid));
        assertTrue(RoomManager.room().isSelfHost());
        assertTrue(layout.findViewById(R.id.ivHostSetting).isShown());
    }

    @Test
    public void aUserWhoMayNotHostTappingTheEmptyHostSeatIsToldSoAndItStaysEmpty() throws Exception {
        Backend.Account owner = ApiServer.start().backend().register("+886-968" + Numbers.unique(), "pw");
        KRooms.get().room(rid, owner.uid);
        KRoomJNI.JoinRoomTransServer("", 0, me.uid, HSingApplication.getInstance().token, "Ann", "", rid, "");
        KRoomLayout layout = open();

        tapHostSeat(layout);

        assertEquals("You may not take the host seat", ShadowToast.getTextOfLatestToast());
        assertEquals(0, KRooms.get().find(rid).hostUid);
        assertEquals(-1, layout.getHostUid());
    }

    /** Back, confirmed with the user's song on the mic, closes the page and takes the user and the song out of the room. */
    @Test
    public void leavingByBackTakesTheUserAndTheirSongOutOfTheRoom() throws Exception {
        open();
        KRooms.get().addMic(rid, me.uid, 1);

        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), controller.get().getString(R.string.ok));

        assertTrue(Waits.until(() -> controller.get().isFinishing()));
        assertFalse(KRooms.get().find(rid).users.containsKey(me.uid));
        assertTrue(KRooms.get().find(rid).mics.isEmpty());
    }

    /** Having hosted their own room, the user entering another user's room is not its host. */
    @Test
    public void afterHostingTheirOwnRoomTheUserIsNoHostInTheNextRoom() throws Exception {
        KRoomJNI.JoinRoomTransServer("", 0, me.uid, HSingApplication.getInstance().token, "Ann", "", rid, "");
        tapHostSeat(open());
        assertTrue(Waits.until(() -> RoomManager.room().isSelfHost()));
        controller.get().onBackPressed();
        assertTrue(Waits.until(() -> controller.get().isFinishing()));
        controller.pause().stop().destroy();
        Backend backend = ApiServer.start().backend();
        Backend.Account bo = backend.register("+886-969" + Numbers.unique(), "pw");
        int other = rid + 1;
        listRoom(backend, other, "Bo's Room", bo.uid);
        KRooms.get().room(other, bo.uid);

        controller = openAsNotice(other, "Bo's Room");

        assertTrue(Waits.until(() -> KRooms.get().find(other).users.containsKey(me.uid)));
        assertFalse(RoomManager.room().isSelfHost());
        leaveRoom(controller, other, me.uid);
        controller = null;
    }

    /** A closed room's page that goes only after the next page opened leaves that page the room's messages. */
    @Test
    public void aPageOpenedAfterTheRoomClosedKeepsItsMessagesWhenTheClosedPageGoes() throws Exception {
        open();
        ActivityController<KRoomWrapperActivity> closed = controller;
        KRoomHandler.getInstance().closeRoom(false);
        controller = Robolectric.buildActivity(KRoomWrapperActivity.class, closed.getIntent()).setup();
        closed.pause().stop().destroy();

        RoomManager.messages().addMessage(new MsgItem(null, null, "See you at the next song", 6));

        assertTrue(Waits.until(() -> shows(shownRoom().getMainLayout().findViewById(R.id.kroom_msg_view), "See you at the next song")));
    }

    /**
     * As the owner of this multi-radio room, enters it (Bo on its first seat when given), opens its
     * page and takes its host seat, and gives the page's seats.
     */
    private ViewGroup hostsSeats(Backend.Account seated) throws Exception {
        KRooms.get().room(rid, me.uid).multiRadio = true;
        if (seated != null) {
            KRooms.get().join(rid, seated.uid, "Bo", "", "");
            KRooms.get().takeSeat(rid, seated.uid);
        }
        KRoomJNI.JoinRoomTransServer("", 0, me.uid, HSingApplication.getInstance().token, "Ann", "", rid, "");
        KRoomLayout layout = open();
        tapHostSeat(layout);
        assertTrue(Waits.until(() -> RoomManager.room().isSelfHost()));
        ViewGroup seats = layout.findViewById(R.id.kroom_multi_radio_view);
        assertTrue(Waits.until(() -> seats.getChildCount() == 8));
        return seats;
    }

    /** The seat menu that a tap on the seat opened. */
    private static ListView seatMenu() {
        return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theHostClosingAnEmptySeatFromItsSeatMenuShowsItClosed() throws Exception {
        ViewGroup seats = hostsSeats(null);

        seats.getChildAt(0).performClick();
        ListView menu = seatMenu();
        assertEquals(seats.getContext().getString(R.string.kroom_radio_seat_close), menu.getItemAtPosition(0).toString());
        menu.performItemClick(null, 0, 0);

        assertTrue(Waits.until(() -> seats.getChildAt(0).getAlpha() < 1f));
    }

    @Test
    public void theHostReopeningAClosedSeatFromItsSeatMenuShowsItOpen() throws Exception {
        KRooms.get().room(rid, me.uid).closedSeats.add(1);
        ViewGroup seats = hostsSeats(null);
        assertTrue(seats.getChildAt(0).getAlpha() < 1f);

        // A real tap: a closed seat still takes the host's tap.
        shadowOf(seats.getChildAt(0)).checkedPerformClick();
        ListView menu = seatMenu();
        assertEquals(seats.getContext().getString(R.string.kroom_radio_seat_open), menu.getItemAtPosition(0).toString());
        menu.performItemClick(null, 0, 0);

        assertTrue(Waits.until(() -> seats.getChildAt(0).getAlpha() == 1f));
    }

    @Test
    public void theHostMutingASeatsMicFromItsSeatMenuOffersToOpenItNext() throws Exception {
        Backend.Account bo = ApiServer.start().backend().register("+886-969" + Numbers.unique(), "pw");
        ViewGroup seats = hostsSeats(bo);

        seats.getChildAt(0).performClick();
        assertEquals(seats.getContext().getString(R.string.close_mic), seatMenu().getItemAtPosition(2).toString());
        seatMenu().performItemClick(null, 2, 2);

        String openMic = seats.getContext().getString(R.string.open_mic);
        assertTrue(Waits.until(() -> {
            seats.getChildAt(0).performClick();
            return seatMenu().getItemAtPosition(2).toString().equals(openMic);
        }));
        KRooms.get().leave(rid, bo.uid);
    }

    @Test
    public void theHostTakingAUserOffASeatFromItsSeatMenuShowsTheSeatEmpty() throws Exception {
        Backend.Account bo = ApiServer.start().backend().register("+886-969" + Numbers.unique(), "pw");
        ViewGroup seats = hostsSeats(bo);
        assertEquals("Bo", ((TextView) seats.getChildAt(0)).getText().toString());

        seats.getChildAt(0).performClick();
        assertEquals(seats.getContext().getString(R.string.leave_seat), seatMenu().getItemAtPosition(3).toString());
        seatMenu().performItemClick(null, 3, 3);

        assertTrue(Waits.until(() -> ((TextView) seats.getChildAt(0)).getText().toString().equals("1")));
        KRooms.get().leave(rid, bo.uid);
    }

    @Test
    public void aUserLeavingTheRoomLowersTheTopBarsCount() throws Exception {
        Backend.Account bo = ApiServer.start().backend().register("+886-969" + Numbers.unique(), "pw");
        KRooms.get().join(rid, bo.uid, "Bo", "", "");
        KRoomJNI.JoinRoomTransServer("", 0, me.uid, HSingApplication.getInstance().token, "Ann", "", rid, "");
        KRoomLayout layout = open();
        View topBar = layout.getMainLayout().findViewById(R.id.kroom_bt_rlayout);
        assertTrue(Waits.until(() -> texts(topBar).contains("2")));

        KRooms.get().leave(rid, bo.uid);

        assertTrue(Waits.until(() -> texts(topBar).contains("1")));
    }

    @Test
    public void tappingTheChatBarOpensTheInputBoxOverTheMessages() throws Exception {
        KRoomLayout layout = open();

        TapTargets.touchCentre((ViewGroup) controller.get().getWindow().getDecorView(), layout.getChatInputLayout());

        assertTrue(layout.isChatInputOpen());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.kroom_msg_view_top).getVisibility());
        assertEquals(View.GONE, layout.getMainLayout().findViewById(R.id.kroom_msg_view).getVisibility());
    }

    /** At 1080x1920 the screen page's back button is a 40dp box, big enough to see and tap; it turns back to the main page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theScreenPagesBackButtonTurnsBackToTheMainPage() throws Exception {
        KRoomLayout layout = open();
        ViewPager pager = layout.findViewById(R.id.kroom_viewpager);
        pager.setCurrentItem(1);
        View page = controller.get().getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        View back = layout.findViewById(R.id.kroom_screen_back);
        assertTrue(back.isShown() && back.getWidth() >= 120 && back.getHeight() >= 120);

        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, pager.getCurrentItem());
    }

    /** A real tap at 1080x1920: "click to sing" lies clear of the messages under it, and the tap reaches it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tappingClickToSingOnTheEmptySingingAreaOpensTheSongList() throws Exception {
        KRoomLayout layout = open();

        TapTargets.touchCentre((ViewGroup) controller.get().getWindow().getDecorView(), layout.getMainLayout().findViewById(R.id.no_sing_tv));

        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("KRoomSongListFragment"));
    }

    /**
     * The order-mic button opens the song list of the server's accompaniments; a song picked from it
     * is queued on the room's mic, and as it starts the singing area shows its singer.
     */
    @Test
    public void aSongPickedFromTheOrderMicListGoesOnTheMicAndTheSingingAreaShowsItsSinger() throws Exception {
        int songId = 70000000 + (int) (System.nanoTime() % 10000000);
        String name = "Night Ferry " + songId;
        ApiServer.start().backend().list("songs").add(new JSONObject().put("song_id", songId).put("song_name", name).put("singer", "Mira"));
        KRoomLayout layout = open();
        View singingArea = layout.getMainLayout().findViewById(R.id.kroom_cover_rlayout);
        assertTrue(singingArea.findViewById(R.id.no_sing_tv).isShown());

        layout.findViewById(R.id.order_mic_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment songList = (androidx.fragment.app.DialogFragment)
                controller.get().getSupportFragmentManager().findFragmentByTag("KRoomSongListFragment");
        View[] song = new View[1];
        assertTrue(Waits.until(() -> (song[0] = ShownTexts.find(songList.requireDialog().getWindow().getDecorView(), name + " - Mira")) != null));
        // The singer's portrait turns for ever: frames come as the clock goes on, not at once.
        ShadowChoreographer.setPaused(true);
        song[0].performClick();

        assertTrue(Waits.untilTicking(() -> KRooms.get().find(rid).mics.stream().anyMatch(mic -> mic.uid == me.uid && mic.song == songId)));
        assertTrue(Waits.untilTicking(() -> !singingArea.findViewById(R.id.no_sing_tv).isShown()));
        assertTrue(shows(singingArea, "Ann"));
        assertFalse(songList.isAdded());
    }

    /** Entering the room while another user sings: the singing area shows that singer at once, not "click to sing". */
    @Test
    public void enteringWhileSomeoneSingsShowsTheSingerInTheSingingArea() throws Exception {
        int singer = 40000000 + (int) (System.nanoTime() % 10000000);
        KRooms.get().room(rid, me.uid);
        KRooms.get().join(rid, singer, "Bo", "", "");
        KRooms.get().addMic(rid, singer, 1);
        // The singer's portrait turns for ever: frames come as the clock goes on, not at once.
        ShadowChoreographer.setPaused(true);

        View singingArea = open().getMainLayout().findViewById(R.id.kroom_cover_rlayout);
        assertTrue(Waits.untilTicking(() -> shows(singingArea, "Bo")));
        assertFalse(singingArea.findViewById(R.id.no_sing_tv).isShown());
    }

    /** A text typed in the room's chat box and sent shows in the room's messages, as this user's. */
    @Test
    public void aTextSentFromTheChatBoxShowsInTheRoomsMessages() throws Exception {
        KRoomLayout layout = open();
        layout.getChatInputLayout().performClick();
        ChatInputLayout box = layout.findViewById(R.id.chat_input_box);

        box.editText.setText("good evening all");
        View send = ShownTexts.find(box, layout.getContext().getString(R.string.send));
        assertNotNull(send);
        send.performClick();

        View messages = layout.findViewById(R.id.kroom_msg_view_top);
        assertTrue(Waits.until(() -> ShownTexts.find(messages, "Ann: good evening all") != null));
        assertEquals("", box.editText.getText().toString());
    }

    /**
     * Moving to another room from a notice (confirmed), the next room's page shows the user's entry
     * once, and its own chat still shows after the left room's page is gone.
     */
    @Test
    public void theNextRoomShowsTheUsersEntryOnceAndItsOwnChat() throws Exception {
        open();
        int other = rid + 1;
        listRoom(ApiServer.start().backend(), other, "Night Owls", me.uid);
        int shownBefore = ShadowDialog.getShownDialogs().size();
        NavUIHelper.openKRoomNotify(other, "Night Owls");
        // the switch question (a loading dialog may come after it)
        String confirm = controller.get().getString(R.string.confirm);
        View[] button = new View[1];
        assertTrue(Waits.until(() -> ShadowDialog.getShownDialogs().stream().skip(shownBefore).filter(android.app.Dialog::isShowing)
                .anyMatch(dialog -> (button[0] = ShownTexts.find(dialog.getWindow().getDecorView(), confirm)) != null)));
        button[0].performClick();
        ActivityController<KRoomWrapperActivity> left = controller;
        controller = Robolectric.buildActivity(KRoomWrapperActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        KRoomLayout layout = shownRoom();
        assertTrue(Waits.until(() -> shows(layout.getMainLayout().findViewById(R.id.kroom_msg_view), "Ann: entered the room")));
        left.pause().stop().destroy();

        layout.getChatInputLayout().performClick();
        ChatInputLayout box = layout.findViewById(R.id.chat_input_box);
        box.editText.setText("hello owls");
        ShownTexts.find(box, layout.getContext().getString(R.string.send)).performClick();

        View messages = layout.findViewById(R.id.kroom_msg_view_top);
        assertTrue(Waits.until(() -> shows(messages, "Ann: hello owls")));
        assertEquals(List.of("Ann: entered the room", "Ann: hello owls"), texts(messages));
    }
}
