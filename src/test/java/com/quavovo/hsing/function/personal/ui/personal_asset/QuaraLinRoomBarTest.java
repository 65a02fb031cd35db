/*
 * Checks the personal asset page's in-room bar. setUp makes the logged-in user follow a friend and
 * lists a party room that the friend owns and watches; each test then opens the asset tab and
 * reads the bar's state from the page's view model. Two tests run CarouselUserSelectedHandler
 * directly with the bar's list to show RoomCarouseDialogFragment: one checks that the red dot goes
 * out, the other that picking the friend starts KRoomWrapperActivity with the room's rid and
 * closes the dialog. tearDown undoes what setUp shared: the listed room, the open room and
 * keep-live.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.quavovo.hsing.activity.Waits.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseDialogFragment;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.QuaraLinCarouselUserBean;
import com.quavovo.hsing.utils.KRoomHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import JNI.pack.ProtoInterface;
import inroom.state.InRoomBarState;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The personal page's room bar: the followed users who are in a room now, as the server lists them; one picked in its carousel takes the user into their K room. */
@RunWith(RobolectricTestRunner.class)
public class QuaraLinRoomBarTest {
    private ActivityController<MainActivity> controller;
    private Backend backend;
    /**
     * Kept so tearDown can remove this very object from the shared party_rooms list.
     */
    private JSONObject room;
    /**
     * Compared with the rid of the KRoom that the started activity carries.
     */
    private int rid;
    private String friendNick;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        // One suffix below 10,000,000 names both accounts and the friend's nick and gives the rid:
        // n = 1234567 gives +886-941234567, +886-951234567 and rid 800000 + 34567 = 834567, so rid
        // stays within 800000 to 899999.
        long n = System.nanoTime() % 10_000_000L;
        Backend.Account me = backend.register("+886-94" + n, "hash");
        Backend.Account friend = backend.register("+886-95" + n, "hash");
        friendNick = "Friend " + n;
        friend.nickname = friendNick;
        // Makes the logged-in user follow the friend.
        backend.list("follows:" + me.uid).add(friend.uid);
        rid = (int) (800_000 + n % 100_000);
        // users is 1 and watch_users holds only the friend's uid, so the room has one user in it.
        room = new JSONObject().put("rid", rid).put("rname", "Friend's Hall").put("uid", friend.uid).put("pic_url", "")
                .put("users", 1).put("watch_users", new JSONArray().put(friend.uid));
        backend.list("party_rooms").add(room);
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // The handler lives as long as the process and keeps the Application it was made with.
        Field context = KRoomHandler.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(KRoomHandler.getInstance(), RuntimeEnvironment.getApplication());
        // Started after the session token is set; tearDown stops it.
        Waits.startKeepLive();
    }

    @After
    public void tearDown() {
        // JSONObject does not override equals, so this removes the exact object added and leaves
        // any other rooms in the list.
        backend.list("party_rooms").remove(room);
        controller.pause().stop().destroy();
        // The handler is a process-wide singleton, so any room a test entered is closed here.
        KRoomHandler.getInstance().closeRoom(true);
        ProtoInterface.getInstance().stopKeepLive();
    }

    private QuaraLinFragment openAssetTab() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        return AssetTab.open(activity);
    }

    @Test
    public void theBarHoldsTheFollowedUsersInRooms() throws Exception {
        QuaraLinFragment page = openAssetTab();
        // The bar state is null until the view model has loaded it.
        assertTrue(until(() -> barState(page) != null));
        // One followed user in one room, so the list size and the room count both read 1.
        assertEquals(1, barState(page).getList().size());
        assertEquals(friendNick, barState(page).getList().get(0).nick);
        assertEquals(1, barState(page).getRoomNum());
    }

    @Test
    public void tappingTheCountOpensTheListAndPutsOutTheBadge() throws Exception {
        QuaraLinFragment page = openAssetTab();
        assertTrue(until(() -> barState(page) != null));
        // The badge is lit before the count is tapped.
        assertTrue(barState(page).getShowRedDot());

        // The bar's count hands its users to this handler.
        InRoomBarState bar = barState(page);
        // The bean gets the list's size, 1 and the list itself, as the bar's count hands them
        // over.
        new CarouselUserSelectedHandler(page, page.getBinding().composeViewCarousel)
                .invoke(new QuaraLinCarouselUserBean(bar.getList().size(), 1, bar.getList()));
        assertTrue(until(() -> page.getChildFragmentManager().findFragmentByTag("RoomCarouseDialogFragment") != null));
        assertFalse(barState(page).getShowRedDot());
    }

    @Test
    public void aUserPickedInTheCarouselOpensTheirRoomAndClosesIt() throws Exception {
        QuaraLinFragment page = openAssetTab();
        assertTrue(until(() -> barState(page) != null));
        // The bar's count hands its users to this handler, which shows the carousel.
        new CarouselUserSelectedHandler(page, page.getBinding().composeViewCarousel)
                .invoke(new QuaraLinCarouselUserBean(barState(page).getList().size(), 1, barState(page).getList()));
        RoomCarouseDialogFragment[] dialog = new RoomCarouseDialogFragment[1];
        // Waits until the dialog is added, has a view and shows the friend's nick; the one-slot
        // array carries the dialog out of the lambda.
        assertTrue(until(() -> (dialog[0] = (RoomCarouseDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag("RoomCarouseDialogFragment")) != null
                && dialog[0].getView() != null && ShownTexts.find(dialog[0].getView(), friendNick) != null));
        // Empties the application's started-activity queue, so the check below sees only the
        // starts that follow the pick.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Forgets what the main screen started before.
        }

        ShownTexts.find(dialog[0].getView(), friendNick).performClick();

        Intent[] started = new Intent[1];
        // Drains queued starts until one targets KRoomWrapperActivity.
        assertTrue(until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && KRoomWrapperActivity.class.getName().equals(started[0].getComponent().getClassName())));
        // The dialog is removed once the pick has started the room.
        assertTrue(until(() -> page.getChildFragmentManager().findFragmentByTag("RoomCarouseDialogFragment") == null));
        // The room the server found for the picked user's rid is the one the page opens.
        assertEquals(rid, ((KRoom) started[0].getSerializableExtra("extra_kroom_info")).getRid());
    }

    /**
     * Reads the current value of the view model's UI state flow, whose bar state is null until
     * loaded.
     */
    private static InRoomBarState barState(QuaraLinFragment page) {
        return page.getViewModel().getUiStateFlow().getValue().getInRoomBarState();
    }
}
