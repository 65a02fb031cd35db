package com.quavovo.hsing.ui.songbook;

import androidx.appcompat.app.AppCompatActivity;

/** Recommended chorus songs. */
public class ChorusRecommendActivity extends AppCompatActivity {
}
