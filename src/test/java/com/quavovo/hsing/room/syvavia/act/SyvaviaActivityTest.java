/*
 * Robolectric tests of SyvaviaActivity, the voice-game room, run against an in-process backend
 * whose SyvaviaRooms singleton holds the rooms. Tests drive the screen and also act directly on
 * SyvaviaRooms as other players: entering, grabbing with message 3 and leaving. signedIn seeds the
 * song catalogue, signs the account in, marks the network online and starts keep-live. leave takes
 * the activity down, takes every player out of their room, releases the controller and stops
 * keep-live, so no room carries over into the next test. Helpers open the screen, reach the shared
 * SyvaviaViewModel, wait with a local until that advances the main looper, and read texts and
 * boxes of laid-out views to check what shows and that parts do not overlap.
 */
package com.quavovo.hsing.room.syvavia.act;

import static org.junit.Assert.assertEquals;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaScoreRecord;
import com.quavovo.hsing.room.syvavia.gragment.SyvaviaFragment;
import com.quavovo.hsing.room.syvavia.gragment.SyvaviaRankFragment;
import com.quavovo.hsing.room.syvavia.gragment.SyvaviaRuleFragment;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.ui.gift.GiftViewPage;
import com.quavovo.hsing.views.chatinput.ChatInputLayout;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import JNI.pack.ProtoInterface;

import app.syvavia.SyvaviaController;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.SyvaviaRooms;

/** The voice-game room: entering, the seats, a round's songs, likes, gifts, chat and leaving. */
@RunWith(RobolectricTestRunner.class)
public class SyvaviaActivityTest {
    /**
     * The signed-in user of each test; gift tests set its balance directly and read it back after
     * a send, since the backend charges this same object.
     */
    private Backend.Account account;
    /**
     * Kept so leave can pause, stop and destroy the activity; it stays null if a test never called
     * open.
     */
    private ActivityController<SyvaviaActivity> controller;
    /**
     * Every account made by player, so leave can remove each from its room.
     */
    private final List<Backend.Account> others = new ArrayList<>();

    /** The app has started normally (StartActivity) and the user is signed in. */
    private static final List<String> SONGS = List.of("Harbour Lights", "Paper Moon", "Night Train");

    @Before
    public void signedIn() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        // The catalogue's songs that the rounds take, each with its lyric.
        List<Object> catalogue = backend.list("songs");
        catalogue.clear();
        for (String name : SONGS) {
            // song_id is 9100 plus the list size at that moment, giving 9100, 9101 and 9102; each
            // lyric has three timed lines, the first being the song's name.
            catalogue.add(new JSONObject().put("song_id", 9100 + catalogue.size()).put("song_name", name).put("singer", "Ada")
                    .put("lyric", "[00:01.00]" + name + "\n[00:04.00]la la la\n[00:08.00]the end\n"));
        }
        account = backend.register("+886-933" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = account.uid;
        app.token = backend.openSession(account);
        app.setLogined(true);
        // Clears the app's cached user so nothing from an earlier test is read; the gift test
        // later waits for the profile fetch to fill it again.
        UserManager.getInstance().clear();
        online();
        // As the sign-in does: the services' callbacks reach the app from now on.
        Waits.startKeepLive();
    }

    /** Gives the active network a connection to the internet, as the app's network check reads it. */
    private static void online() {
        ConnectivityManager cm = (ConnectivityManager) HSingApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The capabilities carry only NET_CAPABILITY_INTERNET; the offline tests attach an empty
        // ShadowNetworkCapabilities object to the active network instead.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void leave() throws Exception {
        // controller is null when a test never opened the screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // SyvaviaRooms is a singleton shared by all tests, so every extra player and the user are
        // taken out of their rooms here.
        for (Backend.Account a : others) {
            SyvaviaRooms.get().leave(a.uid);
        }
        SyvaviaRooms.get().leave(account.uid);
        // The controller is a singleton too; its release and the stop of keep-live pair with what
        // signedIn and the screen started.
        SyvaviaController.companion.getInstance().release();
        ProtoInterface.getInstance().stopKeepLive();
    }

