package com.quavovo.hsing.ui.community.circle;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quavovo.hsing.HSingApplication;

import app.util.ActivityLauncher;

/** The home page of a circle ("circleId"), opened from a place named by "from". */
public class CircleHomeActivity extends AppCompatActivity {

    public static void start(int circleId, String from) {
        Intent intent = new Intent(HSingApplication.getContext(), CircleHomeActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("from", from);
        ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
    }
}
