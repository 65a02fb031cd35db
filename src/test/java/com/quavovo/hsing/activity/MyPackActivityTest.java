/*
 * Checks that the pack screen lists a gift the server keeps for the user. A fresh account is
 * signed in by writing its uid and session token straight into the application object. One entry
 * is added to that account's knapsack list in the backend. The screen is then started, and the
 * test waits for the line "Lily x4", built from the entry's name and num.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** The pack (Me, Pack): the gifts the server keeps in the user's pack, with their counts. */
@RunWith(RobolectricTestRunner.class)
public class MyPackActivityTest {
    @Test
    public void thePackListsItsGiftsFromTheServer() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-951" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The key ends in the new account's uid, so the entry belongs to this run's user only;
        // name Lily with num 4 is what makes the expected line "Lily x4".
        backend.list("knapsack:" + me.uid).add(new JSONObject().put("id", 41).put("name", "Lily").put("bid", 3).put("num", 4));

        ActivityController<MyPackActivity> controller = Robolectric.buildActivity(MyPackActivity.class,
                new Intent(HSingApplication.getInstance(), MyPackActivity.class)).setup();
        assertTrue(Waits.until(() -> ShownTexts.in(controller.get().getWindow().getDecorView(), "Lily x4")));
        controller.pause().stop().destroy();
    }
}
