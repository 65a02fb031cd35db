package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.ui.songbook.SongLibraryHomeFragment;

import app.util.ToolbarHelper;

/**
 * The song library: the main screen's song library page on a screen of its own.
 */
public class SongLibraryActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.song_library), backClickListener);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, new SongLibraryHomeFragment()).commit();
    }
}
