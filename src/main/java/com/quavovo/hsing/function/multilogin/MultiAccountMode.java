package com.quavovo.hsing.function.multilogin;

/** How the saved-accounts screen shows its list. */
public enum MultiAccountMode {
    NORMAL
}
