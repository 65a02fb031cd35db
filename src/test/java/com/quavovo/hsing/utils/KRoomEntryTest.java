/*
 * Runs the karaoke tab of MainActivity against rooms seeded at the head of the backend's
 * party_rooms list. Tests tap rooms in the tab's RecyclerView, build the KRoomWrapperActivity the
 * app starts, and read KRoomHandler's current room and fragment. setUp signs a user in and points
 * the process-wide handler at this test's Application. Every controller is recorded in screens and
 * every room in rooms, so tearDown can destroy the screens newest first, close the room and take
 * the rooms back out of the backend.
 */
package com.quavovo.hsing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BottomTabs;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.GTAccount;
import com.quavovo.hsing.model.KRoom;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import JNI.pack.ProtoInterface;
import app.util.UserManager;

import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.KRooms;
import session.SessionStore;

/** The room handler as the karaoke tab uses it: a room tapped in the list opens its page; from a room, another asks first. */
@RunWith(RobolectricTestRunner.class)
public class KRoomEntryTest {
    /**
     * Kept in creation order; tearDown walks the list backwards so a room page is destroyed before
     * the main screen.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The very objects added, so removeAll in tearDown finds them; JSONObject does not override
     * equals.
     */
    private final List<JSONObject> rooms = new ArrayList<>();
    private Backend backend;
    private Backend.Account me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("+886-964" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // Saves the login as well as setting uid and token, for code that reads the session store.
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        UserInfo info = new UserInfo();
        info.uid = me.uid;
        // The current user carries the same uid that the room's user set is checked against.
        UserManager.getInstance().setUserInfo(info);
        // The handler lives as long as the process and keeps the Application it was made with.
        Field context = KRoomHandler.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(KRoomHandler.getInstance(), RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        // Closing the room resets the handler, which outlives the test.
        KRoomHandler.getInstance().closeRoom(true);
        backend.list("party_rooms").removeAll(rooms);
    }

    private String addRoom(String name) throws Exception {
        // A per-run id at 40000000 or above; a remainder of 1234567 gives 41234567.
        int rid = 40000000 + (int) (System.nanoTime() % 10000000);
        JSONObject room = new JSONObject().put("rid", rid).put("rname", name).put("pic_url", "");
        rooms.add(room);
        // first, so that the tab's first page holds it whatever rooms other tests left
        backend.list("party_rooms").add(0, room);
        return name;
    }

    /** The main screen on the karaoke tab, its room list showing the rooms added. */
    private RecyclerView karaokeTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(controller);
        main = controller.get();
        // Tab 1 is the karaoke tab. The wait below lasts until every room added so far is shown in
        // the list.
        BottomTabs.tap(main, 1);
        View page = main.fragments.get(main.mainFragment.getViewPager().getCurrentItem()).requireView();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(Waits.until(() -> (list[0] = ShownTexts.find(page.findViewById(R.id.view_pager), RecyclerView.class)) != null
                && rooms.stream().allMatch(r -> ShownTexts.find(list[0], r.optString("rname")) != null)));
        return list[0];
    }

    /** Taps the room in the list and opens the room page that the app starts. */
    private KRoomWrapperActivity tap(RecyclerView list, String name) throws Exception {
        ShownTexts.find(list, name).performClick();
        // Other started activities are consumed and skipped; the poll stops at the first intent
        // for KRoomWrapperActivity.
        Intent[] started = new Intent[1];
        assertTrue(Waits.until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && KRoomWrapperActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }));
        // Robolectric only records the started intent, so the page is built from it here to run
        // its lifecycle.
        ActivityController<KRoomWrapperActivity> room = Robolectric.buildActivity(KRoomWrapperActivity.class, started[0]).setup();
        screens.add(room);
        return room.get();
    }

    private static String shownRoom(KRoomWrapperActivity page) {
        // Rebuilds the label the room fragment shows from the intent's KRoom, for example "Night
        // Songs ID:9101".
        KRoom room = (KRoom) page.getIntent().getSerializableExtra("extra_kroom_info");
        return room.getRname() + " ID:" + room.getRid();
    }

    @Test
    public void aRoomTappedOnTheKaraokeTabOpensItsPage() throws Exception {
        String name = addRoom("Moonlight " + System.nanoTime() % 1000);

        KRoomWrapperActivity page = tap(karaokeTab(), name);

        // The fragment the handler hands out should show the same name and id the page was started
        // with.
        View shown = KRoomHandler.getInstance().getRoomFragment().requireView();
        assertNotNull(ShownTexts.find(shown, shownRoom(page)));
        assertEquals(name, KRoomHandler.getInstance().getCurrentRoom().getRname());
    }

    @Test
    public void aRoomTappedOnTheKaraokeTabIsEnteredBesideTheUsersInIt() throws Exception {
        String name = addRoom("Riverside " + System.nanoTime() % 1000);
        int rid = rooms.get(0).getInt("rid");
        Backend.Account bo = backend.register("+886-965" + Numbers.unique(), "pw");
        // Bo is put in the room first, so entering it makes two users.
        KRooms.get().join(rid, bo.uid, "Bo", "", "");
        // Started here and stopped at the end of the test with stopKeepLive.
        Waits.startKeepLive();

        tap(karaokeTab(), name);

        View topBar = KRoomHandler.getInstance().getRoomFragment().requireView().findViewById(R.id.kroom_bt_rlayout);
        // The top bar shows 2 once the user joins beside Bo, and the server's room then holds
        // exactly both uids.
        assertTrue(Waits.until(() -> ShownTexts.find(topBar, "2") != null));
        assertEquals(Set.of(bo.uid, me.uid), KRooms.get().find(rid).users.keySet());
        // Both users leave so the room holds no one for later tests.
        KRooms.get().leave(rid, bo.uid);
        KRooms.get().leave(rid, me.uid);
        ProtoInterface.getInstance().stopKeepLive();
    }

    @Test
    public void fromARoomAnotherRoomIsEnteredOnlyOnceTheUserConfirms() throws Exception {
        String first = addRoom("Harbor " + System.nanoTime() % 1000);
        String second = addRoom("Lantern " + System.nanoTime() % 1000);
        RecyclerView list = karaokeTab();
        tap(list, first);

        // Kept so the wait can tell a new dialog from one already shown before the second tap.
        Dialog shownBefore = ShadowDialog.getLatestDialog();
        ShownTexts.find(list, second).performClick();

        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != shownBefore && ShadowDialog.getLatestDialog().isShowing()));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The question is expected to name the room the user is in, which is the first one.
        String question = RuntimeEnvironment.getApplication().getString(R.string.enter_room_by_banner, first);
        assertNotNull(ShownTexts.find(ask.getWindow().getDecorView(), question));
        assertNotNull(ShownTexts.find(ask.getWindow().getDecorView(), "Don't remind me again"));
        // Confirming is expected to start the page for the second room.
        ShownTexts.find(ask.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.confirm)).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KRoomWrapperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(second, ((KRoom) next.getSerializableExtra("extra_kroom_info")).getRname());
    }
}
