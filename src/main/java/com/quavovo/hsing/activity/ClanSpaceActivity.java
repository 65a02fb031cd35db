package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ToolbarHelper;

/**
 * A clan's space (extras "extra_clan_id", "extra_default_tab_index"), opened from a clan notice or
 * a clan link.
 */
public class ClanSpaceActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.clan), backClickListener);
    }
}
