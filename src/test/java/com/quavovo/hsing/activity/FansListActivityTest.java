/*
 * Checks the fans list end to end against a local ApiServer backend. Two accounts are registered,
 * a follow from the second to the first is recorded, and the test signs in as the followed account
 * before opening FansListActivity with extra_query_type 2. It waits until the list inside
 * frame_layout holds one row and no calls are running, then reads that row. Finally it taps the
 * row and inspects the Intent the application recorded as next started.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The user's fans, as the own space's fans count opens the list: each fan, whose space a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class FansListActivityTest {
    private ActivityController<FansListActivity> screen;

    @After
    public void close() {
        // Runs after the test and dereferences screen, so the test method has to assign it.
        screen.pause().stop().destroy();
    }

    @Test
    public void theUsersFansAreListedAndATapOpensOnesSpace() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        // The System.nanoTime() suffix keeps each registered username distinct, so repeated runs
        // do not collide on a name.
        Backend.Account me = backend.register("fans-me-" + System.nanoTime(), "pw");
        Backend.Account fan = backend.register("fans-fan-" + System.nanoTime(), "pw");
        fan.nickname = "Fern";
        // Adding me.uid to the list keyed "follows:" plus the fan's uid makes the fan a follower
        // of me; for example, follows:42 holding [17] makes 42 a fan of 17.
        backend.list("follows:" + fan.uid).add(me.uid);
        // The uid and token are set on the application before setup(), so the list's request is
        // made as this account.
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);

        screen = Robolectric.buildActivity(FansListActivity.class,
                new Intent(HSingApplication.getInstance(), FansListActivity.class).putExtra("extra_query_type", 2)).setup();
        // The list has no id of its own here; it is taken as child 0 of frame_layout, so it has to
        // be added there first.
        ListView list = (ListView) ((ViewGroup) screen.get().findViewById(R.id.frame_layout)).getChildAt(0);
        // Waiting also for zero running calls keeps late responses from landing after the
        // assertions and teardown.
        assertTrue(Waits.until(() -> list.getCount() == 1 && Waits.callsRunning() == 0));
        assertEquals("Fern", list.getItemAtPosition(0));

        // A null view and id 0 are enough to fire the item listener for position 0.
        list.performItemClick(null, 0, 0);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), started.getComponent().getClassName());
        // The uid extra is read as a Number, so the check holds whether it was put as an int or a
        // long.
        assertEquals(fan.uid, ((Number) started.getExtras().get("uid")).intValue());
    }
}
