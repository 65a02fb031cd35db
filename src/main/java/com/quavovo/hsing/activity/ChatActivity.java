package com.quavovo.hsing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ToolbarHelper;

/**
 * The chat with a user, opened from the user's card (extra "uid").
 */
public class ChatActivity extends BasicActivity {
    public static void start(Activity activity, int uid) {
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("uid", uid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.chat), backClickListener);
    }
}
