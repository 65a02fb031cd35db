/*
 * Robolectric tests of another user's space, each signing in a fresh account me and registering
 * nora with unique numbers against the in-process backend. A test seeds the backend's named lists
 * (follows, medals, works, visits, honors, recent_games and others) first, then space() opens
 * UserSpaceActivity for nora's uid and keeps its controller in screen, which close() tears down
 * after each test. Results are polled with Waits.until, either on the fragment's
 * UserSpaceViewModel state or on Compose semantics nodes. Compose content is reached through a
 * ComposeView's first child cast to ViewRootForTest; button and entry search its semantics nodes
 * for a click action and text, and the tests invoke that action directly instead of sending
 * touches. Activities started by a tap are read from Robolectric's shadow queue.
 */
package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.PrivateChatActivity;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.function.personal.ui.rank_record.RankRecordActivity;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.LoginManager;
import app.util.RoomManager;
import app.util.UserManager;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.CoupleEndpoints;
import hsingserver.KRooms;
import hsingserver.WorkListEndpoints;
import kotlin.jvm.functions.Function0;

/**
 * Another user's space: it counts whom the user follows, their fans, medals and gifts as the server keeps
 * them, and one of a user that the server does not know keeps waiting; its connect bar's private
 * message opens a chat with them; its footer's follow is kept by the server and turns the footer's
 * state to followed, as it is after a login for a user followed before; its works tab lists their
 * works from the server, and a drag up on that list folds the header away; its VIP entry opens the VIP centre's pay page for a user without VIP; its more menu asks to block them and blocks them on the server, and a VIP's deletes their visit there (another is asked to get VIP), its rows reading as words; its
 * honors count, as the server keeps their honors, opens their rank record; its header has no clan line
 * for a user in no clan; the K room they are in
 * is shown by its name; the games they played last show with their names and a tap opens the game.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSpaceOfAnotherTest {
    /**
     * Controller of the latest opened space; close() calls pause, stop and destroy on it, so each
     * test must set it, through space() or directly.
     */
    private ActivityController<UserSpaceActivity> screen;
    private Backend backend;
    private Backend.Account me;
    private Backend.Account nora;

    @Before
    public void open() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        // Numbers.unique keeps phone numbers distinct between tests sharing the started server.
        me = backend.register("+886-951" + Numbers.unique(), "pw");
        nora = backend.register("+886-952" + Numbers.unique(), "pw");
        nora.nickname = "Nora";
        HSingApplication.getInstance().uid = me.uid;
        // The session token lets the app's server calls run as me.
        HSingApplication.getInstance().token = backend.openSession(me);
    }

    /**
     * setup() drives the activity through create, start and resume in one call.
     */
    private UserSpaceActivity space() {
        screen = Robolectric.buildActivity(UserSpaceActivity.class,
                new Intent(HSingApplication.getInstance(), UserSpaceActivity.class).putExtra("uid", nora.uid)).setup();
        return screen.get();
    }

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    /** The clickable node of the footer showing the text, or null. */
    private static AccessibilityAction<Function0<Boolean>> button(ComposeView bar, String text) {
        // Before composition attaches there is no child; returning null lets Waits.until keep
        // polling.
        if (bar.getChildCount() == 0) {
            return null;
        }
        ViewRootForTest root = (ViewRootForTest) bar.getChildAt(0);
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click != null && texts != null && !texts.isEmpty() && texts.get(0).getText().equals(text)) {
                return click;
            }
        }
        return null;
    }

    @Test
    public void theSpaceShowsTheFollowFanMedalAndGiftCounts() throws Exception {
        Backend.Account fan = backend.register("+886-955" + Numbers.unique(), "pw");
        // Nora follows one user and is followed by two; she has three medals and received five gifts.
        WorkListEndpoints.record(backend, fan.uid, nora.uid, 1, 3);
        WorkListEndpoints.record(backend, me.uid, nora.uid, 2, 2);
        // Nora follows only the fan, so her follow count is 1, while me and the fan each follow
        // her, giving 2 fans.
        backend.list("follows:" + nora.uid).add(fan.uid);
        backend.list("follows:" + me.uid).add(nora.uid);
        backend.list("follows:" + fan.uid).add(nora.uid);
        // Three medal entries, expected to read as medalNum 3.
        for (int i = 0; i < 3; i++) {
            backend.list("medals:" + nora.uid).add(new JSONObject().put("name", "Medal " + i));
        }

        UserSpaceViewModel model = new ViewModelProvider(space().getSupportFragmentManager().findFragmentByTag("UserSpaceFragment"))
                .get(UserSpaceViewModel.class);

        // All three counts are checked in one poll, so the wait ends only when the same state
        // holds them together.
        assertTrue(Waits.until(() -> model.getUiStateFlow().getValue().getNumState().getFollowNum() == 1
                && model.getUiStateFlow().getValue().getNumState().getFans() == 2
                && model.getUiStateFlow().getValue().getTopFunctionState().getMedalNum() == 3));
        ComposeView info = screen.get().findViewById(R.id.compose_view_user_info);
        String gift = screen.get().getString(R.string.gift);
        // entry is looked up again on each poll, since composition can replace nodes between
        // frames.
        assertTrue(Waits.until(() -> entry(info, gift) != null && texts(entry(info, gift)).contains("5")));
    }

    @Test
    public void theSpaceOfAUserTheServerDoesNotKnowKeepsWaitingRatherThanCrash() throws Exception {
        // An id 5,000,000 above nora's, assumed to be unregistered.
        int unknown = nora.uid + 5000000;
        screen = Robolectric.buildActivity(UserSpaceActivity.class,
                new Intent(HSingApplication.getInstance(), UserSpaceActivity.class).putExtra("uid", unknown)).setup();
        // The page's own request went first; once a second one is refused, the page has heard its refusal.
        List<Boolean> heard = new ArrayList<>();
        // A second request for the same uid; its refusal arriving shows the page's earlier request
        // has been answered too.
        UserManager.getInstance().getUserInfo(unknown, (success, info, extra) -> heard.add(success), null);
        assertTrue(Waits.until(() -> heard.size() == 1));
        assertFalse(heard.get(0));

        // After the refusal, the page must still have a dialog showing instead of crashing.
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void tappingFollowFollowsTheUserAndTheFooterSaysSo() throws Exception {
        ComposeView bar = space().findViewById(R.id.compose_view_connect_bar);
        String follow = screen.get().getString(R.string.focus_text);
        // The footer is composed after data loads, so the button may not exist at first.
        assertTrue(Waits.until(() -> button(bar, follow) != null));

        // Invokes the click action directly through semantics, so no layout or touch is needed.
        button(bar, follow).getAction().invoke();

        // The follow must reach the server list "follows:<me>".
        assertTrue(Waits.until(() -> backend.list("follows:" + me.uid).contains(nora.uid)));
        // The footer's state (what it draws from) says followed.
        UserSpaceViewModel model = new ViewModelProvider(screen.get().getSupportFragmentManager().findFragmentByTag("UserSpaceFragment"))
                .get(UserSpaceViewModel.class);
        assertTrue(Waits.until(() -> model.getUiStateFlow().getValue().isFocus()));
    }

    @Test
    public void afterALoginTheSpaceOfAUserFollowedBeforeSaysFollowed() throws Exception {
        // The follow is on the server before login, so only the login's loading of follows can
        // tell the app about it.
        backend.list("follows:" + me.uid).add(nora.uid);
        Waits.startKeepLive();
        LoginManager.login(HSingApplication.getInstance(), null, 1, me.number, "pw");
        // The login loads whom the user follows.
        assertTrue(Waits.until(() -> RoomManager.getInstance().isFollowing(nora.uid)));

        UserSpaceViewModel model = new ViewModelProvider(space().getSupportFragmentManager().findFragmentByTag("UserSpaceFragment"))
                .get(UserSpaceViewModel.class);
        assertTrue(Waits.until(() -> model.getUiStateFlow().getValue().isFocus()));
    }

    @Test
    public void tappingPrivateMessageOpensAChatWithThem() throws Exception {
        ComposeView bar = space().findViewById(R.id.compose_view_connect_bar);
        String chat = screen.get().getString(R.string.private_message);
        assertTrue(Waits.until(() -> button(bar, chat) != null));

        button(bar, chat).getAction().invoke();

        // The chat must be opened for nora; a missing "opposite_uid" extra reads as 0 and fails.
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(nora.uid, started.getIntExtra("opposite_uid", 0));
    }

    @Test
    public void theWorksTabListsTheirWorks() throws Exception {
        // One work owned by nora; its song name is what the works page must show.
        backend.list("works").add(new JSONObject().put("sid", nora.uid * 10).put("uid", nora.uid).put("song_name", "Blue Bird"));
        UserSpaceActivity space = space();
        View tabs = space.findViewById(R.id.activity_user_space_tab_layout);
        String works = space.getString(R.string.works);
        // The fragment's view must exist too, since the tab click switches that fragment's pager.
        assertTrue(Waits.until(() -> ShownTexts.find(tabs, works) != null
                && space.getSupportFragmentManager().findFragmentByTag("UserSpaceFragment").getView() != null));

        ShownTexts.find(tabs, works).performClick();

        ViewPager pager = space.findViewById(R.id.view_pager);
        // Page index 1 is the works page; the adapter may be set after the click, hence the null
        // check.
        assertTrue(Waits.until(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1));
        // The works list lives in a child fragment of UserSpaceFragment, so the search runs over
        // its child fragment manager.
        Fragment page = ((UserSpaceFragment) space.getSupportFragmentManager().findFragmentByTag("UserSpaceFragment"))
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof UserWorksFragment).findFirst().get();
        assertTrue(Waits.until(() -> ShownTexts.find(page.requireView(), "Blue Bird") != null));
    }

    @Test
    public void theTabTitlesEachTakeTheirOwnWidthRatherThanRunTogether() throws Exception {
        UserSpaceActivity space = space();
        ViewGroup tabs = space.findViewById(R.id.activity_user_space_tab_layout);
        String works = space.getString(R.string.works);
        assertTrue(Waits.until(() -> ShownTexts.find(tabs, works) != null));
        View page = space.getWindow().getDecorView();
        // An exact 1080 x 1920 measure and layout gives the tab labels real screen positions,
        // which setup alone does not.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);

        int[] dataAt = new int[2];
        int[] worksAt = new int[2];
        ShownTexts.find(tabs, space.getString(R.string.user_data)).getLocationOnScreen(dataAt);
        ShownTexts.find(tabs, works).getLocationOnScreen(worksAt);
        // The left edges of the first two tabs lie one line_172px apart, so each tab takes that
        // fixed width rather than its text's width.
        assertEquals(space.getResources().getDimensionPixelSize(R.dimen.line_172px), worksAt[0] - dataAt[0]);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void draggingTheWorksListUpFoldsTheHeaderAway() throws Exception {
        // Forty works make the list taller than the screen, so there is room to drag.
        for (int i = 0; i < 40; i++) {
            backend.list("works").add(new JSONObject().put("sid", nora.uid * 100 + i).put("uid", nora.uid).put("song_name", "Work " + i));
        }
        UserSpaceActivity space = space();
        View tabs = space.findViewById(R.id.activity_user_space_tab_layout);
        String works = space.getString(R.string.works);
        assertTrue(Waits.until(() -> ShownTexts.find(tabs, works) != null));
        ShownTexts.find(tabs, works).performClick();
        ViewPager pager = space.findViewById(R.id.view_pager);
        assertTrue(Waits.until(() -> ShownTexts.find(pager, "Work 0") != null && pager.getCurrentItem() == 1));
        // The pager slides to the works page as it is drawn (the window is 1080 x 1920).
        View page = space.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window, which advances the pager's slide; the works page is
        // fully in view when scrollX equals one page width.
        assertTrue(Waits.untilTicking(() -> {
            page.draw(canvas);
            return pager.getScrollX() == pager.getWidth();
        }));

        // A finger drags up the list, given to the list itself in its own coordinates, a frame a move.
        View list = (View) ShownTexts.find(pager, "Work 0").getParent();
        long down = SystemClock.uptimeMillis();
        // Coordinates are in the list's own space, so the finger starts mid-width at 300 px down.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 540, 300, 0));
        // Moves run from 270 to -600 in 30 px steps, 30 moves for a 900 px drag up.
        for (int y = 270; y >= -600; y -= 30) {
            // 16 ms of looper time per move lets frame-driven scrolling advance between events.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 540, -600, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // A negative top means the app bar has scrolled partly off the top, i.e. the header folded
        // away.
        assertTrue(space.findViewById(R.id.app_bar_layout).getTop() < 0);
    }

    /** Picks the row of the space's more menu, once the menu's button shows. */
    private static void pickFromTheMoreMenu(View more, int row) throws Exception {
        // The more button appears only once the space has loaded.
        assertTrue(Waits.until(() -> more.getVisibility() == View.VISIBLE));
        more.performClick();
        // The menu is the ListView inside the latest dialog's window.
        ListView menu = ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The row index is positional in the menu's adapter, and the item id is taken from that
        // adapter.
        menu.performItemClick(menu.getChildAt(row), row, menu.getAdapter().getItemId(row));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blackListingFromTheMoreMenuIsKeptByTheServer() throws Exception {
        UserSpaceActivity space = space();

        // Row 1 is expected to lead to the block confirmation.
        pickFromTheMoreMenu(space.findViewById(R.id.more), 1);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShownTexts.find(confirm, "Block this user?") != null);
        ShownTexts.find(confirm, space.getString(R.string.ok)).performClick();

        // The block must reach the server list "blacks:<me>".
        assertTrue(Waits.until(() -> backend.list("blacks:" + me.uid).contains(nora.uid)));
        assertTrue(Waits.until(() -> "Blocked".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aVipDeletingTheirVisitFromTheMoreMenuTakesItOffTheirVisits() throws Exception {
        UserInfo self = new UserInfo();
        self.uid = me.uid;
        // Marks me as VIP in the app's cached user info, which the menu consults.
        self.setVip(true);
        UserManager.getInstance().setUserInfo(self);
        // The list is polled as it stands, so the server's later changes to it are seen here.
        List<Object> visits = backend.list("visits:" + nora.uid);
        UserSpaceActivity space = space();
        // Opening nora's space records me's visit on the server before the menu is used.
        assertTrue(Waits.until(() -> !visits.isEmpty()));

        pickFromTheMoreMenu(space.findViewById(R.id.more), 0);

        // Row 0 deletes the visit, emptying nora's visit list.
        assertTrue(Waits.until(visits::isEmpty));
        assertTrue(Waits.until(() -> "Your visit was deleted".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theMoreMenuAndItsVipAskReadAsWords() throws Exception {
        UserInfo self = new UserInfo();
        self.uid = me.uid;
        // VIP is left unset, so the delete row must ask to get VIP instead of deleting.
        UserManager.getInstance().setUserInfo(self);
        View more = space().findViewById(R.id.more);
        assertTrue(Waits.until(() -> more.getVisibility() == View.VISIBLE));
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The assertion message names the missing row.
        for (String row : new String[] {"Delete my visit", "Report this user", "Share profile"}) {
            assertTrue(row, ShownTexts.find(menu, row) != null);
        }

        ListView list = ShownTexts.find(menu, ListView.class);
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();

        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShownTexts.find(ask, "Only VIP members can delete their visits.") != null);
        assertTrue(ShownTexts.find(ask, "Get VIP") != null);
    }

    @Test
    public void theirSpaceShowsTheIntimacyWithThemAndThatTheyAreOnesCouple() throws Exception {
        // Intimacy is added without a pairing, so the space must show the number "120".
        CoupleEndpoints.addIntimacy(backend, me.uid, nora.uid, 120);
        UserSpaceActivity space = space();
        UserSpaceViewModel model = new ViewModelProvider(space.getSupportFragmentManager().findFragmentByTag("UserSpaceFragment"))
                .get(UserSpaceViewModel.class);
        assertTrue(Waits.until(() -> "120".equals(model.getUiStateFlow().getValue().getIntimacyValue())));
        // Closes the first space so the second one loads fresh; space() then reassigns screen, and
        // close() tears down the new one.
        screen.pause().stop().destroy();

        // After pairing, the intimacy slot is expected to show the couple label instead of a
        // number.
        CoupleEndpoints.pair(backend, me.uid, nora.uid);
        UserSpaceViewModel again = new ViewModelProvider(space().getSupportFragmentManager().findFragmentByTag("UserSpaceFragment"))
                .get(UserSpaceViewModel.class);
        String couple = space.getString(R.string.couple);
        assertTrue(Waits.until(() -> couple.equals(again.getUiStateFlow().getValue().getIntimacyValue())));
    }

    /**
     * Returns every text of the node in order, or an empty list when it has none.
     */
    private static List<String> texts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        for (int i = 0; texts != null && i < texts.size(); i++) {
            out.add(texts.get(i).getText());
        }
        return out;
    }

    /** The header's numbers row entry whose texts hold the label, or null. */
    private static SemanticsNode entry(ComposeView header, String label) {
        if (header.getChildCount() == 0) {
            return null;
        }
        ViewRootForTest root = (ViewRootForTest) header.getChildAt(0);
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null && texts(node).contains(label)) {
                return node;
            }
        }
        return null;
    }

    @Test
    public void theKRoomTheyAreInIsShownByItsName() throws Exception {
        Backend.Account host = backend.register("+886-956" + Numbers.unique(), "pw");
        // Offset from Numbers.unique to give a room id distinct between runs.
        int rid = (int) (Numbers.unique()) + 700000;
        backend.list("party_rooms").add(new JSONObject().put("rid", rid).put("rname", "Night Hall").put("uid", host.uid));
        // Joins nora to the host's room so the server reports her as inside it.
        KRooms.get().join(KRooms.get().room(rid, host.uid).rid, nora.uid, "Nora", "", "");
        try {
            ComposeView info = space().findViewById(R.id.compose_view_user_info);
            // The row text is the in-room label, one space, then the room name.
            String row = screen.get().getString(R.string.in_ktv_room) + " Night Hall";
            assertTrue(Waits.until(() -> entry(info, row) != null));
        } finally {
            // Leaving in finally keeps nora out of the room for later tests.
            KRooms.get().leave(rid, nora.uid);
        }
    }

    @Test
    public void theHeaderOfAUserInNoClanHasNoEmptyClanLine() throws Exception {
        ComposeView header = space().findViewById(R.id.compose_view_header);
        String id = "ID: " + nora.uid;
        // The ID line showing means the header has composed with nora's data.
        assertTrue(Waits.until(() -> header.getChildCount() > 0 && SemanticsOwnerKt.getAllSemanticsNodes(
                ((ViewRootForTest) header.getChildAt(0)).getSemanticsOwner(), true, true).stream().anyMatch(n -> texts(n).contains(id))));

        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) header.getChildAt(0)).getSemanticsOwner(), true, true)) {
            // No semantics node may carry an empty text, which an empty clan line would add.
            assertFalse(texts(node).contains(""));
        }
    }

    @Test
    public void theirHonorsCountOpensTheirRankRecord() throws Exception {
        // Two honors, so the honors count must read "2".
        backend.list("honors:" + nora.uid).add(new JSONObject().put("title", "Weekly").put("name", "Top 1"));
        backend.list("honors:" + nora.uid).add(new JSONObject().put("title", "Monthly").put("name", "Top 10"));
        ComposeView header = space().findViewById(R.id.compose_view_header);
        String honors = screen.get().getString(R.string.rank_num);
        assertTrue(Waits.until(() -> entry(header, honors) != null && texts(entry(header, honors)).contains("2")));

        SemanticsConfigurationKt.getOrNull(entry(header, honors).getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();

        Intent started;
        // Skips other started activities until the rank record screen appears or the queue is
        // empty.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !RankRecordActivity.class.getName().equals(started.getComponent().getClassName()));
        // The rank record must open for nora's uid.
        assertEquals(nora.uid, started.getIntExtra("extra_uid", 0));
    }

    @Test
    public void theirRecentlyPlayedGamesShowTheirNamesAndATapOpensTheGame() throws Exception {
        // jump_type 2 with a URL; the tap is expected to open that URL in the web view screen.
        backend.list("recent_games:" + nora.uid).add(new JSONObject().put("game_id", 3).put("name", "Domino")
                .put("jump_type", 2).put("jump_url", "http://game.example/3"));
        UserSpaceActivity space = space();
        ComposeView info = space.findViewById(R.id.compose_view_info);
        assertTrue(Waits.until(() -> entry(info, "Domino") != null));
        View root = space.getWindow().getDecorView();
        // An exact measure and layout is needed so the game name gets real bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        // Merging is off here, so the name's own text node is found rather than its clickable
        // parent.
        SemanticsNode name = SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) info.getChildAt(0)).getSemanticsOwner(), false, true)
                .stream().filter(n -> texts(n).contains("Domino")).findFirst().get();
        // A zero height would mean the name is laid out but not visible; the bounds are printed on
        // failure.
        assertTrue(name.getBoundsInRoot().toString(), name.getBoundsInRoot().getHeight() > 0);
        SemanticsConfigurationKt.getOrNull(entry(info, "Domino").getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !BaseWebViewActivity.class.getName().equals(started.getComponent().getClassName()));
        // The game's URL is passed unchanged in "base_webview_url".
        assertEquals("http://game.example/3", started.getStringExtra("base_webview_url"));
    }

    @Test
    public void theirRecentGamesTitleAndCopiedIdReadAsWords() throws Exception {
        backend.list("recent_games:" + nora.uid).add(new JSONObject().put("game_id", 3).put("name", "Domino"));
        UserSpaceActivity space = space();
        ComposeView info = space.findViewById(R.id.compose_view_info);
        // Searched unmerged, so the title text is found even when it is not inside a clickable
        // node.
        assertTrue(Waits.until(() -> info.getChildCount() > 0 && SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) info.getChildAt(0)).getSemanticsOwner(), false, true)
                .stream().anyMatch(n -> texts(n).contains("Recently played"))));

        ComposeView header = space.findViewById(R.id.compose_view_header);
        String id = "ID: " + nora.uid;
        // Waiting for no calls keeps a later server response from changing the header after the
        // tap.
        assertTrue(Waits.until(() -> entry(header, id) != null && Waits.callsRunning() == 0));
        SemanticsConfigurationKt.getOrNull(entry(header, id).getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Tapping the ID copies it and shows the "Copied" toast at once.
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVipEntryOfAUserWithoutVipOpensTheVipCentresPayPage() throws Exception {
        ComposeView info = space().findViewById(R.id.compose_view_user_info);
        String vip = screen.get().getString(R.string.vip);
        // Waiting for no calls ensures the VIP state from the server has arrived, so the tap acts
        // for a user without VIP.
        assertTrue(Waits.until(() -> entry(info, vip) != null && Waits.callsRunning() == 0));

        SemanticsConfigurationKt.getOrNull(entry(info, vip).getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();

        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !BaseWebViewActivity.class.getName().equals(started.getComponent().getClassName()));
        // A user without VIP gets the pay page, marked by the query parameter toPay=1.
        assertEquals("1", android.net.Uri.parse(started.getStringExtra("base_webview_url")).getQueryParameter("toPay"));
    }
}
