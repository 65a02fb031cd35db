/*
 * Shows ac_youtube_featured as its content view, set after the base onCreate so the activity is
 * set up first.
 */
package com.quavovo.hsing.function.youtube;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hou.ev.R;

/** The featured YouTube screen: shows ac_youtube_featured. */
public class YoutubeFeaturedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_youtube_featured);
    }
}
