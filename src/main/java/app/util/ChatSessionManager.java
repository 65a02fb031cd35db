package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The state of the user's chat sessions with other users, by uid, as the room's events set it (a
 * friendship bound in a K room: 6103).
 */
public class ChatSessionManager {
    private static final ChatSessionManager INSTANCE = new ChatSessionManager();

    private final Map<Integer, Integer> states = new HashMap<>();

    public static ChatSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateSession(int uid, int state) {
        states.put(uid, state);
    }
}
