package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ToolbarHelper;

/**
 * One photo of a user's album, opened from the space's cover.
 */
public class AlbumDetailActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.album), backClickListener);
    }
}
