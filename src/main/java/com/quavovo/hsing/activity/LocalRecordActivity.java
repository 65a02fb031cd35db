package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import app.util.ApiConfig;
import app.util.ToolbarHelper;

/**
 * The recordings kept on this device.
 * Each work that LocalSongStore wrote (a saved ".song" or a ".draft") is listed by its song's name;
 * a tap opens it on the publishing page (UploadWorksActivity), as the playback screen does.
 */
public class LocalRecordActivity extends BasicActivity {
    private final List<MySong> songs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.local_record), backClickListener);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        File[] files = new File(ApiConfig.MySong).listFiles((dir, name) -> name.endsWith(".draft") || name.endsWith(".song"));
        for (int i = 0; files != null && i < files.length; i++) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(files[i]))) {
                MySong song = (MySong) in.readObject();
                songs.add(song);
                adapter.add(song.SongName);
            } catch (Exception e) {
                // a file that cannot be read is not listed
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, UploadWorksActivity.class);
            intent.putExtra("extra_from", ApiConfig.EntranceType.RECORD_EDIT.ordinal());
            intent.putExtra("song", songs.get(position));
            intent.putExtra("is_sync_family", 0);
            startActivity(intent);
        });
        ((ViewGroup) findViewById(R.id.frame_layout)).addView(list);
    }
}
