package com.quavovo.hsing.function.personal.ui.personal_asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.quavovo.hsing.activity.Waits.until;


import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.model.QuaraLinCarouselUserBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import inroom.state.InRoomBarState;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The personal page's room bar: the followed users who are in a room now, as the server lists them. */
@RunWith(RobolectricTestRunner.class)
public class QuaraLinRoomBarTest {
    private ActivityController<MainActivity> controller;
    private Backend backend;
    private JSONObject room;
    private String friendNick;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        long n = System.nanoTime() % 10_000_000L;
        Backend.Account me = backend.register("+886-94" + n, "hash");
        Backend.Account friend = backend.register("+886-95" + n, "hash");
        friendNick = "Friend " + n;
        friend.nickname = friendNick;
        backend.list("follows:" + me.uid).add(friend.uid);
        room = new JSONObject().put("rid", (int) (800_000 + n % 100_000)).put("pic_url", "")
                .put("watch_users", new JSONArray().put(friend.uid));
        backend.list("party_rooms").add(room);
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
    }

    @After
    public void tearDown() {
        backend.list("party_rooms").remove(room);
        controller.pause().stop().destroy();
    }

    private QuaraLinFragment openAssetTab() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        return AssetTab.open(activity);
    }

    @Test
    public void theBarHoldsTheFollowedUsersInRooms() throws Exception {
        QuaraLinFragment page = openAssetTab();
        assertTrue(until(() -> barState(page) != null));
        assertEquals(1, barState(page).getList().size());
        assertEquals(friendNick, barState(page).getList().get(0).nick);
        assertEquals(1, barState(page).getRoomNum());
    }

    @Test
    public void tappingTheCountOpensTheListAndPutsOutTheBadge() throws Exception {
        QuaraLinFragment page = openAssetTab();
        assertTrue(until(() -> barState(page) != null));
        assertTrue(barState(page).getShowRedDot());

        // The bar's count hands its users to this handler.
        InRoomBarState bar = barState(page);
        new CarouselUserSelectedHandler(page, page.getBinding().composeViewCarousel)
                .invoke(new QuaraLinCarouselUserBean(bar.getList().size(), 1, bar.getList()));
        until(() -> false);
        assertNotNull(page.getChildFragmentManager().findFragmentByTag("RoomCarouseDialogFragment"));
        assertFalse(barState(page).getShowRedDot());
    }

    private static InRoomBarState barState(QuaraLinFragment page) {
        return page.getViewModel().getUiStateFlow().getValue().getInRoomBarState();
    }
}
