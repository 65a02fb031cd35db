/*
 * Opens the birthday friend list screen through a static start. The intent is built on
 * HSingApplication.getContext() and handed to ActivityLauncher to launch.
 */
package com.quavovo.hsing.ui.birthday;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quavovo.hsing.HSingApplication;

import app.util.ActivityLauncher;

/** The list of friends whose birthday it is. */
public class BirthdayFriendListHomeActivity extends AppCompatActivity {

    public static void start() {
        Intent intent = new Intent(HSingApplication.getContext(), BirthdayFriendListHomeActivity.class);
        ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
    }
}
