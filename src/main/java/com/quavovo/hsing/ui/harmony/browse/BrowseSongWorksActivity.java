package com.quavovo.hsing.ui.harmony.browse;

import androidx.appcompat.app.AppCompatActivity;

/** Browsing the works sung to songs. */
public class BrowseSongWorksActivity extends AppCompatActivity {
}
