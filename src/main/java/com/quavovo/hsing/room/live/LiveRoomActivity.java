/*
 * Entry screen that reads a room id from its intent, asks LiveRoomEntry to enter that room, and
 * finishes itself within the same onCreate.
 */
package com.quavovo.hsing.room.live;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.hou.ev.R;

import app.util.StatusBarUtils;

import live.entry.LiveRoomEntry;

/**
 * 直播间入口界面
 *
 */
public final class LiveRoomActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);

        StatusBarUtils.setStatusBar(this, true);

        Bundle extras = this.getIntent().getExtras();
        // A missing extras bundle gives room id 0; Bundle.getInt also returns 0 when the key is
        // absent.
        int roomId = extras != null ? extras.getInt("extra_live_room_id") : 0;

        // 57 is the mask of the parameters left at their default values
        LiveRoomEntry.enterRoomInternal$default(LiveRoomEntry.Companion.getInstance(), null, roomId, 5, null, false, null, 57, null);
        // Finishing right after the hand-off keeps this screen from staying on the back stack.
        this.finish();
    }

    /**
     * Has no members beyond its constructors; it only types the Companion field.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(final DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
