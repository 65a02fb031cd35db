package com.quavovo.hsing.activity;

import android.app.Activity;

import app.util.NavUIHelper;

/**
 * The chat with a user, opened from the user's card: the app's private chat with them.
 */
public final class ChatActivity {
    private ChatActivity() {
    }

    public static void start(Activity activity, int uid) {
        NavUIHelper.openPrivateChatDetailed(uid, null, false, false, "踢馆赛名片");
    }
}
