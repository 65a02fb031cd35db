/*
 * Stands in for the native voice-game (syvavia) connection's Java side (JNI.pack.SyvaviaJNI): the
 * game server can't be reached, so the connection is kept here. Connecting and closing are
 * reported the way the native code reports them, as JSON messages of callback_type 21 (a
 * JNI.pack.ConnectEvent ordinal as "method") to ProtoInterface.callbackProto; the messages sent
 * while connected are kept in order.
 */
package JNI.pack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyvaviaJNI {

    public static final int CALLBACK_TYPE = 21;

    private static volatile boolean connected;
    private static final List<String> sent = new ArrayList<>();

    private SyvaviaJNI() {
    }

    public static void connect() {
        connected = true;
        report(ConnectEvent.OnConnected);
    }

    public static void close() {
        if (connected) {
            connected = false;
            report(ConnectEvent.OnClosed);
        }
    }

    /** Sends a game message; while not connected it is dropped, as on a closed socket. */
    public static void sendMsg(int msgId, String json) {
        if (connected) {
            synchronized (sent) {
                sent.add(msgId + ":" + json);
            }
        }
    }

    private static void report(ConnectEvent event) {
        try {
            JSONObject message = new JSONObject().put("callback_type", CALLBACK_TYPE).put("method", event.ordinal())
                    .put("method_name", event.name());
            KRoomJNI.send(message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
