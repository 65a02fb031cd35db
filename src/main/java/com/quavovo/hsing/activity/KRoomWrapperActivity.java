package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.KRoomFragment;
import com.quavovo.hsing.fragment.KRoomListFragment;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.utils.KRoomHandler;

import JNI.pack.KRoomDataHelper;
import JNI.pack.KRoomJNI;
import app.util.ApiConfig;
import app.util.UserManager;
import app.viewmodel.GiftViewModel;
import dagger.hilt.android.AndroidEntryPoint;
import io.KtvGiftDialog;
import util.DnsResolver;

/**
 * The karaoke room's page: KRoomHandler opens it with the room's extras, and it hosts the room
 * fragment that the handler creates, with those extras as its arguments. The room opened is the
 * handler's current room and goes to the visited rooms; the user enters it on the room service
 * unless a room preview already entered that room.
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
            KRoomInfo entered = KRoomDataHelper.getRoomInfo();
            if (entered == null || entered.getRoomId() != room.getRid()) {
                joinRoom(room.getRid());
            }
        }
        KRoomFragment fragment = handler.createRoomFragment(false);
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment, "KRoomFragment").commit();
    }

    /**
     * Enters the room as the room previews do (HomeV2Fragment.onVoiceOpen): the relay server's
     * address is resolved off the main thread, and the page, if still open, joins with it.
     */
    private void joinRoom(int roomId) {
        UserInfo me = UserManager.getInstance().getMyInfo();
        String token = HSingApplication.getInstance().getToken();
        new Thread(() -> {
            String ip = DnsResolver.resolve(ApiConfig.transServerHost, -1);
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(ip) && !isDestroyed()) {
                    KRoomJNI.JoinRoomTransServer(ip, 599, me.uid, token, me.nick, me.headImg, roomId, "");
                }
            });
        }).start();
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
