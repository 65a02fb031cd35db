/*
 * Opens the friend search screen, searches a freshly registered user's uid, and taps the result to
 * open that user's space. The search field, the button and the result text are reached by their
 * position in the content view, and the result is polled until it shows the nickname and no call
 * is still running. close tears the screen down after the test through its stored controller.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavovo.hsing.HSingApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** Finding a friend, as the main screen's add-friends entry opens it: a user found by uid opens their space. */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendActivityTest {
    /**
     * The controller is kept in a field so that close can pause, stop and destroy the screen after
     * the test.
     */
    private ActivityController<SearchFriendActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void aFoundUserOpensTheirSpace() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        Backend backend = ApiServer.start().backend();
        Backend.Account nora = backend.register("+886-971" + Numbers.unique(), "pw");
        // The nickname is set on the returned account object, and the result is expected to show
        // it.
        nora.nickname = "Nora";
        screen = Robolectric.buildActivity(SearchFriendActivity.class,
                new Intent(HSingApplication.getInstance(), SearchFriendActivity.class)).setup();
        // The content root's first child holds the screen's views in order: field 0, search button
        // 1, result text 2. Reordering the layout breaks these lookups.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText(String.valueOf(nora.uid));
        content.getChildAt(1).performClick();
        TextView found = (TextView) content.getChildAt(2);
        // startsWith allows the result text to carry more after the nickname.
        assertTrue(Waits.until(() -> found.getText().toString().startsWith("Nora") && Waits.callsRunning() == 0));

        found.performClick();

        // The started intent is read from the application's shadow rather than from the
        // activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), started.getComponent().getClassName());
        // The uid extra is read through Number, so the check holds whether it was put as an int or
        // a long.
        assertEquals(nora.uid, ((Number) started.getExtras().get("uid")).intValue());
    }
}
