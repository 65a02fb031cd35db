/*
 * Gives UserInfoListener's three result callbacks empty bodies for implementers to delegate to;
 * each takes the listener first and ignores all of its arguments.
 */
package userinfo;

import com.quavovo.hsing.model.UserInfo;

/** The default handling of a UserInfoListener's results: nothing to do. */
public final class UserInfoListenerDefaults {

    private UserInfoListenerDefaults() {
    }

    public static void onUserActionResult(UserInfoListener listener, boolean success, String message, UserInfo info) {
    }

    public static void onUserRequestResult(UserInfoListener listener, boolean success, String message, UserInfo info) {
    }

    public static void onUserInfoReceived(UserInfoListener listener, UserInfo info) {
    }
}
