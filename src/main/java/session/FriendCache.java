/*
 * Keeps friend uids in one process-wide instance. The instance is created on the first getInstance
 * call, which ignores its context argument, and every caller shares it. Each single clear, add or
 * lookup on the set is synchronized.
 */
package session;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The uids the signed-in user is friends with, as last loaded. */
public final class FriendCache {
    public static final Companion Companion = new Companion();

    private static FriendCache instance;

    private final Set<Integer> friends = Collections.synchronizedSet(new HashSet<>());

    private FriendCache() {
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized FriendCache getInstance(Context context) {
            if (instance == null) {
                instance = new FriendCache();
            }
            return instance;
        }
    }

    public void setFriends(Set<Integer> uids) {
        // Clearing before adding replaces the set instead of merging into it. A null argument
        // leaves the set empty.
        friends.clear();
        if (uids != null) {
            friends.addAll(uids);
        }
    }

    public boolean isFriend(int uid) {
        return friends.contains(uid);
    }
}
