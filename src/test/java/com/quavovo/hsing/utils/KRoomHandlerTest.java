/*
 * Exercises KRoomHandler through NavUIHelper.openKRoomNotify, KRoomManager.reload and EventBus
 * messages, with room 9101 seeded on the backend before each test. Started activities are read
 * from the shadow Application set up in setUp. waitForStart idles the main looper between polls so
 * that handler work posted there runs. A started intent can be built into a live
 * KRoomWrapperActivity to check the fragment the handler exposes and what the back key does.
 */
package com.quavovo.hsing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.fragment.KRoomFragment;
import com.quavovo.hsing.model.KRoom;

import app.event.EventBus;
import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The K-room handler: a notice to enter a room looks it up on the server and opens the room page; leaving closes it. */
@RunWith(RobolectricTestRunner.class)
public class KRoomHandlerTest {
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        Backend backend = ApiServer.start().backend();
        // The room that the notices below look up by id.
        backend.list("party_rooms").add(new JSONObject().put("rid", 9101).put("rname", "Night Songs").put("uid", 4).put("pic_url", "").put("users", 3));
        app = shadowOf(RuntimeEnvironment.getApplication());
        // The handler lives as long as the process and keeps the Application it was made with;
        // each test has an Application of its own.
        java.lang.reflect.Field context = KRoomHandler.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(KRoomHandler.getInstance(), RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the first started activity's intent, or null after 250 rounds of about 20 ms. A null
     * result therefore costs the full wait of about five seconds.
     */
    private Intent waitForStart() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = app.getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aNoticeToEnterARoomOpensItWithItsInfoFromTheServer() throws Exception {
        NavUIHelper.openKRoomNotify(9101, "Night Songs");

        Intent started = waitForStart();
        assertEquals(KRoomWrapperActivity.class.getName(), started.getComponent().getClassName());
        KRoom room = (KRoom) started.getSerializableExtra("extra_kroom_info");
        assertEquals(9101, room.getRid());
        assertEquals("Night Songs", room.getRname());
        // The default of true makes a missing extra fail the check too.
        assertFalse(started.getBooleanExtra("extra_is_radio", true));
    }

    @Test
    public void theRoomPageShowsTheRoomAndItsBackKeyLeavesIt() throws Exception {
        HSingApplication.launchState = 1;
        NavUIHelper.openKRoomNotify(9101, "Night Songs");
        Intent started = waitForStart();
        KRoomWrapperActivity activity = Robolectric.buildActivity(KRoomWrapperActivity.class, started).setup().get();
        KRoomFragment room = KRoomHandler.getInstance().getRoomFragment();
        assertNotNull(ShownTexts.find(room.requireView(), "Night Songs ID:9101"));
        // Cleared first, so the assertion after the back key shows that leaving sets it again.
        KRoomHandler.sReadyToEnter = false;

        activity.onBackPressed();
        // Idling lets work posted by onBackPressed run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(KRoomHandler.getInstance().getRoomFragment());
        assertTrue(activity.isFinishing());
        assertTrue(KRoomHandler.sReadyToEnter);
    }

    @Test
    public void aLaterReloadOfTheEnteredRoomDoesNotOpenItAgain() throws Exception {
        NavUIHelper.openKRoomNotify(9101, "Night Songs");
        assertNotNull(waitForStart());

        // The reload covers the room already entered and must not start a second page.
        KRoomManager.getInstance().reload();
        assertNull(waitForStart());
    }

    @Test
    public void aRoomTheServerDoesNotKnowOpensNothing() throws Exception {
        // 9999 is not on the server, so the lookup finds nothing to open.
        NavUIHelper.openKRoomNotify(9999, null);
        assertNull(waitForStart());
    }

    @Test
    public void leavingBlocksEntryUntilTheAppIsBackInFront() {
        // After message 6605, entry is blocked and an exit is pending. 6604 alone is expected not
        // to lift the block.
        EventBus.getInstance().post(new EventBus.EventMessage(6605));
        assertFalse(KRoomHandler.sReadyToEnter);
        assertTrue(KRoomHandler.sPendingExit);
        EventBus.getInstance().post(new EventBus.EventMessage(6604));
        assertFalse(KRoomHandler.sReadyToEnter);
    }
}
