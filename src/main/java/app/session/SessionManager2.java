package app.session;

import android.content.Context;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.IMMessage;
import com.quavovo.hsing.model.SessionItem;
import com.quavovo.hsing.ui.session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The message sessions by type, and their unread counts by session id (kept by SessionManager). */
public class SessionManager2 {
    private static SessionManager2 instance;

    private SessionManager2() {
    }

    public static synchronized SessionManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager2();
        }
        return instance;
    }

    /**
     * The sessions of these message types, newest first: one for each user that the one-to-one
     * messages on this device were exchanged with. A session's id is the user's uid.
     */
    public List<SessionItem> getSessionsByTypes(int... types) {
        Map<Integer, SessionItem> sessions = new LinkedHashMap<>();
        Map<Integer, Long> latest = new HashMap<>();
        IMMessageManager store = IMMessageManager.getInstance(HSingApplication.getInstance());
        for (int type : types) {
            for (IMMessage message : store.getChatMessages(type)) {
                SessionItem item = new SessionItem();
                item.mId = message.oppositeId;
                item.mType = type;
                item.mUid = message.oppositeId;
                sessions.put(message.oppositeId, item);
                latest.put(message.oppositeId, message.timestamp);
            }
        }
        List<SessionItem> list = new ArrayList<>(sessions.values());
        list.sort((a, b) -> Long.compare(latest.get(b.mUid), latest.get(a.mUid)));
        return list;
    }

    /** The chat with the user changed on this device: a chat left with no messages has nothing unread. */
    public void updateFromMessage(int oppositeId) {
        ArrayList<IMMessage> left = new ArrayList<>();
        IMMessageManager.getInstance(HSingApplication.getInstance()).loadMessages(0, oppositeId, 1, 0, left);
        if (left.isEmpty()) {
            setUnreadCount(oppositeId, 0);
        }
    }

    public synchronized void setUnreadCount(int sessionId, int count) {
        SessionManager.getInstance(HSingApplication.getInstance()).setUnreadCount(sessionId, count);
    }
}
