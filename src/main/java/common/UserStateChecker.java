package common;

import com.quavovo.hsing.HSingApplication;

/**
 * Whether the current user may see the full rank screens: only a logged-in user (a uid) does.
 */
public final class UserStateChecker {
    private UserStateChecker() {
    }

    public static boolean isEnabled() {
        return HSingApplication.getInstance() != null && HSingApplication.getInstance().uid > 0;
    }
}
