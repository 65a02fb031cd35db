package app.session;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The message sessions' unread counts, by session id. */
public class SessionManager2 {
    private static SessionManager2 instance;

    private final Map<Integer, Integer> unreadCounts = new HashMap<>();

    private SessionManager2() {
    }

    public static synchronized SessionManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager2();
        }
        return instance;
    }

    public synchronized void setUnreadCount(int sessionId, int count) {
        unreadCounts.put(sessionId, count);
    }
}
