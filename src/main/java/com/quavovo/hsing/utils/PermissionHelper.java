package com.quavovo.hsing.utils;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import helper.PermissionRequester;

/** Asks for the permissions that the K room needs, over the screen given. */
public class PermissionHelper {

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /** Asks for the microphone when it is not granted yet. */
    public void checkAudioPermission(AppCompatActivity activity) {
        PermissionRequester.request(activity, Manifest.permission.RECORD_AUDIO).onResult((allGranted, granted, denied) -> {
        });
    }
}
