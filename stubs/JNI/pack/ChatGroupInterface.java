/*
 * Stands in for the native group-chat library's Java side (JNI.pack.ChatGroupInterface): a message
 * spoken in a group is stored by the in-process chat service state (hsingserver.Chats), which
 * gives it its id; -1 when the client isn't logged in, as the native call fails.
 */
package JNI.pack;

import com.quavovo.hsing.HSingApplication;

import hsingserver.Chats;

public final class ChatGroupInterface {

    private ChatGroupInterface() {
    }

    public static int speekInGroup(int groupId, int type, String body, String info) {
        HSingApplication app = HSingApplication.getInstance();
        if (app == null || app.uid == 0) {
            return -1;
        }
        return (int) Chats.get().send(app.uid, groupId, true, type, body, info);
    }
}
