/*
 * Holds a LoginRepository passed to its constructor, rejecting null there; checkLogin just
 * forwards to the repository's verifySession.
 */
package com.quavovo.hsing.activity;

import aj.LoginRepository;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class StartViewModel extends ViewModel {
    private final LoginRepository loginRepository;

    public StartViewModel(LoginRepository loginRepository) {
        Intrinsics.checkNotNullParameter(loginRepository, "loginRepository");
        this.loginRepository = loginRepository;
    }

    public final void checkLogin() {
        this.loginRepository.verifySession();
    }
}
