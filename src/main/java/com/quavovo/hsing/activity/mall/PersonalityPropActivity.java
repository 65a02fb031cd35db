package com.quavovo.hsing.activity.mall;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;

import app.util.ToolbarHelper;

/**
 * The store's personality props (extra "prop_type": the kind shown first).
 */
public class PersonalityPropActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.store), backClickListener);
    }
}
