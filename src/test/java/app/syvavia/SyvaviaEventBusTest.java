/*
 * Tests how SyvaviaEventBus relays events from the shared RtcEventDispatch to its registered
 * SyvaviaListener objects. Events are posted to the main looper, so nothing is delivered until the
 * looper is idled; delivery then follows registration order. destroy drops both events already
 * queued and events sent later. Both listener classes share the static calls list, which each test
 * clears first.
 */
package app.syvavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.event.RtcEventDispatch;

import JNI.pack.ConnectEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyvaviaEventBusTest {

    private static final List<String> calls = new ArrayList<>();

    /**
     * Overrides onConnected and onError and records each call with its arguments.
     */
    static final class First implements SyvaviaListener {
        @Override
        public void onConnected() {
            calls.add("first");
        }

        @Override
        public void onError(int code, String json) {
            calls.add("first " + code + " " + json);
        }
    }

    /**
     * Overrides only onConnected, so an OnMsg event adds nothing from this listener.
     */
    static final class Second implements SyvaviaListener {
        @Override
        public void onConnected() {
            calls.add("second");
        }
    }

    /**
     * Builds an event with the ordinal under method, the enum name under method_name and one
     * optional extra field, then sends it through the process-wide dispatcher.
     */
    private static void dispatch(ConnectEvent event, String extraKey, Object extra) throws Exception {
        JSONObject json = new JSONObject().put("method", event.ordinal()).put("method_name", event.name());
        if (extraKey != null) {
            json.put(extraKey, extra);
        }
        RtcEventDispatch.getInstance().dispatch(json);
    }

    @Test
    public void deliversTheServiceCallbacksOnTheMainThreadInRegistrationOrder() throws Exception {
        calls.clear();
        SyvaviaEventBus bus = new SyvaviaEventBus();
        bus.register(new First());
        bus.register(new Second());
        // The bus is also registered as its own listener; the expected calls hold only the two
        // test listeners.
        bus.register(bus);

        dispatch(ConnectEvent.OnConnected, null, null);
        // Nothing is delivered until the main looper runs.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first", "second"), calls);

        calls.clear();
        dispatch(ConnectEvent.OnMsg, "msgId", 2001);
        shadowOf(Looper.getMainLooper()).idle();
        // OnMsg reaches First.onError with msgId 2001. No msg field is sent, and the expected text
        // ends right after the code and a space.
        assertEquals(List.of("first 2001 "), calls);
        bus.destroy();
    }

    @Test
    public void dropsQueuedAndLaterEventsOnceDestroyed() throws Exception {
        calls.clear();
        SyvaviaEventBus bus = new SyvaviaEventBus();
        bus.register(new First());
        dispatch(ConnectEvent.OnConnected, null, null);
        // The bus is destroyed while the first event is still queued, so neither that event nor
        // the next one is delivered.
        bus.destroy();
        dispatch(ConnectEvent.OnConnected, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());
    }
}
