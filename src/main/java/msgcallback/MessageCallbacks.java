/*
 * Holds one empty static method per SessionManager.SessionListener event. Each takes the listener
 * first, then the event's session, message or list. None reads its arguments or keeps any state,
 * so calls may come in any order, and null arguments change nothing.
 */
package msgcallback;

import com.quavovo.hsing.model.MessageItem;
import com.quavovo.hsing.model.SessionItem;
import com.quavovo.hsing.ui.session.SessionManager;

import java.util.ArrayList;

/**
 * The default handling of SessionManager.SessionListener's session and message events, which a
 * listener defers to for the events it has no use of its own for: each is ignored.
 */
public final class MessageCallbacks {
    /**
     * The private constructor means no instance is ever made; the class is used only through its
     * static methods.
     */
    private MessageCallbacks() {
    }

    public static void onSessionTap(SessionManager.SessionListener listener, SessionItem sessionItem) {
    }

    public static void onSessionUpdate(SessionManager.SessionListener listener, SessionItem sessionItem) {
    }

    /**
     * The list arrives as a raw ArrayList, so nothing here fixes its element type; the same holds
     * for every list-taking method below.
     */
    public static void onSessionBatch(SessionManager.SessionListener listener, ArrayList list) {
    }

    /**
     * This event carries no data beyond the listener itself.
     */
    public static void onMessageTick(SessionManager.SessionListener listener) {
    }

    public static void onMessageClick(SessionManager.SessionListener listener, MessageItem messageItem) {
    }

    public static void onMessageUpdate(SessionManager.SessionListener listener, MessageItem messageItem) {
    }

    public static void onMessageRemoved(SessionManager.SessionListener listener, MessageItem messageItem) {
    }

    public static void onMessageDismiss(SessionManager.SessionListener listener, MessageItem messageItem) {
    }

    public static void onMessageAction(SessionManager.SessionListener listener, MessageItem messageItem) {
    }

    public static void onMessageListChanged(SessionManager.SessionListener listener, ArrayList list) {
    }

    public static void onMessageListUpdate(SessionManager.SessionListener listener, ArrayList list) {
    }

    public static void onMessageBatch(SessionManager.SessionListener listener, ArrayList list) {
    }

    public static void onMessageLoaded(SessionManager.SessionListener listener, ArrayList list) {
    }

    public static void onMessageItems(SessionManager.SessionListener listener, ArrayList list) {
    }

    public static void onListChanged(SessionManager.SessionListener listener, ArrayList list) {
    }
}
