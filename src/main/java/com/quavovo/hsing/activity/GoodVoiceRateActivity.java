/*
 * Shows the base layout with a toolbar titled from the good_voice_rate string and the shared back
 * listener. No other views are added to the page.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ToolbarHelper;

/**
 * The star voice ratings of a user.
 */
public class GoodVoiceRateActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.good_voice_rate), backClickListener);
    }
}
