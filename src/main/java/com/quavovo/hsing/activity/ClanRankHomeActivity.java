/*
 * Shows the clan rank screen: the base layout with a toolbar titled from the clan_rank string and
 * the inherited back listener.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ActivityLauncher;
import app.util.ToolbarHelper;

/**
 * The clans' rank lists.
 */
public class ClanRankHomeActivity extends BasicActivity {
    /**
     * Needs no caller activity. It builds the intent on the application context and hands it to
     * ActivityLauncher to start.
     */
    public static void start() {
        Intent intent = new Intent(HSingApplication.getContext(), ClanRankHomeActivity.class);
        ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.clan_rank), backClickListener);
    }
}
