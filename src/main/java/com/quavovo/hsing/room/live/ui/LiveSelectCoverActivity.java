/*
 * Lets the user pick a live-room cover image and then hands control back to the live room.
 * onCreate registers for two event codes and starts the image picker. When handleActivityResult
 * returns false, or event 108 arrives, the live room wrapper is opened and this screen closes.
 * Event 10215 only closes the screen. onResume also closes it when no live room wrapper activity
 * is alive.
 */
package com.quavovo.hsing.room.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;

import app.event.EventBus;
import app.util.ActivityLauncher;
import app.util.ImagePicker;

public final class LiveSelectCoverActivity extends BasicActivity implements EventBus.EventListener {
    @Override
    public void finish() {
        // Passing 0 for both animations closes the screen without a transition.
        this.overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!ImagePicker.handleActivityResult(this, requestCode, resultCode, data)) {
            this.startActivity(new Intent(this, LiveRoomWrapperActivity.class));
            this.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this, 108, 10215);
        ImagePicker.pickImage(this, this, "live_cover.jpg", 3, 4, 1080, 1440);
    }

    @Override
    public void onEvent(EventBus.EventMessage event) {
        Intrinsics.checkNotNullParameter(event, "event");

        switch(event.what) {
            case 108:
                this.startActivity(new Intent(this, LiveRoomWrapperActivity.class));
                this.finish();
                break;
            case 10215:
                finish();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // close this screen once the live room it serves is gone
        Activity activity = ActivityLauncher.findActivity(LiveRoomWrapperActivity.class.getName());
        if (activity == null || !Intrinsics.areEqual(activity.getClass().getName(), LiveRoomWrapperActivity.class.getName()) || activity.isFinishing() || activity.isDestroyed()) {
            this.finish();
        }

    }
}
