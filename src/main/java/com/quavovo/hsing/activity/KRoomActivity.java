package com.quavovo.hsing.activity;

import android.os.Bundle;

import app.event.EventBus;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * An entry into a karaoke room by its extras ("extra_kroom_id", ...): it hands them to the room
 * handler (event 6601), which opens the room's page, and closes.
 */
@AndroidEntryPoint
public class KRoomActivity extends Hilt_KRoomActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.EventMessage eventMessage = new EventBus.EventMessage(6601);
        eventMessage.extra = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        EventBus.getInstance().post(eventMessage);
        finish();
    }
}
