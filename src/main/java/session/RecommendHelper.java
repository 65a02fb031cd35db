/*
 * Records uids in a synchronized set that lasts only as long as the process. One instance is
 * created on the first Companion.get call, which ignores its context. Recording a uid again
 * changes nothing, and this class has no way to remove a uid.
 */
package session;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The singers whose harmonies the user picked (recommended) in this session. */
public final class RecommendHelper {
    public static final Companion Companion = new Companion();

    private static RecommendHelper instance;

    private final Set<Integer> recommended = Collections.synchronizedSet(new HashSet<>());

    private RecommendHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized RecommendHelper get(Context context) {
            if (instance == null) {
                instance = new RecommendHelper();
            }
            return instance;
        }
    }

    public void onRecommended(int uid) {
        recommended.add(uid);
    }

    public boolean isRecommended(int uid) {
        return recommended.contains(uid);
    }
}
