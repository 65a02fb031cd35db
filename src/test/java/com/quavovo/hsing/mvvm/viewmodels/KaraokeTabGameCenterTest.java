/*
 * Opens the main screen signed in as a fresh account. It checks that a game seeded in the
 * backend's "game_center" list appears in the karaoke tab's play_center layer while the rv_k_tabs
 * row is hidden. The game's name carries a time-based suffix so it can be found among texts from
 * other games. tearDown closes the activity and removes this same object from the list.
 */
package com.quavovo.hsing.mvvm.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BottomTabs;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.GTAccount;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;
import session.SessionStore;

/** The karaoke tab's game center: the server's games show in the game layer in place of the tab row. */
@RunWith(RobolectricTestRunner.class)
public class KaraokeTabGameCenterTest {
    private ActivityController<MainActivity> controller;
    private Backend backend;
    private JSONObject game;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Removal uses the same JSONObject added below, so later tests that read game_center no
        // longer see this game.
        backend.list("game_center").remove(game);
    }

    @Test
    public void theServersGamesShowInPlaceOfTheTabRow() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-963" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // Also stores the login in SessionStore, besides the application's uid and token fields.
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        String name = "Lucky Wheel " + System.nanoTime() % 1000;
        game = new JSONObject().put("game_id", 5).put("name", name).put("jump_url", "");
        backend.list("game_center").add(game);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        // Taps tab index 1. The page is then taken from the fragment at the view pager's current
        // item.
        BottomTabs.tap(main, 1);

        View page = main.fragments.get(main.mainFragment.getViewPager().getCurrentItem()).requireView();
        View games = page.findViewById(R.id.play_center);
        // Waits until a view showing the name is found, then requires that it is actually shown,
        // not only present.
        assertTrue(Waits.until(() -> ShownTexts.find(games, name) != null));
        assertTrue(ShownTexts.find(games, name).isShown());
        assertEquals(View.GONE, page.findViewById(R.id.rv_k_tabs).getVisibility());
    }
}