    /** Runs the main looper, its clock going on with the time waited, until the condition holds. */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        // At most 750 tries, each idling the main looper 20 ms of its clock and then sleeping 20
        // ms of real time, which is about 15 s of each; the sleep gives other threads time to
        // answer. It returns false on timeout, and callers wrap it in assertTrue.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private SyvaviaActivity open(long rid) {
        Intent intent = new Intent(HSingApplication.getAppContext(), SyvaviaActivity.class)
                .putExtra("RID", rid).putExtra("FROM", 1);
        // setup() takes the activity through create, start and resume before it is returned.
        controller = Robolectric.buildActivity(SyvaviaActivity.class, intent).setup();
        return controller.get();
    }

    private static RecyclerView seats(SyvaviaActivity activity) {
        ViewGroup layout = activity.findViewById(R.id.userListView);
        return layout.findViewById(R.id.recyclerView);
    }

    /**
     * The view model is looked up on the controller singleton's owner, so every call returns the
     * instance that owner's scope keeps, and each read is fresh state.
     */
    private static SyvaviaViewModel room() {
        return new ViewModelProvider(SyvaviaController.companion.getInstance().getOwner()).get(SyvaviaViewModel.class);
    }

    private SyvaviaFragment fragment() {
        return (SyvaviaFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SyvaviaFragment");
    }

    /** Lays out a list wide enough for all its items and gives the texts of the views with id in each. */
    private static List<String> texts(RecyclerView list, int id) {
        // A 3000 by 3000 exact size lets the list lay out a child for each item of these short
        // lists; a child without a view of that id gives null, and the order follows the children,
        // so seat 0 comes first.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    private Backend.Account player(String name) {
        Backend.Account other = ApiServer.start().backend().register("+886-944" + Numbers.unique(), "pw");
        // The nickname is set on the account object after registering, and the room reports it as
        // it is; the account is also added to others for cleanup.
        other.nickname = name;
        others.add(other);
        return other;
    }

    /** Enters without a code and waits until the round's first song is open and its files are here. */
    private SyvaviaRooms.Room enterARound() throws Exception {
        open(0);
        // First the server must have a room for the user, then the client must hold the song's
        // lyric and have joined audio.
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) != null));
        assertTrue(until(() -> room().hasSongLyric() && room().isAudioJoined()));
        return SyvaviaRooms.get().roomOf(account.uid);
    }

    /** Another player takes a seat in the room and grabs its open song. */
    private Backend.Account singerIn(SyvaviaRooms.Room room) throws Exception {
        Backend.Account singer = player("Mei");
        SyvaviaRooms.get().enter(singer.uid, room.id, null);
        // The test waits until the view model names this player as singer, which shows that the
        // grab reached the client, not only the server.
        SyvaviaRooms.get().receive(singer.uid, 3, "{}", null);
        assertTrue(until(() -> room().getSingerUser() != null && room().getSingerUser().getUid() == singer.uid));
        return singer;
    }

    private static Button button(Dialog dialog, int text) {
        // This is a breadth-first walk from the dialog's decor view that matches each Button's
        // text against the resource string; it throws AssertionError when no button matches.
        ArrayDeque<View> views = new ArrayDeque<>(List.of(dialog.getWindow().getDecorView()));
        String label = dialog.getContext().getString(text);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
                return (Button) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void enteringWithoutACodeSeatsTheUserInARoundOfSongs() throws Exception {
        SyvaviaActivity activity = open(0);
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) != null));
        SyvaviaRooms.Room room = SyvaviaRooms.get().roomOf(account.uid);
        // A room entered this way is in state 2 and holds ROUND_SONGS songs.
        assertEquals(2, room.state);
        assertEquals(SyvaviaRooms.ROUND_SONGS, room.songs.size());

        RecyclerView seats = seats(activity);
        // The seat list always shows 6 items, even with one player, and the user's own nickname
        // takes the first seat.
        assertTrue(until(() -> seats.getAdapter().getItemCount() == 6));
        assertTrue(until(() -> account.nickname.equals(texts(seats, R.id.tvNick).get(0))));
        // The round's song files come down from the file server: a song of the catalogue.
        assertTrue(until(() -> room().hasSongLyric()));
        com.quavovo.hsing.room.syvavia.bean.SyvaviaSong song = room().getCurrentSong();
        assertTrue(SONGS.contains(song.getName()));
        // While matching, a tip of the game shows.
        List<String> tips = List.of(activity.getString(R.string.syvavia_tips_content_1),
                activity.getString(R.string.syvavia_tips_content_2), activity.getString(R.string.syvavia_tips_content_3));
        TextView tip = activity.findViewById(R.id.syvaviaTipsBannerView).findViewById(R.id.tvContent);
        assertTrue(tips.contains(tip.getText().toString()));
    }

    @Test
    public void enteringWithTheCodeOfARoomSeatsTheUserBesideItsPlayers() throws Exception {
        Backend.Account host = player("Lin");
        // Entering with 0 from SyvaviaRooms directly gives the host a room whose id the user then
        // opens; seats go in order of entry, so the host is at 0 and the user at 1.
        SyvaviaRooms.Room room = SyvaviaRooms.get().enter(host.uid, 0, null);
        SyvaviaActivity activity = open(room.id);
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) == room));
        RecyclerView seats = seats(activity);
        assertTrue(until(() -> account.nickname.equals(texts(seats, R.id.tvNick).get(1))));
        assertEquals("Lin", texts(seats, R.id.tvNick).get(0));
    }

    private static Rect onScreen(View v) {
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        // A box in screen coordinates, built from getLocationOnScreen plus the view's current
        // width and height; it is only meaningful after layout.
        return new Rect(l[0], l[1], l[0] + v.getWidth(), l[1] + v.getHeight());
    }

    /** After entering: the seats at the top; at the foot the tip (its title over its content, its line under them), the great button (its count under it), the matching bar (its time beside its action) and the chat bar one above the other; each seat's name under its avatar. */
    @Test
    public void theRoomsSeatsTipGreatButtonAndBarsLieApart() throws Exception {
        enterARound();
        SyvaviaActivity activity = controller.get();
        View tips = activity.findViewById(R.id.syvaviaTipsBannerView);
        assertTrue(until(tips::isShown));
        Rect seats = onScreen(activity.findViewById(R.id.userListView)), tip = onScreen(tips), great = onScreen(activity.findViewById(R.id.btnGreat));
        Rect matching = onScreen(activity.findViewById(R.id.syvaviaMatchingView)), chat = onScreen(activity.findViewById(R.id.contentLayout));
        assertTrue(onScreen(activity.findViewById(R.id.tvGreatNum)).top >= great.bottom);
        // The chat bar's bottom is exactly the fragment view's bottom.
        assertEquals(onScreen(fragment().requireView()).bottom, chat.bottom);
        // Going up from the bottom: the chat bar, then the matching bar, which must have height,
        // then the great button above them.
        assertTrue(matching.height() > 0 && matching.bottom <= chat.top && great.bottom <= matching.top);
        View bar = activity.findViewById(R.id.syvaviaMatchingView);
        Rect time = onScreen(bar.findViewById(R.id.tvTime)), action = onScreen(bar.findViewById(R.id.tvMatchingAction));
        assertTrue(time.width() > 0 && action.width() > 0 && !Rect.intersects(time, action));
        // The tip lies between the seats above it and the great button below it.
        assertTrue(tip.height() > 0 && tip.bottom <= great.top && tip.top >= seats.bottom);
        Rect title = onScreen(tips.findViewById(R.id.tvTitle)), content = onScreen(tips.findViewById(R.id.tvContent));
        assertTrue(title.height() > 0 && content.top >= title.bottom);
        Rect line = onScreen(tips.findViewById(R.id.tipsLine));
        assertTrue(line.height() > 0 && !Rect.intersects(line, title) && !Rect.intersects(line, content));
        View seat = seats(activity).getChildAt(0);
        Rect avatar = onScreen(seat.findViewById(R.id.ivAvatar)), nick = onScreen(seat.findViewById(R.id.tvNick));
        assertTrue(avatar.height() > 0 && nick.top >= avatar.bottom);
        // A seat's name must not overlap the seat label in the same item.
        assertFalse(Rect.intersects(nick, onScreen(seat.findViewById(R.id.tvSeat))));
    }

    /** The box of a view of a room's view, in that view's own coordinates. */
    private static Rect inMic(ViewGroup mic, int id) {
        View v = mic.findViewById(id);
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        // offsetDescendantRectToMyCoords maps the child's own box into the given view's
        // coordinates; it throws if the view is not a descendant.
        mic.offsetDescendantRectToMyCoords(v, r);
        return r;
    }

    /** The singer's mic seat at 1080x1920: the avatar within its ring, the name under it and the lyric under the name. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSingersMicSeatShowsAvatarNameAndLyricOneUnderAnother() throws Exception {
        singerIn(enterARound());
        ViewGroup mic = controller.get().findViewById(R.id.syvaviaMicView);
        assertTrue(until(() -> "Mei".contentEquals(((TextView) mic.findViewById(R.id.tvMicNick)).getText())));
        // The width is exactly 1080 and the height at most 1920, then the view is laid out at its
        // measured height, so positions are those of a 1080-wide screen whatever the test window
        // is.
        mic.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        mic.layout(0, 0, 1080, mic.getMeasuredHeight());
        Rect avatar = inMic(mic, R.id.hpvMic), ring = inMic(mic, R.id.svgaMic), nick = inMic(mic, R.id.tvMicNick), lyric = inMic(mic, R.id.lyricView);
        // The avatar lies inside the ring and shares its horizontal centre.
        assertTrue(avatar.width() > 0 && ring.contains(avatar) && ring.centerX() == avatar.centerX());
        assertTrue(nick.width() > 0 && nick.top >= ring.bottom && lyric.height() > 0 && lyric.top >= nick.bottom && lyric.bottom <= mic.getHeight());
    }

    /** The time bar under the seats: the name and the seconds side by side on its pill. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTimeBarShowsItsNameBesideItsSecondsOnItsPill() throws Exception {
        enterARound();
        ViewGroup bar = controller.get().findViewById(R.id.syvaviaTimeView);
        assertTrue(until(bar::isShown));
        Rect pill = inMic(bar, R.id.clTime), name = inMic(bar, R.id.tvName), time = inMic(bar, R.id.tvTime);
        // The name ends at or before the time's left edge, and the pill holds both.
        assertTrue(name.width() > 0 && time.width() > 0 && name.right <= time.left);
        assertTrue(pill.contains(name) && pill.contains(time));
    }

    @Test
    public void aPlayersSeatTappedShowsTheirCardWithTheirName() throws Exception {
        SyvaviaRooms.Room room = enterARound();
        singerIn(room);
        RecyclerView seats = seats(controller.get());
        assertTrue(until(() -> texts(seats, R.id.tvNick).contains("Mei")));
        // The position of Mei in the list of nicknames is the index of the child to click.
        seats.getChildAt(texts(seats, R.id.tvNick).indexOf("Mei")).performClick();

        assertTrue(until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("MiniProfileDialog") != null));
        View card = controller.get().getSupportFragmentManager().findFragmentByTag("MiniProfileDialog").requireView();
        assertTrue(until(() -> ShownTexts.find(card, "Mei") != null));
    }

    /** The singer's avatar tapped: their card, not one's own, so it offers a gift. */
    @Test
    public void theSingersAvatarTappedShowsTheirCardWithAGift() throws Exception {
        singerIn(enterARound());
        View mic = controller.get().findViewById(R.id.syvaviaMicView);
        assertTrue(until(() -> "Mei".contentEquals(((TextView) mic.findViewById(R.id.tvMicNick)).getText())));
        // The tap goes to the mic's avatar view, not to a seat in the list.
        mic.findViewById(R.id.hpvMic).performClick();
        assertTrue(until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("MiniProfileDialog") != null));
        View card = controller.get().getSupportFragmentManager().findFragmentByTag("MiniProfileDialog").requireView();
        // Finding the Gift text on the card is what tells it apart from the user's own card.
        assertNotNull(ShownTexts.find(card, controller.get().getString(R.string.gift)));
    }

    /** A player takes a seat in the room; their card's Gift opens the gift panel. */
    private GiftPopWindow<?> giftPanelFromTheCardOf(SyvaviaRooms.Room room, String name) throws Exception {
        // The new player comes from player, so leave removes them.
        SyvaviaRooms.get().enter(player(name).uid, room.id, null);
        RecyclerView seats = seats(controller.get());
        assertTrue(until(() -> texts(seats, R.id.tvNick).contains(name)));
        seats.getChildAt(texts(seats, R.id.tvNick).indexOf(name)).performClick();
        assertTrue(until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("MiniProfileDialog") != null));
        View card = controller.get().getSupportFragmentManager().findFragmentByTag("MiniProfileDialog").requireView();

        ShownTexts.find(card, controller.get().getString(R.string.gift)).performClick();
        // A dialog only counts once it is a GiftPopWindow and is showing.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof GiftPopWindow && ShadowDialog.getLatestDialog().isShowing()));
        return (GiftPopWindow<?>) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theGiftOnAPlayersCardOpensTheGiftPanel() throws Exception {
        giftPanelFromTheCardOf(enterARound(), "Lin");
    }

    /** Three Lilies in the user's pack. */
    private JSONObject lilies() throws Exception {
        // The id is (nanoTime mod 100000) times 10 plus 3700000, e.g. 12345 gives 3823450; num 3
        // is the count in the pack.
        JSONObject lily = new JSONObject().put("id", (int) (System.nanoTime() % 100000) * 10 + 3700000).put("name", "Lily")
                .put("image", "").put("price", 20).put("bid", 7).put("num", 3);
        // The pack is the backend list keyed knapsack:uid, and the same JSONObject is stored
        // there, so later changes to num show in lily.
        ApiServer.start().backend().list("knapsack:" + account.uid).add(lily);
        return lily;
    }

    @Test
    public void theGiftPanelShowsTheUsersPack() throws Exception {
        int id = lilies().getInt("id");
        GiftViewPage pack = giftPanelFromTheCardOf(enterARound(), "Lin").getGiftPan().findPageByType(3);
        // selectGiftById stays false until the pack page has loaded this id, so the wait covers
        // the load.
        assertTrue(until(() -> pack.selectGiftById(id)));
    }

    @Test
    public void aPackGiftSentToTheSingerIsTakenFromThePack() throws Exception {
        account.balance = 100;
        JSONObject lily = lilies();
        SyvaviaRooms.Room room = enterARound();
        Backend.Account singer = singerIn(room);
        GiftPopWindow<?> panel = giftPanelFromTheCardOf(room, "Lin");
        GiftViewPage pack = panel.getGiftPan().findPageByType(3);
        // Both the page's selection and the panel's giftItem must be set before the send can go.
        assertTrue(until(() -> pack.selectGiftById(lily.optInt("id")) && panel.giftItem != null));

        panel.findViewById(R.id.bottom_layout_send_gift_tv).performClick();
        assertTrue(until(() -> !room.players.get(singer.uid).gifts.isEmpty()));
        assertEquals("Lily", room.players.get(singer.uid).gifts.get(0).getString("name"));
        // The backend lowered num on the shared object from 3 to 2, while the balance of 100 is
        // untouched because a pack gift is not paid for.
        assertEquals(2, lily.optInt("num"));
        assertEquals(100, account.balance);
    }

    @Test
    public void aGiftOfTheServersListIsShownOnTheGiftTabAndSentToTheSinger() throws Exception {
        account.balance = 100;
        JSONObject rosa = new JSONObject().put("id", (int) (System.nanoTime() % 100000) * 10 + 3800000).put("name", "Rosa")
                .put("image", "").put("price", 10);
        // Added to the server's gift list before entering, and removed in finally so later tests
        // do not see it.
        ApiServer.start().backend().list("gifts").add(rosa);
        try {
            SyvaviaRooms.Room room = enterARound();
            Backend.Account singer = singerIn(room);
            GiftPopWindow<?> panel = giftPanelFromTheCardOf(room, "Lin");
            GiftViewPage gifts = panel.getGiftPan().findPageByType(1);
            assertTrue(until(() -> gifts.selectGiftById(rosa.optInt("id")) && panel.giftItem != null));
            // The panel checks the balance that the app holds, fetched with the profile.
            assertTrue(until(() -> UserManager.getInstance().getCurrentUser().balance == 100));

            panel.findViewById(R.id.bottom_layout_send_gift_tv).performClick();
            assertTrue(until(() -> !room.players.get(singer.uid).gifts.isEmpty()));
            assertEquals("Rosa", room.players.get(singer.uid).gifts.get(0).getString("name"));
            // The price of 10 is taken from a balance of 100, leaving 90.
            assertEquals(90, account.balance);
        } finally {
            ApiServer.start().backend().list("gifts").remove(rosa);
        }
    }

    @Test
    public void theCodeOfNoRoomTellsTheRoomIsGoneAndCloses() throws Exception {
        // No room has this id, so the screen shows the dismiss toast and finishes, and the user is
        // in no room.
        SyvaviaActivity activity = open(987654321L);
        assertTrue(until(activity::isFinishing));
        assertEquals(activity.getString(R.string.syvavia_dismiss), ShadowToast.getTextOfLatestToast());
        assertNull(SyvaviaRooms.get().roomOf(account.uid));
    }

    @Test
    public void withoutANetworkTheScreenStaysAndAsksToRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) HSingApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty capabilities lack INTERNET, so the app's network check fails before any room is
        // entered.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        SyvaviaActivity activity = open(0);
        // It waits for any toast, then requires that it is the retry text.
        assertTrue(until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(activity.getString(R.string.syvavia_retry), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(SyvaviaRooms.get().roomOf(account.uid));
        // The matching view's cancel closes the screen.
        activity.findViewById(R.id.tvMatchingAction).performClick();
        assertTrue(until(activity::isFinishing));
    }

    /** When the count-down ends, the grab button shows at 1080x1920, sized and apart from the overlay's close. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theGrabButtonShowsApartFromItsClose() throws Exception {
        enterARound();
        ViewGroup grab = controller.get().findViewById(R.id.syvaviaCountDownView);
        assertTrue(until(() -> grab.getVisibility() == View.VISIBLE));
        View root = controller.get().getWindow().getDecorView();
        // The whole window is measured exactly at 1080 by 1920 and laid out at that size before
        // the boxes are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Rect button = inMic(grab, R.id.svgaGrap), close = inMic(grab, R.id.ivClose);
        // The grab button must have a size and must not overlap the overlay's close.
        assertTrue(button.width() > 0 && button.height() > 0 && !Rect.intersects(button, close));
    }

    @Test
    public void theUserGrabsTheSongSingsItAndIsScoredThenTheNextSongOpens() throws Exception {
        // Songs of 3 s.
        for (Object song : ApiServer.start().backend().list("songs")) {
            ((JSONObject) song).put("song_time", 3);
        }
        SyvaviaRooms.Room room = enterARound();
        // When the count-down ends, the grab button shows: a tap grabs the song.
        View grab = controller.get().findViewById(R.id.syvaviaCountDownView);
        assertTrue(until(() -> grab.getVisibility() == View.VISIBLE));
        grab.findViewById(R.id.svgaGrap).performClick();
        // No wait is used here: the grab reaches the room during performClick, which sets
        // room.singer and hides the grab view at once.
        assertEquals(account.uid, room.singer);
        assertEquals(View.GONE, grab.getVisibility());
        // Two seconds on, the user takes the mic with the song.
        TextView micNick = controller.get().findViewById(R.id.tvMicNick);
        assertTrue(until(() -> account.nickname.contentEquals(micNick.getText())));

        // The accompaniment ends on the device: the turn's score (a silent voice: 0, no win) goes to the
        // service, and the next song opens.
        assertTrue(until(() -> room.songIndex == 1));
        assertEquals(0, room.players.get(account.uid).sucNum);
        // The next song's id is read from the server's room, and the client must then show that
        // same song as current.
        int next = room.songs.get(1).getInt("id");
        assertTrue(until(() -> room().getCurrentSong() != null && room().getCurrentSong().getId() == next));
    }

    @Test
    public void aSecondGrabOfAHeldSongIsRefused() throws Exception {
        SyvaviaRooms.Room room = enterARound();
        Backend.Account singer = singerIn(room);
        // The user tries to grab while Mei holds the song; the singer stays Mei and grap still
        // lists only Mei.
        room().sendGrapRequest();
        assertEquals(singer.uid, room.singer);
        assertEquals(List.of(singer.uid), room.grap);
        // The service tells how many grabbed before.
        String refused = controller.get().getString(R.string.syvavia_grap_failure, "1");
        assertTrue(until(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aGreatForTheSingerLightsItOncePerSong() throws Exception {
        SyvaviaActivity activity = open(0);
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) != null));
        SyvaviaRooms.Room room = SyvaviaRooms.get().roomOf(account.uid);
        Backend.Account singer = singerIn(room);

        activity.findViewById(R.id.btnGreat).performClick();
        // The first great is recorded at once: the user is listed in greats and the singer's
        // likeNum becomes 1.
        assertEquals(List.of(account.uid), room.greats);
        assertEquals(1, room.players.get(singer.uid).likeNum);
        // Only once canGreat turns false is the second tap sure to meet the limit.
        assertTrue(until(() -> !room().canGreat()));

        activity.findViewById(R.id.btnGreat).performClick();
        assertEquals(1, room.players.get(singer.uid).likeNum);
        // A second tap leaves likeNum at 1, and the toast begins with syvavia_great_count_down cut
        // at its first % so the formatted remainder may vary.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(
                activity.getString(R.string.syvavia_great_count_down).replaceAll("%.*", "")));
    }

    /** The texts of the messages that run across the barrage from now on. */
    private List<String> barrage() {
        List<String> passed = new ArrayList<>();
        ViewGroup barrage = controller.get().findViewById(R.id.syvaviaBarrageView);
        // setOnHierarchyChangeListener replaces any listener already set; only children added
        // after this call are recorded, each one's second child being the message text.
        barrage.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                passed.add(((TextView) ((ViewGroup) child).getChildAt(1)).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return passed;
    }

    private static FriendsSongMenuGiftItem rose() {
        // A gift with id 7 and price 10, built in the client so sendGift can be called without the
        // panel.
        FriendsSongMenuGiftItem rose = new FriendsSongMenuGiftItem();
        rose.mId = 7;
        rose.mName = "Rose";
        rose.mPrice = 10;
        rose.mImage = "";
        return rose;
    }

    @Test
    public void aGiftToTheSingerIsPaidAndReachesTheirRecord() throws Exception {
        account.balance = 100;
        SyvaviaRooms.Room room = enterARound();
        Backend.Account singer = singerIn(room);
        List<String> passed = barrage();

        // Two roses at 10 each take 20 from a balance of 100, leaving 80; the singer's record gets
        // Rose, and the barrage shows Rose x2.
        room().sendGift(rose(), 2);
        assertEquals(80, account.balance);
        assertEquals("Rose", room.players.get(singer.uid).gifts.get(0).getString("name"));
        // The gift runs across the barrage under its sender.
        assertTrue(until(() -> passed.contains("Rose x2")));
    }

    @Test
    public void aGiftWithNobodySingingOrToOneselfIsNotSent() throws Exception {
        account.balance = 100;
        SyvaviaActivity activity = open(0);
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) != null && room().getCurrentSong() != null));
        // No one is singing yet, so sendGift is refused with syvavia_no_sing.
        room().sendGift(rose(), 1);
        assertTrue(until(() -> activity.getString(R.string.syvavia_no_sing).equals(ShadowToast.getTextOfLatestToast())));

        assertTrue(until(() -> room().isAudioJoined()));
        // Once the user has grabbed and is the singer, a gift from them goes to themselves and is
        // refused, and the balance stays at 100.
        room().sendGrapRequest();
        assertTrue(until(() -> room().getSingerUser() != null && room().getSingerUser().getUid() == account.uid));
        room().sendGift(rose(), 1);
        assertTrue(until(() -> activity.getString(R.string.cannot_post_gift_to_self).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(100, account.balance);
    }

    @Test
    public void aGiftBeyondTheBalanceIsRefusedWithATip() throws Exception {
        account.balance = 5;
        SyvaviaRooms.Room room = enterARound();
        singerIn(room);
        // A balance of 5 is less than the rose's price of 10, so the send fails with syvavia_error
        // and nothing is charged.
        room().sendGift(rose(), 1);
        assertTrue(until(() -> controller.get().getString(R.string.syvavia_error).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(5, account.balance);
    }

    @Test
    public void aChatMessageReachesTheRoomsChat() throws Exception {
        SyvaviaActivity activity = open(0);
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) != null));
        // The chat list is the first child of the message view.
        RecyclerView chat = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.syvaviaMsgView)).getChildAt(0);
        int before = chat.getAdapter().getItemCount();

        // The text goes straight to the fragment's onUserAction, without the chat bar.
        fragment().onUserAction(null, "hello everyone");
        // The room's own notices may land in the chat at the same time: the count grows by at least one.
        assertTrue(until(() -> chat.getAdapter().getItemCount() > before));
    }

    /** Entering, the room greets the user in its chat with how to play. */
    @Test
    public void enteringGreetsTheUserInTheChat() throws Exception {
        SyvaviaActivity activity = open(0);
        RecyclerView chat = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.syvaviaMsgView)).getChildAt(0);
        // Rows without a content text give null, and those are skipped.
        assertTrue(until(() -> texts(chat, R.id.list_item_content_tv).stream()
                .anyMatch(t -> t != null && t.contains("Welcome! Tap Grab when a song starts, then sing it."))));
    }

    @Test
    public void aLineTypedInTheChatBarAndSentReachesTheRoomsChat() throws Exception {
        SyvaviaActivity activity = open(0);
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) != null));
        // The chat entry of the room's bottom bar opens the chat bar.
        activity.findViewById(R.id.clChat).performClick();
        ChatInputLayout bar = activity.findViewById(R.id.syvaviaChatInputView);
        // The send button is found only after the bar reports its input as open.
        assertTrue(until(bar::isInputOpen));
        String line = "hello " + System.nanoTime();
        bar.editText.setText(line);
        View send = ShownTexts.find(bar, activity.getString(R.string.send));
        // A down at time 0 and an up at 10 ms, both at (0, 0), are dispatched straight to the send
        // view as one tap.
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));

        RecyclerView chat = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.syvaviaMsgView)).getChildAt(0);
        assertTrue(until(() -> texts(chat, R.id.list_item_content_tv).stream().anyMatch(t -> t != null && t.contains(line))));
    }

    @Test
    public void leavingDuringARoundShowsTheUsersRecordOnTheEndScreen() throws Exception {
        SyvaviaActivity activity = open(0);
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) != null && room().getCurrentSong() != null));

        activity.findViewById(R.id.endRoundView).performClick();
        // ok in the leave dialog confirms leaving.
        button(ShadowDialog.getLatestDialog(), R.string.ok).performClick();
        assertTrue(until(activity::isFinishing));
        assertNull(SyvaviaRooms.get().roomOf(account.uid));
        // The end screen is started from the application, so its shadow holds the intent.
        Intent end = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(SyvaviaEndActivity.class.getName(), end.getComponent().getClassName());
        // The score extra is a list of SyvaviaScoreRecord whose titles come in this order.
        assertEquals(List.of("Grabbed", "Sung", "Greats"), ((List<?>) end.getSerializableExtra("score")).stream()
                .map(record -> ((SyvaviaScoreRecord) record).getTitle()).toList());
    }

    @Test
    public void backClosesTheRoomScreen() throws Exception {
        SyvaviaActivity activity = open(0);
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) != null));
        activity.onBackPressed();
        assertTrue(until(activity::isFinishing));
    }

    @Test
    public void theSingerIsAskedBeforeLeavingAndMayStay() throws Exception {
        SyvaviaRooms.Room room = enterARound();
        room().sendGrapRequest();
        assertTrue(until(() -> room().getSingerUser() != null && room().getSingerUser().getUid() == account.uid));

        controller.get().findViewById(R.id.endRoundView).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // cancel closes the question and keeps the screen open, with the user still the room's
        // singer.
        button(ask, R.string.cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(controller.get().isFinishing());
        assertEquals(account.uid, room.singer);
    }

    @Test
    public void leavingDuringARoundAsksInWords() throws Exception {
        SyvaviaActivity activity = open(0);
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) != null && room().getCurrentSong() != null));

        activity.findViewById(R.id.endRoundView).performClick();

        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(ShownTexts.find(ask, "A round is on. Leave the room, or change to another room?"));
        assertNotNull(ShownTexts.find(ask, "Change room"));
    }

    private static SyvaviaRuleFragment rules(SyvaviaActivity activity) {
        // This returns the first SyvaviaRuleFragment attached, or null once it has closed.
        return (SyvaviaRuleFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SyvaviaRuleFragment).findFirst().orElse(null);
    }

    @Test
    public void theRulesOpenFromTheTopBarAndClose() throws Exception {
        SyvaviaActivity activity = open(0);
        // The click listener is set only after setup, so the test waits for it before tapping.
        assertTrue(until(() -> activity.findViewById(R.id.clRule).hasOnClickListeners()));
        activity.findViewById(R.id.clRule).performClick();
        assertTrue(until(() -> rules(activity) != null && rules(activity).getView() != null));
        View page = rules(activity).getView();
        // The grab rules list holds 3 items and the great rules list holds 2.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rvGrap)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rvGreat)).getAdapter().getItemCount());

        assertTrue(until(() -> page.findViewById(R.id.btnClose).hasOnClickListeners()));
        page.findViewById(R.id.btnClose).performClick();
        assertTrue(until(() -> rules(activity) == null));
    }

    @Test
    public void theRulesAndTipsReadAsWords() throws Exception {
        SyvaviaActivity activity = open(0);
        TextView title = activity.findViewById(R.id.syvaviaTipsBannerView).findViewById(R.id.tvTitle);
        assertTrue(until(() -> List.of("Grab a song", "Sing it well", "Cheer others on").contains(title.getText().toString())));
        assertTrue(until(() -> activity.findViewById(R.id.clRule).hasOnClickListeners()));
        activity.findViewById(R.id.clRule).performClick();
        assertTrue(until(() -> rules(activity) != null && rules(activity).getView() != null));
        assertTrue(until(() -> ShownTexts.find(rules(activity).getView(), "When a song starts, tap Grab to sing it.") != null));
    }

    /** After a failed entry the top bar shows; its rules list the grab rules above the great rules, each number beside its line. */
    @Test
    public void theRulesListsAndTheirLinesLieApart() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) HSingApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        SyvaviaActivity activity = open(0);
        View rule = activity.findViewById(R.id.clRule);
        assertTrue(until(rule::isShown));
        rule.performClick();
        assertTrue(until(() -> rules(activity) != null && rules(activity).getView() != null));
        // The rules come up in the fragment's dialog, so its window's decor view is laid out, 1080
        // wide and at most 1920 high.
        View page = rules(activity).getDialog().getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        page.layout(0, 0, 1080, page.getMeasuredHeight());
        Rect grab = onScreen(page.findViewById(R.id.rvGrap)), great = onScreen(page.findViewById(R.id.rvGreat));
        assertTrue(grab.height() > 0 && great.top >= grab.bottom);
        View line = ((RecyclerView) page.findViewById(R.id.rvGrap)).getChildAt(0);
        // In the first grab rule, the number and its line must not overlap.
        assertFalse(Rect.intersects(onScreen(line.findViewById(R.id.tvIndex)), onScreen(line.findViewById(R.id.tvContent))));
    }

    @Test
    public void theRoundsEndShowsTheRanking() throws Exception {
        SyvaviaRankFragment rank = endARound();
        // Only the user is ranked; the singers added by endARound left the room before the end.
        assertEquals(List.of(account.nickname), texts(rank.getView().findViewById(R.id.rvRank), R.id.tvNick));
    }

    /** Opens a round and ends it: each song ends as its singer leaves, the third ends the round and shows the ranking. */
    private SyvaviaRankFragment endARound() throws Exception {
        SyvaviaActivity activity = open(0);
        assertTrue(until(() -> SyvaviaRooms.get().roomOf(account.uid) != null && room().getCurrentSong() != null));
        SyvaviaRooms.Room room = SyvaviaRooms.get().roomOf(account.uid);
        // For each of the ROUND_SONGS songs, a new player enters, grabs with message 3 and leaves,
        // which ends that song; after the last one the room is in state 8.
        for (int song = 0; song < SyvaviaRooms.ROUND_SONGS; song++) {
            Backend.Account singer = player("Singer" + song);
            SyvaviaRooms.get().enter(singer.uid, room.id, null);
            SyvaviaRooms.get().receive(singer.uid, 3, "{}", null);
            SyvaviaRooms.get().leave(singer.uid);
        }
        assertEquals(8, room.state);
        assertTrue(until(() -> activity.getSupportFragmentManager().findFragmentByTag("SyvaviaRankFragment") != null));
        return (SyvaviaRankFragment) activity.getSupportFragmentManager().findFragmentByTag("SyvaviaRankFragment");
    }

    /** A row of the ranking: its place, avatar and name side by side, then the grab and success counts, each over its title. */
    @Test
    public void aRankingRowShowsItsPlaceAvatarNameAndCountsSideBySide() throws Exception {
        RecyclerView list = endARound().requireView().findViewById(R.id.rvRank);
        // The single row must be laid out with a height before boxes are read from it.
        assertTrue(until(() -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0));
        View row = list.getChildAt(0);
        Rect place = onScreen(row.findViewById(R.id.ivRank)), avatar = onScreen(row.findViewById(R.id.rivUser));
        Rect nick = onScreen(row.findViewById(R.id.tvNick)), graped = onScreen(row.findViewById(R.id.tvGrapedNum)), success = onScreen(row.findViewById(R.id.tvSuccessNum));
        // Left to right: place, avatar, name, grab count and success count, each ending at or
        // before the next one's left edge.
        assertTrue(avatar.width() > 0 && place.right <= avatar.left && avatar.right <= nick.left);
        assertTrue(nick.right <= graped.left && graped.right <= success.left);
        assertTrue(onScreen(row.findViewById(R.id.tvGrapedTitle)).top >= graped.bottom && onScreen(row.findViewById(R.id.tvSuccessTitle)).top >= success.bottom);
    }

    /** A ranking row's place mark (the first three have one) and the titles under its counts show. */
    @Test
    public void aRankingRowShowsItsPlaceMarkAndCountTitles() throws Exception {
        RecyclerView list = endARound().requireView().findViewById(R.id.rvRank);
        assertTrue(until(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        // The only row is first place, so its place mark has a drawable.
        assertNotNull(((ImageView) row.findViewById(R.id.ivRank)).getDrawable());
        assertTrue(((TextView) row.findViewById(R.id.tvGrapedTitle)).length() > 0 && ((TextView) row.findViewById(R.id.tvSuccessTitle)).length() > 0);
    }
}
