package com.quavovo.hsing.function.multilogin;

import androidx.lifecycle.ViewModel;

import zh.UserDataSource;

/** The multi-account login screen's view model: the saved accounts' helper and the users kept on the device. */
public class MultiAccountLoginViewModel extends ViewModel {
    private final MultiAccountLoginHelper helper;
    private final UserDataSource userDataSource;

    public MultiAccountLoginViewModel(MultiAccountLoginHelper helper, UserDataSource userDataSource) {
        this.helper = helper;
        this.userDataSource = userDataSource;
    }
}
