/*
 * Checks that MyGiftActivity totals a user's received gifts by gift. One gift is added to the
 * server's gift list and recorded twice from the same fan to the user, 2 and then 3, so the screen
 * must show a single row reading "Rose x5"; the gift leaves the list again in the finally block.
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
import hsingserver.WorkListEndpoints;

/** A user's gifts (the user space's gift entry): each gift the user received, with how many, from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftActivityTest {
    @Test
    public void theGiftsReceivedAreListedWithTheirCounts() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-952" + Numbers.unique(), "pw");
        Backend.Account fan = backend.register("+886-953" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // 5,000,000 plus the user's uid gives a gift id tied to this user; uid 42 gives 5000042.
        int gid = 5_000_000 + me.uid;
        JSONObject rose = new JSONObject().put("id", gid).put("name", "Rose").put("price", 10);
        backend.list("gifts").add(rose);
        // Two records of the same gift from the same fan, 2 and 3, add up to the 5 expected on
        // screen.
        WorkListEndpoints.record(backend, fan.uid, me.uid, gid, 2);
        WorkListEndpoints.record(backend, fan.uid, me.uid, gid, 3);
        try {
            Intent intent = new Intent(HSingApplication.getInstance(), MyGiftActivity.class)
                    .putExtra("request_gifts_uid", me.uid).putExtra("indexPage", 1);
            ActivityController<MyGiftActivity> controller = Robolectric.buildActivity(MyGiftActivity.class, intent).setup();
            // Waited for, as the gifts arrive after setup returns.
            assertTrue(Waits.until(() -> ShownTexts.in(controller.get().getWindow().getDecorView(), "Rose x5")));
            controller.pause().stop().destroy();
        } finally {
            // Taken off the shared gifts list even when the wait fails.
            backend.list("gifts").remove(rose);
        }
    }
}
