/*
 * Drives the visited-rooms screen under Robolectric against an in-process backend whose
 * "party_rooms" list is emptied before each test and then seeded. Rooms are seeded with user
 * counts to check which two appear as recommendations and that the fold toggle hides and restores
 * that panel. Rooms are entered through the app's own notify path so that the visited list has
 * rows. Further tests check that tapping a row starts the room page, that "Clear all" empties the
 * list, and that an empty backend shows the empty view. The @Before method sets launchState and
 * starts the backend before any activity is built.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.KRoomListFragment;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.utils.KRoomHandler;

import java.util.ArrayList;
import java.util.List;

import app.util.NavUIHelper;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recently visited K rooms: the visited list, and the two most crowded rooms recommended above it. */
@RunWith(RobolectricTestRunner.class)
public class KRoomVisitActivityTest {
    /**
     * Backend handle from ApiServer.start(), set again before each test; addRoom writes seeded
     * rooms into its "party_rooms" list.
     */
    private Backend backend;

    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
        // The room list is cleared before every test, so rooms seeded by an earlier test can't
        // show up as recommendations or change the row counts asserted below.
        backend = ApiServer.start().backend();
        backend.list("party_rooms").clear();
    }

    /**
     * Appends one room object that reuses rid as uid and has an empty pic_url; users is the crowd
     * size the first test ranks by, so 9 and 5 beat 2.
     */
    private static void addRoom(Backend backend, int rid, String name, int users) throws Exception {
        backend.list("party_rooms").add(new JSONObject().put("rid", rid).put("rname", name).put("uid", rid).put("pic_url", "").put("users", users));
    }

    /** Lays the list out as a frame would. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Width is EXACTLY 1080 and height AT_MOST 1920, so the list takes only the height its
        // rows need, and layout then uses that measured height; a RecyclerView creates child views
        // only when laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void theTwoMostCrowdedRoomsAreRecommendedAndThePanelFolds() throws Exception {
        addRoom(backend, 301, "Quiet Corner", 2);
        addRoom(backend, 302, "Night Songs", 9);
        addRoom(backend, 303, "Duets", 5);
        KRoomVisitActivity activity = Robolectric.buildActivity(KRoomVisitActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvRecommendRoom);

        // Three rooms have 2, 9 and 5 users. Only two rows are expected, and the checks below
        // require the 9-user and 5-user rooms and exclude the 2-user one.
        assertTrue(Waits.until(() -> laidOut(list).getChildCount() == 2));
        assertTrue(ShownTexts.in(list, "Night Songs"));
        assertTrue(ShownTexts.in(list, "Duets"));
        assertFalse(ShownTexts.in(list, "Quiet Corner"));
        // The visited list is a KRoomListFragment under the tag "KRoomVisitFragment", the same tag
        // the later tests look it up by.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("KRoomVisitFragment") instanceof KRoomListFragment);

        // The first click folds the panel: the content container goes GONE, so the list inside
        // reports not shown because an ancestor is hidden, and the toggle's label changes to offer
        // showing the rooms again.
        activity.findViewById(R.id.tv_show_hide).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.recommendContent).getVisibility());
        assertFalse(list.isShown());
        assertEquals("Show recommended rooms",
                ((android.widget.TextView) activity.findViewById(R.id.tv_show_hide)).getText().toString());
        // A second click restores VISIBLE and the "Hide" label, so the toggle alternates between
        // the two states.
        activity.findViewById(R.id.tv_show_hide).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommendContent).getVisibility());
        assertEquals("Hide", ((android.widget.TextView) activity.findViewById(R.id.tv_show_hide)).getText().toString());
        assertTrue(ShownTexts.in(activity.getWindow().getDecorView(), "Recently visited K rooms"));
    }

    /** Enters a room the way the app does (a notice to enter it) and opens the room page that starts. */
    private static void enter(int rid, String name) throws Exception {
        // The handler lives as long as the process and keeps the Application it was made with.
        java.lang.reflect.Field context = KRoomHandler.class.getDeclaredField("context");
        // setAccessible allows the reflective write whatever the field's access modifier is. The
        // singleton handler is pointed at this run's Application, so the activity started by the
        // notify call shows up among the starts Robolectric records for it.
        context.setAccessible(true);
        context.set(KRoomHandler.getInstance(), RuntimeEnvironment.getApplication());
        NavUIHelper.openKRoomNotify(rid, name);
        Intent started = null;
        // Each round runs pending main-looper work and then checks for a started activity; 250
        // rounds with a 20 ms sleep cap the sleeping at about five seconds.
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        // Opens the room page from the captured intent, then closes the room through the handler
        // before the caller's next step.
        Robolectric.buildActivity(KRoomWrapperActivity.class, started).setup();
        KRoomHandler.getInstance().closeRoom(true);
    }

    /** The room names the visited list shows, top down. */
    private static List<String> names(RecyclerView list) {
        // Lays the list out first so its rows exist as child views; each row's first child is read
        // as the name TextView, which gives the on-screen order top down.
        laidOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    @Test
    public void theRoomsEnteredAreListedLatestFirstUntilClearAll() throws Exception {
        // The rid is 700000 offset by nanoTime modulo 100000, so these rooms are unlikely to share
        // ids with rooms entered earlier in the same process.
        int rid = 700000 + (int) (System.nanoTime() % 100000);
        addRoom(backend, rid, "Morning Hall", 1);
        addRoom(backend, rid + 1, "Evening Hall", 1);
        // Morning, then Evening, then Morning again gives the expected list Morning, Evening: a
        // repeat visit moves the room to the top rather than adding a second row.
        enter(rid, "Morning Hall");
        enter(rid + 1, "Evening Hall");
        enter(rid, "Morning Hall");

        KRoomVisitActivity activity = Robolectric.buildActivity(KRoomVisitActivity.class).setup().get();
        // The fragment's root view is the RecyclerView itself, so requireView is cast directly.
        RecyclerView visited = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("KRoomVisitFragment").requireView();
        assertEquals(java.util.Arrays.asList("Morning Hall", "Evening Hall"), names(visited));

        // "Clear all" is the item of the toolbar's own menu, built once the toolbar is the action bar.
        assertTrue(Waits.untilTicking(() -> activity.getToolbar().getMenu().findItem(R.id.menu_clear) != null));
        // performIdentifierAction runs the item's handler as a tap would, and afterwards the
        // laid-out list has no rows.
        activity.getToolbar().getMenu().performIdentifierAction(R.id.menu_clear, 0);
        assertTrue(names(visited).isEmpty());
        // A newly built activity also has zero items, so the clear reaches the stored history and
        // not only the open list's adapter.
        KRoomVisitActivity reopened = Robolectric.buildActivity(KRoomVisitActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) reopened.getSupportFragmentManager().findFragmentByTag("KRoomVisitFragment").requireView()).getAdapter().getItemCount());
    }

    @Test
    public void aVisitedRoomTappedOpensItsPage() throws Exception {
        // This base is 800000, a range apart from the previous test's 700000 base.
        int rid = 800000 + (int) (System.nanoTime() % 100000);
        addRoom(backend, rid, "Harbour Hall", 1);
        enter(rid, "Harbour Hall");
        KRoomVisitActivity activity = Robolectric.buildActivity(KRoomVisitActivity.class).setup().get();
        RecyclerView visited = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("KRoomVisitFragment").requireView();

        // The visited list has room on the screen below the recommendations: a finger on its first row.
        ViewGroup page = (ViewGroup) activity.getWindow().getDecorView();
        // The whole decor view is measured EXACTLY 1080 x 1920, so every view gets real screen
        // bounds and a touch at a row's centre lands on that row.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertTrue(visited.getChildCount() > 0);
        // The touch is sent into the page at the row's centre rather than by clicking the row
        // directly, so it goes through the views above the row.
        TapTargets.touchCentre(page, visited.getChildAt(0));

        // A one-element array lets the lambda store the intent it finds, because a lambda can't
        // assign a local variable.
        Intent[] started = new Intent[1];
        assertTrue(Waits.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(KRoomWrapperActivity.class.getName(), started[0].getComponent().getClassName());
        // The started intent must carry a KRoom under "extra_kroom_info" whose rid is the tapped
        // room's.
        assertEquals(rid, ((KRoom) started[0].getSerializableExtra("extra_kroom_info")).getRid());
        KRoomHandler.getInstance().closeRoom(true);
    }

    @Test
    public void withNoRoomsTheEmptyViewShows() throws Exception {
        KRoomVisitActivity activity = Robolectric.buildActivity(KRoomVisitActivity.class).setup().get();
        // The empty view shows from the start: the answer is in when the list is hidden.
        assertTrue(Waits.until(() -> activity.findViewById(R.id.rvRecommendRoom).getVisibility() == View.GONE));
        // The empty view is checked only after the recommendation list has become GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }
}
