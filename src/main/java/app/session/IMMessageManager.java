package app.session;

import android.content.Context;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.IMMessage;
import com.quavovo.hsing.ui.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat messages kept on this device, each with its own row id. A received message that is
 * not read yet has read 2.
 */
public class IMMessageManager {
    private static IMMessageManager instance;

    private final List<IMMessage> messages = new ArrayList<>();
    private long lastId;

    private IMMessageManager() {
    }

    public static synchronized IMMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new IMMessageManager();
        }
        return instance;
    }

    /** Stores the message under a new row id and returns it; 0 when there is no message. */
    public synchronized long insertMessage(IMMessage message, boolean notHighlight) {
        if (message == null) {
            return 0L;
        }
        message._id = ++lastId;
        messages.add(message);
        return message._id;
    }

    /** Tells the screens that list the conversations that the one with oppositeId changed. */
    public void notifyConversation(int oppositeId) {
        SessionManager.getInstance(HSingApplication.getInstance()).notifySessionChanged(oppositeId);
    }

    /** Deletes the message with row id. */
    public synchronized void deleteMessage(long id) {
        messages.removeIf(message -> message._id == id);
    }

    /** Deletes every message of the one-to-one chat with the user. */
    public synchronized void clearChat(int oppositeId) {
        messages.removeIf(message -> message.groupId == 0 && message.oppositeId == oppositeId);
    }

    /** The one-to-one messages of this type, oldest first. */
    public synchronized List<IMMessage> getChatMessages(int type) {
        List<IMMessage> out = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message.groupId == 0 && message.type == type) {
                out.add(message);
            }
        }
        out.sort((a, b) -> Long.compare(a.timestamp, b.timestamp));
        return out;
    }

    /** Sets the status of row id; the number of rows changed. */
    public synchronized int updateStatus(long id, int status) {
        for (IMMessage message : messages) {
            if (message._id == id) {
                message.status = status;
                return 1;
            }
        }
        return 0;
    }

    /** The unread received messages of the type. */
    public synchronized int getUnreadCount(long type) {
        int count = 0;
        for (IMMessage message : messages) {
            if (message.type == type && message.read == 2) {
                count++;
            }
        }
        return count;
    }

    /**
     * Puts into out, oldest first, the last limit messages of the chat (a group's when groupId is
     * not 0) sent before the time before (0 or less: now). Returns the time of the oldest one put, where
     * the next older page ends, or before when there was none.
     */
    public synchronized long loadMessages(int groupId, int oppositeId, int limit, long before, ArrayList<IMMessage> out) {
        List<IMMessage> chat = new ArrayList<>();
        for (IMMessage message : messages) {
            boolean inChat = groupId != 0 ? message.groupId == groupId : message.groupId == 0 && message.oppositeId == oppositeId;
            if (inChat && (before <= 0 || message.timestamp < before)) {
                chat.add(message);
            }
        }
        chat.sort((a, b) -> Long.compare(a.timestamp, b.timestamp));
        List<IMMessage> page = chat.subList(Math.max(0, chat.size() - limit), chat.size());
        out.addAll(page);
        return page.isEmpty() ? before : page.get(0).timestamp;
    }
}
