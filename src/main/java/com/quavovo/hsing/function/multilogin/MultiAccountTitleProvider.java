package com.quavovo.hsing.function.multilogin;

/** The name of the saved-accounts screen's view model, the key Hilt finds its factory under. */
public final class MultiAccountTitleProvider {
    public static String provideTitle() {
        return "com.quavovo.hsing.function.multilogin.MultiAccountLoginViewModel";
    }
}
