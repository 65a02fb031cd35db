/*
 * Opens a K room the way the app does and checks that tapping the slot machine pendant slides it
 * aside and a second tap brings it back. signedIn registers an account, adds a party room to the
 * backend, points the KRoomHandler singleton at this test's application, starts keep-alive and
 * asks NavUIHelper to open the room. The test builds KRoomWrapperActivity from the intent that
 * opening started, then reads the pendant's translationX after each tap. leave closes the
 * activity, the room and keep-alive, and removes the room entry.
 */
package com.quavovo.hsing.function.game_pendant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.InterceptFrameLayout;
import com.quavovo.hsing.views.KRoomLayout;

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
import java.time.Duration;

import JNI.pack.ProtoInterface;
import app.util.DimenUtils;
import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The slot machine's pendant in a K room: a tap slides it aside, a second one brings it back. */
@RunWith(RobolectricTestRunner.class)
public class SlotMachinePendantTest {
    private Backend backend;
    /**
     * Kept so leave can remove this exact entry from party_rooms.
     */
    private JSONObject room;
    private ActivityController<KRoomWrapperActivity> controller;

    @Before
    public void signedIn() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-964" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // Room ids fall between 40000000 and 49999999. For example, a nanoTime ending in 1234567
        // gives 41234567.
        int rid = 40000000 + (int) (System.nanoTime() % 10000000);
        // The room belongs to the signed-in account and starts with 0 users.
        room = new JSONObject().put("rid", rid).put("rname", "Slots").put("uid", me.uid).put("pic_url", "").put("users", 0);
        backend.list("party_rooms").add(room);
        // The handler lives as long as the process and keeps the Application it was made with.
        Field context = KRoomHandler.class.getDeclaredField("context");
        context.setAccessible(true);
        // Set again before every test, so the singleton holds the application Robolectric built
        // for this run.
        context.set(KRoomHandler.getInstance(), RuntimeEnvironment.getApplication());
        // Started before the room is opened. leave stops it through ProtoInterface.
        Waits.startKeepLive();
        // Starts an activity instead of building it, and the test waits for the intent this
        // produces.
        NavUIHelper.openKRoomNotify(rid, "Slots");
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Closes the handler's room so the singleton carries no open room into the next test.
        KRoomHandler.getInstance().closeRoom(true);
        backend.list("party_rooms").remove(room);
        ProtoInterface.getInstance().stopKeepLive();
    }

    @Test
    public void tappingThePendantSlidesItAsideAndBack() throws Exception {
        Intent[] started = new Intent[1];
        // The intent opening produced is reused to build the activity, so the screen gets the same
        // extras.
        assertTrue(Waits.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        controller = Robolectric.buildActivity(KRoomWrapperActivity.class, started[0]).setup();
        // The room fragment's root is an InterceptFrameLayout whose first child is the KRoomLayout
        // holding the pendant.
        KRoomLayout layout = (KRoomLayout) ((InterceptFrameLayout) KRoomHandler.getInstance().getRoomFragment().requireView()).getChildAt(0);
        SlotMachinePendantView pendant = layout.findViewById(R.id.slotMachinePendantView);

        pendant.performClick();
        // 400 ms of looper time lets the slide run to its end before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The pendant should end 27dp to the side, for example 54 px at a density of 2, with half
        // a pixel of tolerance.
        assertEquals(DimenUtils.dp2pxF(27f), pendant.getTranslationX(), 0.5f);

        pendant.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The second tap returns it to its resting position at 0.
        assertEquals(0f, pendant.getTranslationX(), 0.5f);
    }
}
