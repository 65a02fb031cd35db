/*
 * Stands in for the native IM library's Java side (JNI.pack.IMInterface): private and system
 * messages are sent to the in-process chat service state (hsingserver.Chats), which gives each
 * its id, the way the native send returns it; the client's announced name is kept there too. A
 * private message to the user logged in here comes back as the native code delivers it.
 */
package JNI.pack;

import com.quavovo.hsing.HSingApplication;

import hsingserver.Chats;

import org.json.JSONException;
import org.json.JSONObject;

public final class IMInterface {

    private IMInterface() {
    }

    private static int myUid() {
        HSingApplication app = HSingApplication.getInstance();
        return app == null ? 0 : app.uid;
    }

    /** Sends a system message (a notice of an action) to a user; its id, or 0 when not logged in. */
    public static int sendSystemMessage(int toUid, int type, String action, String extra) {
        if (myUid() == 0) {
            return 0;
        }
        return (int) Chats.get().send(myUid(), toUid, false, type, action, extra);
    }

    /** Sends a chat message to a user; its id, or 0 when not logged in. */
    public static int sendChatMessage(int toUid, int type, String body, String info) {
        if (myUid() == 0) {
            return 0;
        }
        return (int) Chats.get().send(myUid(), toUid, false, type, body, info);
    }

    /**
     * A private message pushed by the chat service: one sent to the user logged in here reaches the
     * app as the native code hands it on, an IM callback (callback_type 3, method 2) with the sender
     * as "uid".
     */
    public static void deliver(Chats.Message message) {
        if (message.to != myUid()) {
            return;
        }
        try {
            // A clan notice (94) also carries its id, its clan (fid) and the name it tells of, from its info.
            JSONObject info = message.info != null && message.info.startsWith("{") ? new JSONObject(message.info) : new JSONObject();
            KRoomJNI.send(new JSONObject().put("callback_type", 3).put("method", 2).put("msgId", message.id)
                    .put("type", message.type).put("sub_type", 0).put("uid", message.from)
                    .put("body", message.body).put("info", message.info)
                    .put("id", message.id).put("fid", info.optInt("fid")).put("name", info.optString("name")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Announces this client's name ({"name": ...}) to the chat service. */
    public static void setMyName(String json) {
        try {
            Chats.get().setName(myUid(), new JSONObject(json).optString("name"));
        } catch (JSONException e) {
            Chats.get().setName(myUid(), json);
        }
    }
}
