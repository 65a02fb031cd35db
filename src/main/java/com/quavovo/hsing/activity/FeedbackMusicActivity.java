package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ToolbarHelper;

/**
 * Asks for a song that the search did not find (extra EXTRA_KEYWORD: what was searched).
 */
public class FeedbackMusicActivity extends BasicActivity {
    public static final String EXTRA_KEYWORD = "extra_keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.feedback), backClickListener);
    }
}
