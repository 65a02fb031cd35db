/*
 * On create it saves the passed work to the local store at once, then builds a page showing the
 * song name and whether the save worked. Publishing is allowed only after a successful save and
 * hands the same work to UploadWorksActivity; the other button opens the local records. Either
 * button finishes this page.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;

import app.util.ApiConfig;
import app.util.NavUIHelper;
import app.util.ToolbarHelper;
import songstore.LocalSongStore;

/**
 * Saves a finished recording.
 * The work ("mySong") is kept on the phone as one the user saved (LocalSongStore); the page shows
 * its song's name, publishes it (UploadWorksActivity) or opens the local records.
 */
public class SaveSongActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.save_song), backClickListener);
        MySong mySong = (MySong) getIntent().getSerializableExtra("mySong");
        // The save runs on every create, before any view is built; its result drives the state
        // text and the publish button.
        boolean saved = LocalSongStore.getInstance(this).saveSong(mySong, true);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        // A missing work shows an empty name.
        name.setText(mySong == null ? "" : mySong.SongName);
        TextView state = new TextView(this);
        state.setText(saved ? R.string.save_success : R.string.faile);
        Button publish = new Button(this);
        publish.setText(R.string.go_publish);
        publish.setEnabled(saved);
        publish.setOnClickListener(v -> {
            Intent intent = new Intent(this, UploadWorksActivity.class);
            // The entrance is passed as the ordinal of RECORD_EDIT, so the upload page reads it as
            // an int.
            intent.putExtra("extra_from", ApiConfig.EntranceType.RECORD_EDIT.ordinal());
            intent.putExtra("song", mySong);
            intent.putExtra("is_sync_family", 0);
            startActivity(intent);
            // Finished so that going back from the upload page does not return here.
            finish();
        });
        Button records = new Button(this);
        records.setText(R.string.local_record);
        records.setOnClickListener(v -> {
            NavUIHelper.openLocalRecord();
            finish();
        });
        page.addView(name);
        page.addView(state);
        page.addView(publish);
        page.addView(records);
        ((ViewGroup) findViewById(R.id.frame_layout)).addView(page);
    }
}
