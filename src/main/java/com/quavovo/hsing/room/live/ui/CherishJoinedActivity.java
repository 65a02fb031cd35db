package com.quavovo.hsing.room.live.ui;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;

import app.util.ToolbarHelper;

/**
 * The live rooms whose cherish (true love) group the user has joined.
 */
public class CherishJoinedActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.cherish_true_love), backClickListener);
    }
}
