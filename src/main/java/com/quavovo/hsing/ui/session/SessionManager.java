package com.quavovo.hsing.ui.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quavovo.hsing.model.MessageItem;
import com.quavovo.hsing.model.SessionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The message sessions: one per session type and user, holding the newest message's name, time
 * and text and the unread count.
 */
public class SessionManager {
    private static SessionManager instance;

    private final List<Session> sessions = new ArrayList<>();
    private final List<SessionListener> listeners = new ArrayList<>();

    /** What a screen hears about the sessions and their messages; it overrides what it has a use for. */
    public interface SessionListener {
        default void onSessionTap(SessionItem sessionItem) {}

        default void onSessionListLoaded(ArrayList<SessionItem> list) {}

        void onSessionRefresh(ArrayList<SessionItem> list);

        default void onSessionUpdate(SessionItem sessionItem) {}

        default void onSessionBatch(ArrayList list) {}

        default void onMessageTick() {}

        default void onMessageClick(MessageItem messageItem) {}

        default void onMessageUpdate(MessageItem messageItem) {}

        default void onMessageRemoved(MessageItem messageItem) {}

        default void onMessageDismiss(MessageItem messageItem) {}

        default void onMessageAction(MessageItem messageItem) {}

        default void onMessageListChanged(ArrayList list) {}

        default void onMessageListUpdate(ArrayList list) {}

        default void onMessageBatch(ArrayList list) {}

        default void onMessageLoaded(ArrayList list) {}

        default void onMessageItems(ArrayList list) {}

        default void onListChanged(ArrayList list) {}
    }

    private static final class Session {
        int type;
        int uid;
        String name;
        long time;
        String body;
        int speakerId;
        boolean online;
        int unread;
        int ignoreCount;
    }

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Puts the newest message into the session of (type, uid). unread is the server's count; with 0
     * the session gains one unread message.
     */
    public synchronized void updateSession(int type, String name, int uid, long time, String body, int speakerId, boolean online, int unread) {
        Session session = find(type, uid);
        if (session == null) {
            session = new Session();
            session.type = type;
            session.uid = uid;
            sessions.add(session);
        }
        session.name = name;
        session.time = time;
        session.body = body;
        session.speakerId = speakerId;
        session.online = online;
        session.unread = unread > 0 ? unread : session.unread + 1;
        // The listeners (the main screen's message dot) hear of it on the main thread.
        ArrayList<SessionListener> told = new ArrayList<>(listeners);
        ArrayList<SessionItem> list = getSessions(0);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SessionListener listener : told) {
                listener.onSessionRefresh(list);
            }
        });
    }

    /** As updateSession, also keeping how many reminders of the session were ignored. */
    public synchronized void updateSessionWithIgnore(int type, String name, int uid, long time, String body, int speakerId, boolean online, int unread, int ignoreCount) {
        updateSession(type, name, uid, time, body, speakerId, online, unread);
        find(type, uid).ignoreCount = ignoreCount;
    }

    /** The unread messages of all sessions. */
    public synchronized int getUnreadTotal() {
        int total = 0;
        for (Session session : sessions) {
            total += session.unread;
        }
        return total;
    }

    /** The sessions with the user (uid) now hold count unread messages. */
    public synchronized void setUnreadCount(int uid, int count) {
        for (Session session : sessions) {
            if (session.uid == uid) {
                session.unread = count;
            }
        }
    }

    /** The sessions of the type (0: of every type), newest first; a session's id is the other side's uid. */
    public synchronized ArrayList<SessionItem> getSessions(int type) {
        List<Session> found = new ArrayList<>();
        for (Session session : sessions) {
            if (type == 0 || session.type == type) {
                found.add(session);
            }
        }
        found.sort((a, b) -> Long.compare(b.time, a.time));
        ArrayList<SessionItem> list = new ArrayList<>();
        for (Session session : found) {
            SessionItem item = new SessionItem();
            item.mId = session.uid;
            item.mType = session.type;
            item.mUid = session.uid;
            item.mName = session.name;
            item.mBody = session.body;
            list.add(item);
        }
        return list;
    }

    /** Tells the listeners that the sessions with the user (uid) changed. */
    public synchronized void notifySessionChanged(int uid) {
        for (SessionItem item : getSessions(0)) {
            if (item.mUid == uid) {
                for (SessionListener listener : new ArrayList<>(listeners)) {
                    listener.onSessionUpdate(item);
                }
            }
        }
    }

    public synchronized void addListener(SessionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    private Session find(int type, int uid) {
        for (Session session : sessions) {
            if (session.type == type && session.uid == uid) {
                return session;
            }
        }
        return null;
    }
}
