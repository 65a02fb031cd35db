/*
 * Drives MainActivity under Robolectric against an in-process server whose lists the tests fill
 * before the screen is built, then checks what each bottom tab, toolbar icon and community segment
 * shows, loads or opens. setUp logs one account in, seeds the recommendation modules, songs, party
 * rooms and user labels, routes uncaught main-thread exceptions into crashes, and only then builds
 * the activity, so its first loads see the seeded data. Tests that change data the screen reads
 * when it starts destroy the controller and build a new one. tearDown pauses, stops and destroys
 * whichever controller is held at the end and puts the earlier handler back. select, cellTitled
 * and firstList find the current page, a segment cell and the first list under a view.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;
import com.quavovo.hsing.views.MainToolBarLayout;
import com.quavovo.hsing.views.bottomtab.MainBottomTabLayout;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.HomeClanFragment;
import com.quavovo.hsing.fragment.LiveFragment;
import com.quavovo.hsing.fragment.NewMsgListFragment;
import com.quavovo.hsing.fragment.NewRecomFragment;
import com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment;
import com.quavovo.hsing.model.GTAccount;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.community.FollowedNewsMainFragment;
import com.quavovo.hsing.ui.community.PopularNewsMainFragment;
import com.quavovo.hsing.ui.songbook.SongLibraryHomeFragment;
import com.quavovo.hsing.ui.search.GlobalSearchActivity;
import com.quavovo.hsing.ui.session.SessionManager;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;
import com.quavovo.hsing.views.SegmentedTitleLayout;

import org.json.JSONException;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import JNI.pack.ProtoInterface;
import app.dialog.KroomModeFilterDialog;
import app.event.EventBus;
import app.session.SessionManager2;
import app.util.ChallengerPagerAdapter;
import app.util.PreferenceHelper;
import community.CommunityViewModel;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.Chats;
import hsingserver.LiveRooms;
import search.SearchCategory;
import session.SessionStore;
import tabconfig.TabViewModel;

/** The main screen's bottom tabs, each opening its page, with its list from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    /**
     * Some tests replace it with a new controller; tearDown destroys the one held here, so a test
     * that rebuilds the screen must store the new controller in this field.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Kept in step with controller: every rebuild reassigns both, so helpers such as select read
     * the screen that is open.
     */
    private MainActivity activity;
    private Backend backend;
    /**
     * Collects what the handler set in setUp catches; tests assert it is empty, since the handler
     * takes these exceptions instead of letting them end the run.
     */
    private final List<Throwable> crashes = new ArrayList<>();
    /**
     * The thread's previous handler, put back in tearDown so later tests run with it.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() throws JSONException {
        // The app has started normally (StartActivity), so the screen opens instead of restarting it.
        HSingApplication.launchState = 1;
        Online.set();
        // The tests treat the lists that backend.list returns as the server's data: they clear
        // them and add to them in place, and the screen later shows what was added.
        backend = ApiServer.start().backend();
        // The live tab starts empty, whatever lives earlier tests left on air.
        LiveRooms.get().reset();
        Backend.Account account = backend.register("+886-911000041", "hash41");
        // On a null from register the same number is fetched with findByNumber, so setUp works
        // whether or not that account already exists.
        if (account == null) {
            account = backend.findByNumber("+886-911000041");
        }
        HSingApplication app = HSingApplication.getInstance();
        // The uid and token go on the application and the same login is saved through
        // SessionStore, all before the activity is built, so it starts logged in.
        app.uid = account.uid;
        app.token = backend.openSession(account);
        SessionStore.getInstance(app).saveLogin(new GTAccount(account.number, account.passwd), app.uid, app.token);

        List<Object> modules = backend.list("recom_modules");
        // The key ends in 7, the id of the one module seeded below, so these songs are that
        // module's songs.
        List<Object> songs = backend.list("recom_songs:7");
        List<Object> rooms = backend.list("party_rooms");
        // Each list is cleared before seeding, so the counts asserted later (three songs, two
        // rooms) hold whatever other tests left in them.
        modules.clear();
        songs.clear();
        rooms.clear();
        modules.add(new JSONObject().put("id", 7).put("name", "Hot songs"));
        for (int i = 1; i <= 3; i++) {
            // Three works, ids 701 to 703, owned by the logged-in user;
            // theRecommendTabListsTheServersModules expects exactly three items.
            songs.add(new JSONObject().put("id", 700 + i).put("uid", account.uid));
        }
        // Two rooms with modes 1 and 2; theKaraokeTabListsTheServersRooms expects both names and a
        // count of 2.
        rooms.add(new JSONObject().put("rid", 801).put("rname", "Night choir").put("mode", 1));
        rooms.add(new JSONObject().put("rid", 802).put("rname", "Duet corner").put("mode", 2));
        List<Object> labels = backend.list("userLabels");
        labels.clear();
        // Labels 3, 7 and 12 are what theUsersLabelsAreFetchedAndKept expects to find stored as
        // "3,7,12".
        labels.add(3);
        labels.add(7);
        labels.add(12);

        // What the main thread fails to handle (a coroutine's error, say) would end the app.
        handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Installed before setup() so that failures during the activity's creation are collected
        // as well.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // setup() takes the activity through create, start and resume, so every seeded list must
        // be in place before this line.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Ends the activity's lifecycle; if a test rebuilt the screen, this destroys the newer
        // one, as controller was reassigned.
        controller.pause().stop().destroy();
        Thread.currentThread().setUncaughtExceptionHandler(handler);
    }

    /** Taps a bottom tab, as the user does, and gives the page its time to load. */
    private Fragment select(int tab) throws InterruptedException {
        // The tab is tapped through the tab bar rather than by setting the pager directly.
        BottomTabs.tap(activity, tab);
        assertTrue(Waits.settle());
        // The page is the fragment at the main pager's current index, so this relies on
        // activity.fragments being in the same order as the tabs.
        return activity.fragments.get(activity.mainFragment.getViewPager().getCurrentItem());
    }

    @Test
    public void theUsersLabelsAreFetchedAndKept() throws Exception {
        // The labels are read back from preferences, so this passes only once the screen has
        // fetched them and stored them joined by commas; a fetch time above 0 must be stored with
        // them.
        assertTrue(Waits.until(() -> "3,7,12".equals(PreferenceHelper.getInstance().getString("key_user_labels", ""))));
        assertTrue(PreferenceHelper.getInstance().getLong("key_get_user_label_time", 0L) > 0L);
        // crashes.toString() is the failure message, so any collected exception shows in the
        // report.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void theToolbarHoldsItsMenuAndTheFirstTabsTitleFromTheStart() throws Exception {
        // Waited for, not asserted at once, as the menu may be inflated after setup returns.
        assertTrue(Waits.until(() -> activity.getToolbar().findViewById(R.id.menu_main_song) != null));
        boolean title = false;
        // Only direct children of the toolbar are scanned, so the title layout must sit right
        // under it.
        for (int i = 0; i < activity.getToolbar().getChildCount(); i++) {
            title |= activity.getToolbar().getChildAt(i) instanceof MainToolBarLayout;
        }
        assertTrue(title);
    }

    @Test
    public void eachTabOpensItsPage() throws Exception {
        Class<?>[] pages = {NewRecomFragment.class, LiveFragment.class, SongLibraryHomeFragment.class,
                NewMsgListFragment.class, QuaraLinFragment.class};
        // Tabs are visited from last to first, so each selection is a real change, and tab 0, open
        // at start, is reached by moving back to it from tab 1.
        for (int tab = pages.length - 1; tab >= 0; tab--) {
            Fragment page = select(tab);
            assertEquals(pages[tab], page.getClass());
            assertTrue(page.isResumed());
            // Only the chosen page may be resumed; every other fragment must be paused or further
            // down.
            for (Fragment other : activity.fragments) {
                assertTrue(other == page || !other.isResumed());
            }
        }
    }

    @Test
    public void theSongLibraryTabShowsItsSearchIconWhichATapOpensOnTheAccompaniments() throws Exception {
        // Index 2 is the song library page, the tab whose toolbar shows this search icon.
        select(2);
        View search = activity.getToolbar().findViewById(R.id.menu_main_search_song_library);
        assertTrue(search.isShown());
        // The tap is sent through the whole window at the icon's centre rather than as a direct
        // click on the view.
        TapTargets.touchCentre((ViewGroup) activity.getWindow().getDecorView(), search);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GlobalSearchActivity.class.getName(), started.getComponent().getClassName());
        // The search screen is told its category through the "Category" extra; ACCOMPANY is
        // expected.
        assertEquals(SearchCategory.ACCOMPANY, started.getSerializableExtra("Category"));
    }

    @Test
    public void theHomePagesRankAndPlayingIconsTakeATap() throws Exception {
        ViewGroup screen = (ViewGroup) activity.getWindow().getDecorView();
        View rank = activity.getToolbar().findViewById(R.id.menu_main_rank);
        assertTrue(rank.isShown());
        // Cleared so getNextStartedActivity returns what this tap started, not something launched
        // during setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TapTargets.touchCentre(screen, rank);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), started.getComponent().getClassName());

        // The playing icon beside it takes a tap too; with nothing playing it tells so, title and content.
        assertEquals(null, TapTargets.coverOf(screen, activity.getToolbar().findViewById(R.id.menu_main_song)));
        activity.getToolbar().findViewById(R.id.menu_main_song).performClick();
        // Both the title and the content of the latest dialog are checked, as nothing is playing
        // here.
        assertTrue(ShownTexts.inLatestDialog("Nothing is playing"));
        assertTrue(ShownTexts.inLatestDialog("Pick a song and it will play here."));
    }

    /** Asked for the live page while on it, the screen keeps the live tab and its toolbar. */
    @Test
    public void aJumpToTheLivePageFromItKeepsTheLiveToolbar() throws Exception {
        Fragment page = select(1);
        // Event code 10672 is posted while the live tab shows; the same fragment must still be
        // current after the looper settles.
        EventBus.getInstance().post(new EventBus.EventMessage(10672));
        assertTrue(Waits.settle());
        assertTrue(page == activity.fragments.get(activity.mainFragment.getViewPager().getCurrentItem()));
        // The song library's title in the toolbar would mean the toolbar switched away from the
        // live tab's.
        assertFalse(ShownTexts.in(activity.getToolbar(), activity.getString(R.string.song_library)));
    }

    /** The K-room row's configured tabs, delivered again, show once before the three preset tabs. */
    @Test
    public void theKtvRowsConfiguredTabsShowOnceWhenDeliveredAgain() throws Exception {
        // The key ends in 2, matching the last argument passed to loadTabs below.
        List<Object> tabs = backend.list("ktv_tabs:2");
        // One configured tab is added; the finally block clears the list so later tests see none.
        tabs.add(new JSONObject().put("id", 9).put("name", "Duets").put("icon", "").put("iconRatio", 1).put("link", ""));
        try {
            Fragment page = select(1);
            TabViewModel model = new ViewModelProvider(page).get(TabViewModel.class);
            // Loaded twice with the same arguments: one configured tab plus the three preset ones
            // gives 4, and a repeated delivery must not add the configured tab again.
            model.loadTabs(0, 20, 2);
            assertTrue(Waits.settle());
            model.loadTabs(0, 20, 2);
            assertTrue(Waits.settle());
            assertEquals(4, ((RecyclerView) page.requireView().findViewById(R.id.rv_k_tabs)).getAdapter().getItemCount());
        } finally {
            tabs.clear();
        }
    }

    /** On the live tab, the toolbar's rank, create and live-cast icons are seen and take a tap. */
    @Test
    public void theLiveTabsRankCreateAndLiveCastIconsTakeATap() throws Exception {
        Fragment page = select(1);
        ViewGroup screen = (ViewGroup) activity.getWindow().getDecorView();
        View rank = activity.getToolbar().findViewById(R.id.menu_live_rank);
        assertTrue(rank.isShown());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Cleared just above, so the next started activity is the one this tap opened.
        TapTargets.touchCentre(screen, rank);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveCharmActivity.class.getName(), started.getComponent().getClassName());

        TapTargets.touchCentre(screen, activity.getToolbar().findViewById(R.id.menu_main_create));
        // createPopup is private and read by reflection; getDeclaredField throws
        // NoSuchFieldException if the field is renamed.
        Field popup = MainActivity.class.getDeclaredField("createPopup");
        popup.setAccessible(true);
        assertTrue(popup.get(activity) != null && ((PopupWindow) popup.get(activity)).isShowing());
        ((PopupWindow) popup.get(activity)).dismiss();

        // On the live page the live-cast icon takes the create icon's place.
        ((ViewPager) page.requireView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // Runs the main looper so the inner page change, and the toolbar change that follows it,
        // apply before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        TapTargets.touchCentre(screen, activity.getToolbar().findViewById(R.id.menu_main_live_cast));
        Field castPopup = MainActivity.class.getDeclaredField("liveCastPopup");
        castPopup.setAccessible(true);
        // Only that the live-cast popup was created is checked here, not whether it shows.
        assertTrue(castPopup.get(activity) != null);
    }

    @Test
    public void theCommunitySegmentsEachOpenTheirPage() throws Exception {
        select(3);
        // titles[i] pairs with pages[i]: clicking the cell showing each title must make that class
        // the current, resumed page.
        int[] titles = {R.string.tab_commu, R.string.geyouquan, R.string.home_clan, R.string.tab_msg};
        Class<?>[] pages = {PopularNewsMainFragment.class, FollowedNewsMainFragment.class, HomeClanFragment.class,
                NewMsgListFragment.class};
        for (int i = 0; i < titles.length; i++) {
            String title = HSingApplication.getAppString(titles[i]);
            View cell = cellTitled(activity.getWindow().getDecorView(), title);
            // The title is the failure message, naming the segment whose cell was not found.
            assertTrue(title, cell != null);
            cell.performClick();
            assertTrue(Waits.settle());
            Fragment page = activity.fragments.get(activity.mainFragment.getViewPager().getCurrentItem());
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed());
        }
    }

    /** The community's hot page lists the moments posted on the server, the most liked first. */
    @Test
    public void theHotPageShowsTheMomentsPostedMostLikedFirst() throws Exception {
        Backend.Account poster = backend.register("+886-911000431", "hash431");
        int uid = poster == null ? backend.findByNumber("+886-911000431").uid : poster.uid;
        // Sun has 901 likes against rain's 900, so sun must sit above rain on the hot page.
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Hot rain song").put("likes", 900));
        backend.list("moments").add(new JSONObject().put("uid", uid).put("content", "Hot sun song").put("likes", 901));
        // The main screen opens after they were posted.
        controller.pause().stop().destroy();
        // A new controller replaces the one from setUp, so the screen loads the moments posted
        // above.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        select(3);
        cellTitled(activity.getWindow().getDecorView(), HSingApplication.getAppString(R.string.tab_commu)).performClick();
        Fragment page = activity.fragments.get(activity.mainFragment.getViewPager().getCurrentItem());
        // Waits for the rain post, then compares screen positions: index 1 of each array is the y,
        // and a smaller y for sun means it is placed higher.
        assertTrue(Waits.until(() -> ShownTexts.in(page.requireView(), "Hot rain song")));
        int[] sun = new int[2];
        int[] rain = new int[2];
        ShownTexts.find(page.requireView(), "Hot sun song").getLocationOnScreen(sun);
        ShownTexts.find(page.requireView(), "Hot rain song").getLocationOnScreen(rain);
        assertTrue(sun[1] < rain[1]);
    }

    /** The bottom tabs and the community segments read as words. */
    @Test
    public void theTabTitlesReadAsWords() throws Exception {
        View bottom = activity.findViewById(R.id.rl_bottom_tab);
        // English words in the bottom tab bar, then in the community segments.
        for (String title : new String[] {"Songs", "Karaoke", "Community"}) {
            assertTrue(title, ShownTexts.in(bottom, title));
        }
        select(3);
        for (String title : new String[] {"Messages", "Following", "Clan"}) {
            assertTrue(title, cellTitled(activity.getWindow().getDecorView(), title) != null);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFollowedPageOfALaterMainScreenAsksForItsFeedOnce() throws Exception {
        // On this main screen the followed segment, chosen again, reloads its page; then a new main screen opens.
        BottomTabs.tap(activity, 3);
        // The followed segment is clicked twice on this first screen, the second time while it is
        // already chosen.
        View followed = cellTitled(activity.getWindow().getDecorView(), HSingApplication.getAppString(R.string.geyouquan));
        followed.performClick();
        followed.performClick();
        // Waiting until no call runs keeps the reloads started here out of the count taken on the
        // next screen.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
        controller.pause().stop().destroy();
        ApiServer server = ApiServer.start();
        // The current handler for the followed feed is kept so the counting route can forward to
        // it and the finally block can put it back.
        ApiServer.Handler feeds = Waits.routeOf("Community.getFocusFeeds");
        // Atomic because it is incremented inside the route handler and read from the test's wait.
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // Every request to Community.getFocusFeeds now increments asked and is answered by the
        // kept handler, so the feed data is unchanged.
        server.route("Community.getFocusFeeds", request -> {
            asked.incrementAndGet();
            return feeds.handle(request);
        });
        try {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
            BottomTabs.tap(activity, 3);
            cellTitled(activity.getWindow().getDecorView(), HSingApplication.getAppString(R.string.geyouquan)).performClick();
            // Waits for at least one call and none running, then requires exactly 1: the new
            // screen's followed page must ask once.
            assertTrue(Waits.until(() -> asked.get() > 0 && Waits.callsRunning() == 0));

            assertEquals(1, asked.get());
        } finally {
            // The original route goes back even when an assertion fails, so later tests get the
            // plain handler.
            server.route("Community.getFocusFeeds", feeds);
        }
    }

    /** The segmented title's cell that shows the title. */
    private static View cellTitled(View view, String title) {
        // Inside a SegmentedTitleLayout the cell is the direct child showing the title.
        if (view instanceof SegmentedTitleLayout) {
            ViewGroup segments = (ViewGroup) view;
            for (int i = 0; i < segments.getChildCount(); i++) {
                if (ShownTexts.in(segments.getChildAt(i), title)) {
                    return segments.getChildAt(i);
                }
            }
        }
        // Any ViewGroup, a SegmentedTitleLayout with no matching child included, is searched
        // depth-first through its children; the first match wins, and null comes back when none
        // shows the title.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cellTitled(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theRecommendTabListsTheServersModules() throws Exception {
        Fragment page = select(0);
        View root = page.requireView();
        // The module's name must appear in the tab layout of the recommend page.
        assertTrue(ShownTexts.in(root.findViewById(R.id.tab_layout), "Hot songs"));
        // The first RecyclerView found depth-first is taken as the song list; three seeded works
        // give a count of 3.
        RecyclerView songs = firstList(root.findViewById(R.id.recycler_view_layout));
        assertEquals(3, songs.getAdapter().getItemCount());
        // The works came without their song objects: their rows read no "null".
        assertTrue(Waits.until(() -> songs.getChildCount() > 0));
        assertFalse(ShownTexts.in(songs, "null - null"));
    }

    /** With no modules on the server the songs page says it has no data, not that the network is down. */
    @Test
    public void anEmptyModuleListSaysNoData() throws Exception {
        // Cleared after setUp already built the screen, so the screen is rebuilt to load the empty
        // list.
        backend.list("recom_modules").clear();
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();

        View root = select(0).requireView();
        assertTrue(Waits.until(() -> ShownTexts.in(root, "No data")));
        // isShown as well, so the text must be visible and not just present in the view tree.
        assertTrue(ShownTexts.find(root, "No data").isShown());
        assertFalse(ShownTexts.in(root, "No network, please check your connection"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theRecommendTabsMoreButtonDropsTheModulesOnTheirOwnBackground() throws Exception {
        View root = select(0).requireView();
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode lets the draw below produce real pixels; the window is measured and
        // laid out at 1080 by 1920 so its views get sizes.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        root.findViewById(R.id.iv_more_label).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = popup.getContentView();
        // The popup's own height is used when above 0; otherwise the list may take up to 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), popup.getHeight() > 0
                ? View.MeasureSpec.makeMeasureSpec(popup.getHeight(), View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View item = ShownTexts.find(list, "Hot songs");
        Bitmap drawn = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(drawn));
        // The module's name is drawn on the list's own background, not over the page under it.
        assertEquals(255, Color.alpha(drawn.getPixel(list.getWidth() - 5, (item.getTop() + item.getBottom()) / 2)));
        item.performClick();
        // A tap on the module's item must close the popup.
        assertTrue(!popup.isShowing());
    }

    @Test
    public void theKaraokeTabListsTheServersRooms() throws Exception {
        Fragment page = select(1);
        // The first list under the inner pager is taken as the room list; two seeded rooms give 2.
        RecyclerView rooms = firstList(page.requireView().findViewById(R.id.view_pager));
        assertEquals(2, rooms.getAdapter().getItemCount());
        assertTrue(ShownTexts.in(rooms, "Night choir"));
        assertTrue(ShownTexts.in(rooms, "Duet corner"));
    }

    /** A room row of the karaoke tab spans the list, so a tap beside the room's name still reaches the row. */
    @Test
    public void aKaraokeRoomRowSpansTheList() throws Exception {
        RecyclerView rooms = firstList(select(1).requireView().findViewById(R.id.view_pager));
        ViewGroup screen = (ViewGroup) activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // After a full-screen layout, row 0 must be as wide as the list.
        assertEquals(rooms.getWidth(), rooms.getChildAt(0).getWidth());
    }

    /** The karaoke tab's tag page shows its rooms 20 a page: at the list's end the next page follows, asked once. */
    @Test
    public void theKaraokeTabsTagPagePagesOnAtTheListsEnd() throws Exception {
        // 25 rooms with tag_id 1, ids 811 to 835, join the two from setUp; the tag page must show
        // 20, then 25.
        for (int i = 1; i <= 25; i++) {
            backend.list("party_rooms").add(new JSONObject().put("rid", 810 + i).put("rname", "Tag room " + i).put("tag_id", 1));
        }
        ViewPager pages = select(1).requireView().findViewById(R.id.view_pager);
        // Index 2 of the inner pager is the tag page, read back through
        // ChallengerPagerAdapter.getFragment(2).
        pages.setCurrentItem(2);
        // Not asserted; it only lets the first page's request end before the count.
        Waits.until(() -> Waits.callsRunning() == 0);
        RecyclerView rooms = firstList(((ChallengerPagerAdapter) pages.getAdapter()).getFragment(2).requireView());
        assertEquals(20, rooms.getAdapter().getItemCount());
        // Drawn at index 19, the last of the first 20 rows, to reach the list's end.
        ListEnds.drawnTwiceAt(rooms, 19);
        Waits.until(() -> Waits.callsRunning() == 0 && rooms.getAdapter().getItemCount() > 20);
        Waits.until(() -> Waits.callsRunning() == 0);
        // Exactly 25: the second page of 5 must be added once, so a repeated request would show up
        // as a larger count.
        assertEquals(25, rooms.getAdapter().getItemCount());
        // Drawn at the last row, index 24, so the newest room's text can be found.
        ListEnds.drawnTwiceAt(rooms, 24);
        assertTrue(ShownTexts.in(rooms, "Tag room 25"));
    }

    /** The karaoke tab's room tabs and its empty live list read as words. */
    @Test
    public void theKaraokeTabsTextsReadAsWords() throws Exception {
        View page = select(1).requireView();
        // The room texts are asserted at once, while the empty live text below is waited for.
        assertTrue(ShownTexts.in(page, "My rooms"));
        assertTrue(ShownTexts.in(page, "Recently visited"));
        assertTrue(ShownTexts.in(page.findViewById(R.id.tab_layout), "Rooms"));
        assertTrue(Waits.until(() -> ShownTexts.in(page, "No one is live now")));
    }

    /** On the karaoke tab's live page, the cherished stars' tab reads as words. */
    @Test
    public void theKaraokeTabsLivePageTabsReadAsWords() throws Exception {
        View page = select(1).requireView();
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        // On the inner pager's index 1, the rv_k_tabs list must come to show this tab's text.
        assertTrue(Waits.until(() -> ShownTexts.in(page.findViewById(R.id.rv_k_tabs), "Cherished stars")));
    }

    /** On the karaoke tab's recommended rooms, the mode filter icon shows and a tap opens the mode filter. */
    @Test
    public void theKaraokeTabsModeFilterIconOpensTheModeFilter() throws Exception {
        Fragment page = select(1);
        // The main pager slides to the tab as the screen draws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The whole window is drawn into a 1080 by 1920 bitmap before the icon's visibility is
        // checked.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        View filter = page.requireView().findViewById(R.id.ivModeFilter);
        assertTrue(filter.isShown());
        TapTargets.touchCentre((ViewGroup) activity.getWindow().getDecorView(), filter);
        // The tap must leave a KroomModeFilterDialog as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof KroomModeFilterDialog);
    }

    /** With a song playing, the toolbar's song button opens its play page: the work page on that song. */
    @Test
    public void theSongButtonOpensThePlayingSongsPage() throws Exception {
        // The remainder mod 100000 is scaled by 10 and offset, so the id varies between runs; a
        // remainder of 12345 gives 1923450.
        int sid = (int) (System.nanoTime() % 100000) * 10 + 1800000;
        // The work is put on the server before the play list is set, so the player can find it.
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", HSingApplication.getInstance().uid));
        MediaService player = HSingApplication.getInstance().getMediaService();
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        player.setPlayList(ids);
        player.play();
        // Once playing, the song button opens the play page instead of the dialog seen in
        // theHomePagesRankAndPlayingIconsTakeATap.
        assertTrue(Waits.until(player::isPlaying));
        // Cleared so the next started activity is the one the song button opened.
        shadowOf(HSingApplication.getInstance()).clearNextStartedActivities();

        activity.getToolbar().findViewById(R.id.menu_main_song).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(FriendsSongActivity.class.getName(), opened.getComponent().getClassName());
        int position = opened.getIntExtra("extra_position", -1);
        // extra_position indexes extra_ids and must point at sid; with the extra missing, the -1
        // default would make get throw.
        assertEquals(sid, (int) opened.getIntegerArrayListExtra("extra_ids").get(position));
    }

    /** On the live tab, the create menu drops down the room menu, whose "my room" entry a tap opens. */
    @Test
    public void theRoomMenusEntryOpensItsPage() throws Exception {
        select(1);
        activity.getToolbar().findViewById(R.id.menu_main_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Field popup = MainActivity.class.getDeclaredField("createPopup");
        popup.setAccessible(true);
        // The entry is looked up in the popup's own content view, not in the activity's.
        View entry = ((PopupWindow) popup.get(activity)).getContentView().findViewById(R.id.myRoomText);
        int[] at = new int[2];
        entry.getLocationInWindow(at);
        // The centre is in window coordinates, as the touch goes to the popup's root view.
        float x = at[0] + entry.getWidth() / 2f;
        float y = at[1] + entry.getHeight() / 2f;
        shadowOf(HSingApplication.getInstance()).clearNextStartedActivities();
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point, both with metaState 0, make one tap
        // on the popup's window.
        entry.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        entry.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertTrue(opened != null);
        assertEquals(MyRoomActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A chat that arrives while the main screen is open lights the message tab's dot; reading it puts the dot out. */
    @Test
    public void aChatArrivingLightsTheMessageTabsDotUntilItIsRead() throws Exception {
        Backend.Account bob = backend.register("+886-959" + Numbers.unique(), "pw");
        List<Boolean> badge = new ArrayList<>();
        // Each value the badge emits is added; clear drops anything delivered on observing, so
        // only later changes count.
        new ViewModelProvider(activity).get(CommunityViewModel.class).getMessageBadge().observe(activity, badge::add);
        badge.clear();
        // The chats that earlier tests left have been read.
        SessionManager.getInstance(activity).getSessions(0).forEach(s -> SessionManager2.getInstance(activity).setUnreadCount(s.mId, 0));
        // Started before the chat is sent; the finally block stops it even when the wait fails.
        Waits.startKeepLive();
        try {
            Chats.get().send(bob.uid, HSingApplication.getInstance().uid, false, 35, "are you there", "{\"name\":\"Bob\"}");
            // Waited for until some emission is true, whatever came before it.
            assertTrue(Waits.until(() -> badge.contains(true)));
        } finally {
            ProtoInterface.getInstance().stopKeepLive();
        }
        // Child 3 of the bottom tab layout is the message tab, and its child 1 is the view checked
        // as the dot.
        ViewGroup tab = (ViewGroup) ShownTexts.find(activity.findViewById(R.id.rl_bottom_tab), MainBottomTabLayout.class).getChildAt(3);
        assertEquals(View.VISIBLE, tab.getChildAt(1).getVisibility());

        // The main screen is paused while a private chat with bob is opened and closed, then
        // resumed; after the resume the dot must be gone.
        controller.pause();
        Robolectric.buildActivity(PrivateChatV2Activity.class, new Intent().putExtra("opposite_uid", bob.uid)).setup().pause().stop().destroy();
        controller.resume();
        assertEquals(View.GONE, tab.getChildAt(1).getVisibility());
    }

    /** The messages page lists, on its first visit, a chat that came after the main screen opened, and adds one that arrives while it shows. */
    @Test
    public void theMessagesPageListsTheChatsHeldAndOneArrivingWhileItShows() throws Exception {
        Backend.Account bob = backend.register("+886-959" + Numbers.unique(), "pw");
        // The name carries bob's uid, so the rows looked for below belong to this chat only.
        String info = "{\"name\":\"Bob" + bob.uid + "\"}";
        Waits.startKeepLive();
        try {
            Chats.get().send(bob.uid, HSingApplication.getInstance().uid, false, 35, "are you there", info);
            // The session must be held before the messages tab opens, so its first visit lists the
            // chat.
            assertTrue(Waits.until(() -> SessionManager.getInstance(activity).getSessions(0).stream().anyMatch(s -> s.mUid == bob.uid)));
            select(3);
            cellTitled(activity.getWindow().getDecorView(), HSingApplication.getAppString(R.string.tab_msg)).performClick();
            View page = activity.fragments.get(activity.mainFragment.getViewPager().getCurrentItem()).requireView();
            // A row reads the sender's name, a colon and the text.
            assertTrue(Waits.until(() -> ShownTexts.in(page, "Bob" + bob.uid + ": are you there")));

            Chats.get().send(bob.uid, HSingApplication.getInstance().uid, false, 35, "still up?", info);
            // Sent while the page shows; the new text must appear without reopening it.
            assertTrue(Waits.until(() -> ShownTexts.in(page, "Bob" + bob.uid + ": still up?")));
        } finally {
            ProtoInterface.getInstance().stopKeepLive();
        }
    }

    /**
     * Returns the view itself if it is a RecyclerView, else the first one found depth-first among
     * its children in order, or null.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
