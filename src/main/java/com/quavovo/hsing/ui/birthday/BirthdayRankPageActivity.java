/*
 * Opens the rank screen for one user through a static start. The intent is built on
 * HSingApplication.getContext() and launched through ActivityLauncher.
 */
package com.quavovo.hsing.ui.birthday;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quavovo.hsing.HSingApplication;

import app.util.ActivityLauncher;

/** The birthday rank of a user ("uid"). */
public class BirthdayRankPageActivity extends AppCompatActivity {

    public static void start(int uid) {
        Intent intent = new Intent(HSingApplication.getContext(), BirthdayRankPageActivity.class);
        // The uid is stored as an int extra, so the screen must read it back with getIntExtra
        // under the same key.
        intent.putExtra("uid", uid);
        ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
    }
}
