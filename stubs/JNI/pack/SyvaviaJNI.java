/*
 * Stands in for the native voice-game (syvavia) connection's Java side (JNI.pack.SyvaviaJNI): the
 * game server can't be reached, so the connection is kept here and its messages go to the
 * in-process room service (hsingserver.SyvaviaRooms) as the signed-in user
 * (HSingApplication's uid). Connecting and closing, and each message the service sends back, are
 * reported the way the native code reports them, as JSON messages of callback_type 21 (a
 * JNI.pack.ConnectEvent ordinal as "method"; OnMsg with "msgId" and "msg") to
 * ProtoInterface.callbackProto. A message sent while not connected is dropped.
 */
package JNI.pack;

import com.quavovo.hsing.HSingApplication;

import hsingserver.SyvaviaRooms;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyvaviaJNI {

    public static final int CALLBACK_TYPE = 21;

    private static volatile boolean connected;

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
            SyvaviaRooms.get().receive(HSingApplication.getInstance().getUid(), msgId, json, SyvaviaJNI::receive);
        }
    }

    /** A message of the service, while connected. */
    private static void receive(int msgId, String json) {
        if (!connected) {
            return;
        }
        try {
            KRoomJNI.send(new JSONObject().put("callback_type", CALLBACK_TYPE).put("method", ConnectEvent.OnMsg.ordinal())
                    .put("method_name", ConnectEvent.OnMsg.name()).put("msgId", msgId).put("msg", json));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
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
