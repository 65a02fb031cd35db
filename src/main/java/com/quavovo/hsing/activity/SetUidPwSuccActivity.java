package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ToolbarHelper;

/**
 * Shown once the user has set the uid login's password: the uid to log in with, and a button
 * that closes the page.
 */
public class SetUidPwSuccActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, "", backClickListener);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView uid = new TextView(this);
        uid.setText(String.valueOf(HSingApplication.getInstance().getUid()));
        content.addView(uid);
        Button done = new Button(this);
        done.setText(R.string.confirm);
        done.setOnClickListener(v -> finish());
        content.addView(done);
        ((android.view.ViewGroup) findViewById(R.id.frame_layout)).addView(content);
    }
}
