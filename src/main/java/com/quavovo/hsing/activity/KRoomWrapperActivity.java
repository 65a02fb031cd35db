package com.quavovo.hsing.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.fragment.KRoomFragment;
import com.quavovo.hsing.fragment.KRoomListFragment;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.utils.KRoomHandler;

import app.viewmodel.GiftViewModel;
import dagger.hilt.android.AndroidEntryPoint;
import io.KtvGiftDialog;

/**
 * The karaoke room's page: KRoomHandler opens it with the room's extras, and it hosts the room
 * fragment that the handler creates, with those extras as its arguments. The room opened is the
 * handler's current room and goes to the visited rooms.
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
        KRoom room = (KRoom) extras.getSerializable("extra_kroom_info");
        if (room != null) {
            handler.setCurrentRoom(room);
            KRoomListFragment.addVisited(room);
        }
        KRoomFragment fragment = handler.createRoomFragment(false);
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment, "KRoomFragment").commit();
    }

    /** The back key asks the room to leave (it asks first while the user sings). */
    @Override
    public void onBackPressed() {
        if (!KRoomHandler.getInstance().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /** The room's answer to a gift sent from the room's gift panel goes to that panel. */
    @Override
    public void onGiftSent(int code, String msg, long param, int coin, int balance) {
        runOnUiThread(() -> {
            KtvGiftDialog panel = new ViewModelProvider(this).get(GiftViewModel.class).getMicPanel();
            if (panel != null) {
                panel.onGiftSent(code, msg, param, coin, balance);
            }
        });
    }
}
