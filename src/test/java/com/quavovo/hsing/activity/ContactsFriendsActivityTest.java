/*
 * Builds three accounts in the in-process backend, with follows set so that the user and Fay
 * follow each other while a third account follows the user alone. The app's uid and token are set
 * to the user's session, the friends screen is opened, and the test waits for its list to load.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The friends screen of the main screen's menu: the users the user follows who follow back. */
@RunWith(RobolectricTestRunner.class)
public class ContactsFriendsActivityTest {
    private ActivityController<ContactsFriendsActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void onlyTheFollowedWhoFollowBackAreListed() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("friends-me-" + System.nanoTime(), "pw");
        Backend.Account friend = backend.register("friends-fay-" + System.nanoTime(), "pw");
        friend.nickname = "Fay";
        Backend.Account fan = backend.register("friends-gus-" + System.nanoTime(), "pw");
        // The user follows Fay here and Fay follows back on the next line, so Fay is a friend; the
        // fan follows the user, but the user does not follow the fan.
        backend.list("follows:" + me.uid).add(friend.uid);
        backend.list("follows:" + friend.uid).add(me.uid);
        backend.list("follows:" + fan.uid).add(me.uid);
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);

        screen = Robolectric.buildActivity(ContactsFriendsActivity.class,
                new Intent(HSingApplication.getInstance(), ContactsFriendsActivity.class)).setup();
        ListView list = (ListView) ((ViewGroup) screen.get().findViewById(R.id.frame_layout)).getChildAt(0);

        // Waiting for no calls running as well as a first item keeps the count from being read
        // while a request could still change the list; one item then shows the fan is left out.
        assertTrue(Waits.until(() -> list.getCount() > 0 && Waits.callsRunning() == 0));
        assertEquals(1, list.getCount());
        assertEquals("Fay", list.getItemAtPosition(0));
    }
}
