/*
 * Bridges the UserManager user-info callback to a GiftPopWindow: a result goes to
 * GiftPopWindow.updateCoinBalance with the held window, and a failure goes to
 * DefaultCallbacks.onFailure.
 */
package com.quavovo.hsing.ui.gift;

import com.quavovo.hsing.model.UserInfo;

import app.util.DefaultCallbacks;
import app.util.UserManager;

public final class UserInfoCallback implements UserManager.Callback {
    public final GiftPopWindow target;
    @Override
    public final void onUserInfo(UserInfo info) {
        GiftPopWindow.updateCoinBalance(this.target, info);
    }

    @Override
    public void onFailure() {
        DefaultCallbacks.onFailure(this);
    }

    public UserInfoCallback(GiftPopWindow target) {
        super();
        this.target = target;
    }
}
