/*
 * Signs a new account in, both in memory and in SessionStore, then builds MainActivity, taps the
 * second bottom tab and waits for the toolbar's rank menu item. Tapping that item must start
 * LiveCharmActivity. The test builds that activity from the started intent and waits until some
 * row of its first fragment's list ends with the account's nickname and charm.
 */
package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BottomTabs;
import com.quavovo.hsing.activity.LiveCharmActivity;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.GTAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;
import session.SessionStore;

/** The live tab's rank menu opens the charm rank, listed from the server. */
@RunWith(RobolectricTestRunner.class)
public class CharmTopFromMainTest {
    private ActivityController<MainActivity> screen;
    private Backend.Account me;

    /** The rank is of every account the server keeps: the next tests' ranks go without this one. */
    @After
    public void closed() {
        me.charm = 0;
        screen.pause().stop().destroy();
    }

    @Test
    public void theLiveTabsRankMenuListsTheCharmRank() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        // The number joins a prefix to the low eight digits of nanoTime, which makes a clash with
        // earlier accounts unlikely but not impossible.
        me = backend.register("137" + System.nanoTime() % 100000000, "pw");
        me.nickname = "Charmer";
        // The charm is 1_900_000_000 plus nanoTime % 1000, for example 1900000417; the expected
        // row below is built from this same value.
        me.charm = 1_900_000_000L + System.nanoTime() % 1000;
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // The login is stored in SessionStore as well, next to the uid and token set on the app
        // object.
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 1 is the second bottom tab, the one the test name calls the live tab.
        BottomTabs.tap(screen.get(), 1);
        assertTrue(Waits.until(() -> screen.get().getToolbar().findViewById(R.id.menu_live_rank) != null));

        screen.get().getToolbar().findViewById(R.id.menu_live_rank).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveCharmActivity.class.getName(), next.getComponent().getClassName());
        LiveCharmActivity charm = Robolectric.buildActivity(LiveCharmActivity.class, next).setup().get();
        // The list is the view of the first fragment the charm activity holds.
        ListView list = (ListView) charm.getSupportFragmentManager().getFragments().get(0).requireView();
        String row = "Charmer  " + me.charm;
        assertTrue(Waits.until(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // endsWith rather than equals, because each row starts with a rank number such as
                // "1. " that depends on the other accounts.
                if (String.valueOf(list.getAdapter().getItem(i)).endsWith(row)) {
                    return true;
                }
            }
            return false;
        }));
    }
}
