package com.quavovo.hsing.activity;

import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.fragment.KRoomFragment;
import com.quavovo.hsing.utils.KRoomHandler;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The karaoke room's page: KRoomHandler opens it with the room's extras, and it hosts the room
 * fragment that the handler creates, with those extras as its arguments.
 */
@AndroidEntryPoint
public class KRoomWrapperActivity extends Hilt_KRoomWrapperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setToolbarVisible(false);
        Bundle extras = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        KRoomHandler handler = KRoomHandler.getInstance();
        handler.setExtras(extras);
        KRoomFragment fragment = handler.createRoomFragment(false);
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment, "KRoomFragment").commit();
    }
}
