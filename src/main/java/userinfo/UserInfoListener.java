package userinfo;

import com.quavovo.hsing.model.UserInfo;

/** Hears of a user's profile: loaded, changed, on or off the mic, and the results of requests about it. */
public interface UserInfoListener {
    void onUserInfoLoaded(UserInfo info);

    void onUserMicOff(UserInfo info);

    void onUserMicOn(UserInfo info);

    void onUserInfoChanged(UserInfo info);

    void onUserActionResult(boolean success, String message, UserInfo info);

    void onUserRequestResult(boolean success, String message, UserInfo info);

    void onUserInfoReceived(UserInfo info);
}
