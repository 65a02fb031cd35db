package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ToolbarHelper;

/**
 * Chooses a work's cover from its video (extras "uri", "time"); the choice comes back as the result.
 */
public class ChooseCustomMVPicActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.choose_cover), backClickListener);
    }
}
