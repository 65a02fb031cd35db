/*
 * Tests the main screen's live tab against a backend where an anchor has started a live titled
 * with their uid. Each test attaches LiveRoomRecommendFragment to a minimal BasicActivity host. It
 * finds the anchor's card by scanning the RecyclerView's children for that title. One test clicks
 * the card and builds the room screen from the started intent, one ends the live and refreshes,
 * and one checks the followed mark. close() undoes the shared state in order: it leaves any room,
 * destroys the host, clears the prepared list, ends the live and stops the keep-live.
 */
package com.quavovo.hsing.room.live.ui;

import static com.quavovo.hsing.activity.Waits.until;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import JNI.pack.ProtoInterface;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;
import live.entry.LiveRoomEntry;
import live.entry.LiveRoomService;

/** The main screen's live tab: the lives that anchors start are listed (a followed anchor's card marked so), a click enters one, an ended live leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomRecommendFragmentTest {
    /** The main screen that holds the live tab. */
    public static class HomeScreen extends BasicActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // This only gives the fragment a base layout; the tests add the tab into
            // android.R.id.content.
            setContentView(R.layout.activity_base);
        }
    }

    private Backend backend;
    private Backend.Account viewer;
    private Backend.Account anchor;
    private String title;
    /**
     * Set only by the test that enters the room. close() leaves the room and destroys it when
     * present.
     */
    private ActivityController<LiveRoomWrapperActivity> room;
    /**
     * Set by open(). close() destroys it unconditionally, so every test here calls open().
     */
    private ActivityController<HomeScreen> home;

    @Before
    public void setUp() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        viewer = backend.register("+886-931" + Numbers.unique(), "pw");
        anchor = backend.register("+886-932" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = viewer.uid;
        HSingApplication.getInstance().token = backend.openSession(viewer);
        // Clearing the user cache keeps data from an earlier test's account out of this one.
        UserManager.getInstance().clear();
        // Paired with stopKeepLive in close().
        Waits.startKeepLive();
        // The uid makes the title unique, so card() matches only this test's live.
        title = "Moonlight " + anchor.uid;
        // The anchor's client starts the live.
        LiveRooms.get().createLive(anchor.uid, title, "", 0, "", System.currentTimeMillis());
    }

    @After
    public void close() {
        if (room != null) {
            LiveRoomEntry.getInstance().leaveRoom();
            room.pause().stop().destroy();
        }
        // The live tab listens on the app's event bus until its screen is destroyed.
        home.pause().stop().destroy();
        // The rooms of the list stay with the room entry until the next entry; later tests enter afresh.
        LiveRoomEntry.getInstance().getPrepareDataList().clear();
        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        ProtoInterface.getInstance().stopKeepLive();
    }

    private HomeScreen open() {
        home = Robolectric.buildActivity(HomeScreen.class).setup();
        return home.get();
    }

    private LiveRoomRecommendFragment liveTab(HomeScreen home) {
        LiveRoomRecommendFragment fragment = new LiveRoomRecommendFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aStartedLiveIsListedAndEnteredFromTheList() throws Exception {
        HomeScreen home = open();
        LiveRoomRecommendFragment fragment = liveTab(home);
        // The list fills later, and card() returns null until a child shows the title.
        assertTrue(until(() -> card(fragment) != null));

        card(fragment).performClick();

        Intent enter = shadowOf(home).getNextStartedActivity();
        assertNotNull(enter);
        assertEquals(LiveRoomWrapperActivity.class.getName(), enter.getComponent().getClassName());
        // The click hands the room screen the anchor's uid under extra_anchor_uid. The default 0
        // would mean the extra was missing.
        assertEquals(anchor.uid, enter.getIntExtra("extra_anchor_uid", 0));
        room = Robolectric.buildActivity(LiveRoomWrapperActivity.class, enter).setup();
        // Joining is checked on both sides: the client's service reports joined, and the anchor's
        // room lists the viewer.
        assertTrue(until(() -> LiveRoomService.Companion.getInstance().isJoined()));
        assertTrue(LiveRooms.get().room(anchor.uid).users.containsKey(viewer.uid));
    }

    @Test
    public void anEndedLiveLeavesTheList() throws Exception {
        HomeScreen home = open();
        LiveRoomRecommendFragment fragment = liveTab(home);
        assertTrue(until(() -> card(fragment) != null));

        LiveRooms.get().finishLive(anchor.uid, System.currentTimeMillis());
        // The refresh is called directly so that the list reloads after the live has ended.
        fragment.refreshRoomList();

        assertTrue(until(() -> card(fragment) == null));
    }

    @Test
    public void aFollowedAnchorsCardIsMarkedFollowed() throws Exception {
        // Following is written straight into the viewer's follow list in the backend, before the
        // tab loads.
        backend.list("follows:" + viewer.uid).add(anchor.uid);

        LiveRoomRecommendFragment fragment = liveTab(open());

        // The card and the mark are polled together because the mark may appear after the card.
        assertTrue(until(() -> card(fragment) != null && card(fragment).findViewById(R.id.tvFocus).getVisibility() == View.VISIBLE));
    }

    /** The card of the anchor's room in the list, or null. */
    private View card(LiveRoomRecommendFragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children that are currently laid out are scanned, so a card scrolled off screen
            // reads as null.
            if (ShownTexts.find(list.getChildAt(i), title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
