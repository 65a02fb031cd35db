package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The injected entry of quick sing: it opens the quick-sing screen with the extras it was given,
 * and closes.
 */
@AndroidEntryPoint
public class QuickSingMainActivity extends Hilt_QuickSingMainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, QuickSingActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
