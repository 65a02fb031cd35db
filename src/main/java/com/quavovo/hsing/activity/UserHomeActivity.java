package com.quavovo.hsing.activity;

import android.app.Activity;

import app.util.NavUIHelper;

/**
 * A user's home page, opened from the user's card: the user's space (visit source 1, the card).
 */
public final class UserHomeActivity {
    private UserHomeActivity() {
    }

    public static void start(Activity activity, int uid) {
        NavUIHelper.openUserSpaceWithSource(uid, 1);
    }
}
