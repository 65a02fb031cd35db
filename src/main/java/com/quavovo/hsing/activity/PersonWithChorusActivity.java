package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.util.ToolbarHelper;

/**
 * The chorus of a song and who joined it (extras "extra_song_id" or "chorus_list_sign", "extra_from_type"). Its list reloads when ACTION_CHORUS_CHANGED is broadcast.
 */
public class PersonWithChorusActivity extends BasicActivity {
    public static final String ACTION_CHORUS_CHANGED = "com.quavovo.hsing.action.CHORUS_CHANGED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.chorus), backClickListener);
    }
}
