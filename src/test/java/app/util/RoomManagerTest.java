package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.HSingApplication;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void followingAUserTellsTheScreensAndUnfollowingTakesItBack() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-921" + System.nanoTime() % 1000000, "pw");
        Backend.Account star = backend.register("+886-922" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        List<EventBus.EventMessage> heard = new ArrayList<>();
        EventBus.EventListener listener = heard::add;
        EventBus.getInstance().register(listener, 3103, 6104);
        RoomManager manager = RoomManager.getInstance();
        manager.reset();

        manager.follow(star.uid, 3103, 7);
        assertTrue(waitFor(() -> heard.size() == 1));
        assertTrue(heard.get(0).success);
        assertEquals(star.uid, heard.get(0).obj);
        assertEquals(1, heard.get(0).result);
        assertTrue(manager.isFollowing(star.uid));

        manager.unfollow(star.uid, 6104);
        assertTrue(waitFor(() -> heard.size() == 2));
        EventBus.getInstance().unregister(listener);
        assertTrue(heard.get(1).success);
        assertEquals(0, heard.get(1).result);
        assertFalse(manager.isFollowing(star.uid));
    }

    @Test
    public void aFollowTheServerRefusesIsReportedAsAFailureAndNotKept() throws Exception {
        ApiServer.start();
        HSingApplication.getInstance().uid = 7;
        HSingApplication.getInstance().token = "no-such-session";
        List<EventBus.EventMessage> heard = new ArrayList<>();
        EventBus.EventListener listener = heard::add;
        EventBus.getInstance().register(listener, 3103);
        RoomManager manager = RoomManager.getInstance();
        manager.reset();

        manager.follow(8, 3103);

        assertTrue(waitFor(() -> heard.size() == 1));
        EventBus.getInstance().unregister(listener);
        assertFalse(heard.get(0).success);
        assertFalse(manager.isFollowing(8));
    }
}
