/*
 * Drives the main screen's home page under Robolectric against the ApiServer backend. home() signs
 * a fresh account in, seeds song modules 31 and 32 and a K room at the head of module 31's feed,
 * then builds MainActivity and waits for the module tabs and the 512 data event. Tests reach each
 * module's RecyclerView through songs(), then tap tabs, rows or the more list, or scroll a list to
 * its end with ListEnds, and check row counts, the pager's item or the started intent. Every test
 * here calls home() first, which sets screen for closed() to tear down.
 */
package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.event.EventBus;

import com.hou.ev.R;
import com.quavovo.hsing.activity.ListEnds;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BottomTabs;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.GTAccount;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.KRooms;
import session.SessionStore;

/**
 * The home page's modules: a module's tab, or its row in the more list, turns to its page, which
 * shows its songs from the server; the first module's feed scrolled to its end shows its next page,
 * and the K room at its top is heard as a preview.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeModuleTabTest {
    private ActivityController<MainActivity> screen;
    /**
     * Set by moduleData when an event of id 512 arrives; home() waits on it. It is never reset,
     * since JUnit builds a new instance for each test.
     */
    private boolean dataBound;
    /**
     * Registered in home() and unregistered in closed().
     */
    private final EventBus.EventListener moduleData = msg -> dataBound = true;
    /**
     * The account home() registers and signs in; its uid is also the uid on every seeded song.
     */
    private Backend.Account me;
    /**
     * Id of the K room placed first in module 31's feed; the preview test looks up its users.
     */
    private int rid;

    @After
    public void closed() {
        // EventBus is a singleton, so a listener left registered would carry into later tests.
        EventBus.getInstance().unregister(moduleData);
        // screen is set only by home().
        screen.pause().stop().destroy();
    }

    /**
     * Lists module id on the backend and fills its song list with songs entries, all owned by uid.
     * Song i gets id id*10+i, so module 31's second song (i = 1) is 311, the id the work-page test
     * expects.
     */
    private static void module(Backend backend, int id, int songs, int uid) throws Exception {
        backend.list("recom_modules").add(new JSONObject().put("id", id).put("name", "Module " + id));
        List<Object> list = backend.list("recom_songs:" + id);
        // Cleared so the module holds exactly the given count, whatever the backend held before.
        list.clear();
        for (int i = 0; i < songs; i++) {
            list.add(new JSONObject().put("id", id * 10 + i).put("uid", uid)
                    .put("song", new JSONObject().put("song_id", id * 10 + i).put("song_name", "Song " + i).put("singer", "Dee")));
        }
    }

    /**
     * The main screen, its home page showing the server's two modules (a K room atop the first):
     * the module list's answer, then the modules' data (512) bound again.
     */
    private Fragment home() throws Exception {
        // 25 songs fill a first page of 20 and leave 5 for the next; module 32 gets 2.
        return home(25, 2);
    }

    private Fragment home(int firstModuleSongs, int secondModuleSongs) throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        // A new number on each run: "138" followed by nanoTime mod 100000000.
        me = backend.register("138" + System.nanoTime() % 100000000, "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // Stores the same number, password, uid and token in SessionStore.
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        // Cleared before seeding so the tabs show only modules 31 and 32, in that order.
        backend.list("recom_modules").clear();
        // A new-user gift task on offer, so the page's gift widget shows.
        if (backend.list("new_user_tasks").isEmpty()) {
            backend.list("new_user_tasks").add(new org.json.JSONObject().put("type", 1).put("awards", new org.json.JSONArray()));
        }
        module(backend, 31, firstModuleSongs, me.uid);
        module(backend, 32, secondModuleSongs, me.uid);
        rid = 830000 + (int) (System.nanoTime() % 10000);
        // Creates the room on KRooms, so a preview entering it has a room to join.
        KRooms.get().room(rid, 7001);
        List<Object> rooms = backend.list("recom_rooms:31");
        rooms.clear();
        // pos 0 puts the room on the feed's first row, so songs start at row 1.
        rooms.add(new JSONObject().put("pos", 0).put("rid", rid).put("rname", "Evening choir"));
        // Registered before setup, so an event sent while the activity starts is caught.
        EventBus.getInstance().register(moduleData, 512);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment home = screen.get().fragments.get(0);
        // Waits for the bound data, the view and the second tab's text, so tests can use the tabs
        // at once.
        assertTrue(Waits.until(() -> dataBound && home.getView() != null && ShownTexts.find(home.requireView().findViewById(R.id.tab_layout), "Module 32") != null));
        return home;
    }

    /**
     * Needs a prior layout, since before it width and height are 0. The offset call moves the box
     * into page coordinates through each parent between view and page.
     */
    private static Rect boxIn(ViewGroup page, int id) {
        View view = page.findViewById(id);
        Rect box = new Rect(0, 0, view.getWidth(), view.getHeight());
        page.offsetDescendantRectToMyCoords(view, box);
        return box;
    }

    /**
     * Root view of the RecomDataFragment for moduleId among home's child fragments; null when none
     * matches.
     */
    private static RecyclerView songs(Fragment home, int moduleId) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof RecomDataFragment && ((RecomDataFragment) f).getModuleId() == moduleId) {
                return (RecyclerView) f.requireView();
            }
        }
        return null;
    }

    @Test
    public void tappingAModulesTabShowsItsSongs() throws Exception {
        Fragment home = home();
        ViewGroup page = (ViewGroup) home.requireView();
        // A new user's gift widget shows on the page, away from the tabs.
        assertTrue(Waits.until(() -> page.findViewById(R.id.composeViewGiftWidget).getVisibility() == View.VISIBLE));
        // Measured and laid out at 1080x1920 so the boxes compared below have real sizes and
        // places.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertFalse(Rect.intersects(boxIn(page, R.id.composeViewGiftWidget), boxIn(page, R.id.tab_layout)));

        // On the main screen the toolbar lies above the page, not over its tabs.
        ViewGroup main = screen.get().findViewById(R.id.rl_parent);
        // Laid out from the activity's root so the toolbar and the page's tabs share one
        // coordinate space.
        main.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        main.layout(0, 0, 1080, 1920);
        View tabs = page.findViewById(R.id.tab_layout);
        Rect tabsBox = new Rect(0, 0, tabs.getWidth(), tabs.getHeight());
        main.offsetDescendantRectToMyCoords(tabs, tabsBox);
        assertFalse(Rect.intersects(tabsBox, boxIn(main, R.id.tool_bar)));
        ShownTexts.find(tabs, "Module 32").performClick();

        ViewPager pager = home.requireView().findViewById(R.id.recycler_view_layout);
        // Index 1 is the second module, 32.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView songs = songs(home, 32);
        // Module 32 has 2 songs and no room, so its list holds 2 rows.
        assertTrue(Waits.until(() -> songs.getAdapter().getItemCount() == 2));
    }

    @Test
    public void theFeedScrolledToItsEndShowsTheModulesNextPage() throws Exception {
        RecyclerView feed = songs(home(), 31);

        // The feed is drawn again before the page comes: its last row is bound once more.
        ListEnds.drawnTwiceAt(feed, 19);

        // The second page holds the module's last 5 songs, under its room, and the asking stops there.
        assertTrue(Waits.until(() -> feed.getAdapter().getItemCount() == 6 && Waits.callsRunning() == 0));
        // Flushes the main looper; an unchanged count of 6 shows no third page came. 6 is the room
        // row plus 25 − 20 = 5 songs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, feed.getAdapter().getItemCount());
    }

    @Test
    public void aModulesPageScrolledToItsEndShowsItsNextPage() throws Exception {
        RecyclerView songs = songs(home(25, 25), 32);
        // The first page holds 20 of module 32's 25 songs.
        assertEquals(20, songs.getAdapter().getItemCount());

        ListEnds.drawnTwiceAt(songs, 19);

        // 20 + 5 = 25: the second page is added after the first.
        assertTrue(Waits.until(() -> songs.getAdapter().getItemCount() == 25 && Waits.callsRunning() == 0));
    }

    @Test
    public void aModulesPageThatFailedToComeIsAskedAgainAtTheEnd() throws Exception {
        RecyclerView songs = songs(home(25, 25), 32);
        ApiServer server = ApiServer.start();
        // Keeps the current handler so it can be put back.
        ApiServer.Handler data = Waits.routeOf("Recom.getModuleData");
        // Every page request now gets a 500 with an empty body.
        server.route("Recom.getModuleData", request -> new ApiServer.Response(500, ""));
        try {
            ListEnds.drawnTwiceAt(songs, 19);
            assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored in finally, so the retry below gets real pages even if the steps above
            // fail.
            server.route("Recom.getModuleData", data);
        }

        // Reaching the end again must ask once more; with the route restored the count rises to
        // 25.
        ListEnds.drawnTwiceAt(songs, 19);

        assertTrue(Waits.until(() -> songs.getAdapter().getItemCount() == 25 && Waits.callsRunning() == 0));
    }

    @Test
    public void aFeedOfOnlyItsRoomAsksForNoFurtherPage() throws Exception {
        // Module 31 with no songs: its feed holds only the room row.
        RecyclerView feed = songs(home(0, 2), 31);

        ListEnds.drawnTwiceAt(feed, 0);

        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
        // Still 1, so reaching the end of a feed holding only its room added nothing.
        assertEquals(1, feed.getAdapter().getItemCount());
    }

    @Test
    public void theKRoomAtTheTopOfTheFeedIsPreviewedWhenThePageShowsAgain() throws Exception {
        home();

        // The user looks at the karaoke tab and comes back: the feed shown again previews its top row, the room.
        BottomTabs.tap(screen.get(), 1);
        // Idling lets the tab switch's pending work run before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        BottomTabs.tap(screen.get(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The preview has joined the user to room rid, as seen on KRooms' side.
        assertTrue(Waits.until(() -> KRooms.get().find(rid).users.containsKey(me.uid)));
    }

    /** A song row of the feed opens its work's page, the feed's songs around it. */
    @Test
    public void aSongRowOfTheFeedOpensItsWorkPage() throws Exception {
        RecyclerView feed = songs(home(), 31);
        // Laid out so findViewHolderForAdapterPosition finds bound rows.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        // Row 0 is the module's room, row 2 its second song.
        View row = feed.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Song 1 - Dee", ((TextView) row).getText().toString());
        // Drains intents started earlier, so the next read is the one the click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Forgets what the main screen started before.
        }
        row.performClick();

        Intent work = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendsSongActivity.class.getName(), work.getComponent().getClassName());
        // extra_ids holds the module's song ids without the room: index 1 is 31*10+1 = 311.
        // Position 1 is adapter row 2 less the room row.
        assertEquals(311, (int) work.getIntegerArrayListExtra("extra_ids").get(1));
        assertEquals(1, work.getIntExtra("extra_position", -1));
    }

    @Test
    public void pickingAModuleInTheMoreListTurnsToIt() throws Exception {
        Fragment home = home();

        home.requireView().findViewById(R.id.iv_more_label).performClick();
        // The more list is a PopupWindow; the latest one shown is it.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShownTexts.find(more.getContentView(), "Module 32").performClick();

        // Picking module 32 turns the pager to index 1, as its tab does.
        assertEquals(1, ((ViewPager) home.requireView().findViewById(R.id.recycler_view_layout)).getCurrentItem());
    }

    @Test
    public void theMoreButtonBesideTheTabsTakesATapAndListsTheModules() throws Exception {
        ViewGroup page = (ViewGroup) home().requireView();
        // A touch sent at the button's centre through the page, so a view lying over it would take
        // the tap instead.
        TapTargets.touchCentre(page, page.findViewById(R.id.iv_more_label));

        PopupWindow modules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(modules != null && modules.isShowing());
        assertTrue(ShownTexts.find(modules.getContentView(), "Module 32") != null);
        // Waits for calls still running to end before teardown.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }
}
