package com.quavovo.hsing.ui.recorded;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavovo.hsing.model.Song;

import java.io.Serializable;

/**
 * The recording screen of an accompaniment. It is opened with the song itself ("song") or only its
 * accompaniment id ("key_accompany_id"), plus the recording mode ("extra_mode") and where it was
 * opened from ("extra_type"); it shows which song is to be sung. Recording needs the microphone
 * and the audio engine, which this host has not.
 */
public class KMusicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        Serializable extra = getIntent().getSerializableExtra("song");
        if (extra instanceof Song) {
            title.setText(((Song) extra).getSongName());
        } else {
            title.setText(String.valueOf(getIntent().getIntExtra("key_accompany_id", 0)));
        }
        setContentView(title);
    }
}
