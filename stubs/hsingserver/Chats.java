/*
 * Stands in for the state of the chat (IM) service behind the native IM library: the private and
 * group messages sent, in order, each with the id the service gives it, and the names users
 * announce for themselves. A private message is pushed to the IM client of this device
 * (JNI.pack.IMInterface), which takes those sent to the user logged in here.
 */
package hsingserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Chats {

    public static final class Message {
        public final long id;
        public final int from;
        /** The user for a private message; the group for a group message. */
        public final int to;
        public final boolean group;
        public final int type;
        public final String body;
        public final String info;

        Message(long id, int from, int to, boolean group, int type, String body, String info) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.group = group;
            this.type = type;
            this.body = body;
            this.info = info;
        }
    }

    private static final Chats INSTANCE = new Chats();

    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, String> names = new ConcurrentHashMap<>();
    private long nextId = 1;

    public static Chats get() {
        return INSTANCE;
    }

    /** Stores a message and pushes a private one to the IM client of this device; its id. */
    public long send(int from, int to, boolean group, int type, String body, String info) {
        Message message;
        synchronized (this) {
            message = new Message(nextId++, from, to, group, type, body, info);
            messages.add(message);
        }
        if (!group) {
            JNI.pack.IMInterface.deliver(message);
        }
        return message.id;
    }

    /** The messages sent so far, oldest first. */
    public synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }

    public void setName(int uid, String name) {
        names.put(uid, name);
    }
}
