package app.util;

import java.util.HashSet;
import java.util.Set;

/**
 * The user's room-side lists: the users they blocked, and which lists must be loaded again before
 * they are shown (refresh marks one, by its kind). reset forgets everything, e.g. on a new login.
 */
public class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();

    private final Set<Integer> blocked = new HashSet<>();
    private final Set<Integer> stale = new HashSet<>();

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isBlocked(int uid) {
        return blocked.contains(uid);
    }

    public synchronized void refresh(int kind) {
        stale.add(kind);
    }

    public synchronized void reset() {
        blocked.clear();
        stale.clear();
    }
}
