package com.quavovo.hsing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import com.quavovo.hsing.HSingApplication;

import app.event.IntPairListener;
import app.event.LoginEventDispatcher;

/**
 * The launcher. It marks the process as started normally, checks the saved session through
 * StartViewModel, and opens the main screen when the session holds (login result 1) or the login
 * screen otherwise.
 */
@AndroidEntryPoint
public class StartActivity extends Hilt_StartActivity implements IntPairListener {
    private StartViewModel viewModel;

    /** True until the introduction has been shown once on this install. */
    public static boolean needsIntroduction() {
        return !prefs().getBoolean(IntroductionActivity.KEY_SHOWN, false);
    }

    /** The main screen's check: the same flag as needsIntroduction(). */
    public static boolean needShowIntroduction() {
        return needsIntroduction();
    }

    private static SharedPreferences prefs() {
        return HSingApplication.getInstance().getSharedPreferences(IntroductionActivity.PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HSingApplication.launchState = 1;
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StartViewModel.class);
        LoginEventDispatcher.getInstance().addListener(this);
        viewModel.checkLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginEventDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onIntPair(int state, int reason) {
        LoginEventDispatcher.getInstance().removeListener(this);
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            Intent intent = new Intent(this, state == 1 ? MainActivity.class : AccountLoginActivity.class);
            startActivity(intent);
            finish();
        });
    }
}
