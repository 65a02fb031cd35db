/*
 * Checks which SyvaviaListener callback a room listener, registered on a SyvaviaEventBus, receives
 * for each ConnectEvent sent through RtcEventDispatch. Each dispatch idles the main looper at
 * once, so callbacks land one at a time in send order and the recorded list can be compared as a
 * whole.
 */
package app.syvavia;

import static org.junit.Assert.assertEquals;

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
public class SyvaviaListenerTest {

    /** A room listener that overrides only the room's own callbacks, as the view models do. */
    static final class Room implements SyvaviaListener {
        /**
         * Every overridden callback appends one line here, in arrival order.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onMsg(int code, String json) {
            calls.add("msg " + code + " " + json);
        }

        @Override
        public void onAudioJoinSuccess(long micId) {
            calls.add("audio joined " + micId);
        }

        @Override
        public void onDisconnected(long micId, int code, String reason) {
            calls.add("audio failed " + micId + " " + code + " " + reason);
        }

        @Override
        public void onAudioDisconnected() {
            calls.add("audio lost");
        }

        @Override
        public void onRoomTimeout() {
            calls.add("timeout");
        }

        @Override
        public void onConnectionLost() {
            calls.add("lost");
        }
    }

    /**
     * Sends the event and runs the main looper, so its callback is delivered before the next send.
     */
    private static void dispatch(JSONObject json) {
        RtcEventDispatch.getInstance().dispatch(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every event carries callback_type 21, the ordinal under method and the enum name under
     * method_name.
     */
    private static JSONObject event(ConnectEvent event) throws Exception {
        return new JSONObject().put("callback_type", 21).put("method", event.ordinal()).put("method_name", event.name());
    }

    @Test
    public void theServiceCallbacksReachTheRoomsOwnCallbacks() throws Exception {
        SyvaviaEventBus bus = new SyvaviaEventBus();
        Room room = new Room();
        bus.register(room);

        dispatch(event(ConnectEvent.OnMsg).put("msgId", 2015).put("msg", "{\"uid\":7,\"body\":\"hi\"}"));
        dispatch(event(ConnectEvent.OnAudioJoinSuccess).put("roomId", 5001));
        // OnAudioJoinFailed arrives as onDisconnected, with roomId as micId, rescode as code, and
        // reason.
        dispatch(event(ConnectEvent.OnAudioJoinFailed).put("roomId", 5001).put("rescode", 3).put("reason", "busy"));
        // OnAudioNetworkError maps to onAudioDisconnected, OnTimeout to onRoomTimeout and
        // OnDisConnected to onConnectionLost.
        dispatch(event(ConnectEvent.OnAudioNetworkError));
        dispatch(event(ConnectEvent.OnTimeout));
        dispatch(event(ConnectEvent.OnDisConnected));
        // A close that the client asked for is not a lost connection.
        dispatch(event(ConnectEvent.OnClosed));

        // Seven events are sent but six lines are expected, since OnClosed adds none.
        assertEquals(List.of("msg 2015 {\"uid\":7,\"body\":\"hi\"}", "audio joined 5001", "audio failed 5001 3 busy",
                "audio lost", "timeout", "lost"), room.calls);
        bus.destroy();
    }
}
