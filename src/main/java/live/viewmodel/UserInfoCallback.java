/*
 * Relays user-info lookup results for the held SendGiftViewModel. Success goes to its static
 * updateBalanceFromUser, and failure defers to DefaultCallbacks.onFailure.
 */
package live.viewmodel;

import com.quavovo.hsing.model.UserInfo;

import app.util.DefaultCallbacks;
import app.util.UserManager;

public final class UserInfoCallback implements UserManager.Callback {
    public final SendGiftViewModel presenter;

    public UserInfoCallback(SendGiftViewModel sendGiftViewModel) {
        this.presenter = sendGiftViewModel;
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        SendGiftViewModel.updateBalanceFromUser(this.presenter, userInfo);
    }

    @Override
    public void onFailure() {
        DefaultCallbacks.onFailure(this);
    }
}
