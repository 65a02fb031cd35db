package app.util;

import com.quavovo.hsing.model.UserInfo;

/** Hands the main screen's dialog chain the profile that was loaded. */
public final class UserInfoCallback implements UserManager.Callback {
    private final MainDialogManager manager;

    public UserInfoCallback(MainDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUserInfo(UserInfo info) {
        manager.onUserInfoChanged(info);
    }
}
