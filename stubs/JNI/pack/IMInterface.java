/*
 * Stands in for the native IM library's Java side (JNI.pack.IMInterface): private and system
 * messages are sent to the in-process chat service state (hsingserver.Chats), which gives each
 * its id, the way the native send returns it; the client's announced name is kept there too.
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

    /** Announces this client's name ({"name": ...}) to the chat service. */
    public static void setMyName(String json) {
        try {
            Chats.get().setName(myUid(), new JSONObject(json).optString("name"));
        } catch (JSONException e) {
            Chats.get().setName(myUid(), json);
        }
    }
}
