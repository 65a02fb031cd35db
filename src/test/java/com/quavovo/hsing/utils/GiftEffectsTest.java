/*
 * A single end-to-end test of effect preloading by the main screen. It starts the backend, signs
 * in, and saves the login through SessionStore; it routes two effect files on the server and seeds
 * the lucky and world-trip effect lists with URLs pointing at them. After MainActivity is built,
 * it polls GiftManager until each effect is found, then reads each effect's local file to check
 * that it holds the body the server sent.
 */
package com.quavovo.hsing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.GTAccount;
import com.quavovo.hsing.model.LuckyEffect;
import com.quavovo.hsing.model.WorldTripEffect;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import hsingserver.ApiServer;
import hsingserver.Backend;
import session.SessionStore;

/** The gift effects that the main screen loads ahead: each is fetched, so a live room's lucky or world-trip gift finds its file. */
@RunWith(RobolectricTestRunner.class)
public class GiftEffectsTest {
    /**
     * Null until the test builds the main screen; tearDown ends it only then.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theMainScreenLoadsTheEffectsAndTheirFilesArrive() throws Exception {
        HSingApplication.launchState = 1;
        ApiServer server = ApiServer.start();
        Backend backend = server.backend();
        Backend.Account me = backend.register("+886-933" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // Saves the account's number, password, uid and token in SessionStore, matching the values
        // just put on the application.
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        // n makes both the route paths and the effect ids unique to this run.
        long n = System.nanoTime();
        // the effect files, served where the effect lists point
        server.route("fx/lucky" + n + ".svga", request -> new ApiServer.Response(200, "lucky-animation"));
        server.route("fx/trip" + n + ".svga", request -> new ApiServer.Response(200, "trip-animation"));
        // The two lists use different keys: effect_id and effect_url for lucky effects, effect and
        // resourceUrl for world-trip effects.
        backend.list("lucky_gift_effects").add(new JSONObject().put("effect_id", "lucky" + n).put("effect_url", server.url() + "fx/lucky" + n + ".svga"));
        backend.list("world_trip_effects").add(new JSONObject().put("effect", "trip" + n).put("resourceUrl", server.url() + "fx/trip" + n + ".svga"));

        controller = Robolectric.buildActivity(MainActivity.class).setup();

        GiftManager gifts = GiftManager.getInstance();
        // One-element arrays let the lambda store the effect it found, since lambdas capture only
        // effectively final locals.
        LuckyEffect[] lucky = new LuckyEffect[1];
        assertTrue(Waits.until(() -> (lucky[0] = gifts.findLuckyEffect("lucky" + n)) != null));
        // Reads the whole file at the effect's local path and compares it, decoded with the
        // default charset, with the served body; both bodies are ASCII.
        assertEquals("lucky-animation", new String(Files.readAllBytes(new File(lucky[0].local_path).toPath())));
        WorldTripEffect[] trip = new WorldTripEffect[1];
        // World-trip effects are looked up by a WorldTripEffect built from the effect name alone.
        assertTrue(Waits.until(() -> (trip[0] = gifts.getWorldTripEffect(new WorldTripEffect("trip" + n))) != null));
        assertEquals("trip-animation", new String(Files.readAllBytes(new File(trip[0].getLocalPath()).toPath())));
    }
}
