/*
 * Offers a static start that builds the intent on the application context and launches it through
 * ActivityLauncher. onCreate then reads the title back from the intent for the toolbar.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ActivityLauncher;
import app.util.ToolbarHelper;

/**
 * The game notices, under the title it is given (extras "title", "from_notice").
 */
public class GameNotifyActivity extends BasicActivity {
    public static void start(String title, boolean fromNotice) {
        // Because the application context is used, callers need no activity at hand.
        Intent intent = new Intent(HSingApplication.getContext(), GameNotifyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("from_notice", fromNotice);
        ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Only a missing or null title falls back to the game_notice string, so an empty title is
        // kept and gives a blank toolbar title.
        ToolbarHelper.setupToolbar(getToolbar(), this, getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : HSingApplication.getResString(R.string.game_notice), backClickListener);
    }
}
