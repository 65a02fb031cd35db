package com.quavovo.hsing.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hou.ev.R;

/**
 * The introduction shown once on an install: opening it records that it was shown (which
 * StartActivity.needsIntroduction reads), and its start button or a tap closes it.
 */
public class IntroductionActivity extends AppCompatActivity {
    static final String PREFS = "start";
    static final String KEY_SHOWN = "introduction_shown";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOWN, true).apply();
        findViewById(android.R.id.content).setOnClickListener(v -> finish());
        findViewById(R.id.start).setOnClickListener(v -> finish());
    }
}
