package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.model.ArenaRound;
import com.quavovo.hsing.model.GiftBean;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomHostInfo;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.views.InterceptFrameLayout;
import com.quavovo.hsing.views.KRoomLayout;
import com.quavovo.hsing.views.KRoomTopLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import JNI.pack.KMicJNI;
import JNI.pack.KRoomDataHelper;
import app.audio.AudioRoomController;
import app.event.EventBus;
import app.event.KMicEventDispatcher;
import app.event.KMicEventListener;
import app.event.RoomEventManager;
import app.radio.RadioManager;
import app.viewmodel.GiftViewModel;
import gm.RoomManager;
import listener.GiftSendListener;
import settings.SettingsManager;

/**
 * The karaoke room's page, made by KRoomHandler for the room it enters. It shows the room's layout
 * (KRoomLayout, inside an InterceptFrameLayout), hands it the room's news it hears, hands the back
 * key to the handler's exit path, and leaves its host when the handler releases it.
 */
public class KRoomFragment extends Hilt_KRoomFragment {

    private KRoomHandler kRoomHandler;

    /** True from the start of a PK round until the room empties or the page is released. */
    private boolean pkRunning;

    private KRoom room;
    private KRoomLayout kRoomLayout;

    /** The room's messages reach the layout here, on the main thread. */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (kRoomLayout != null) {
            kRoomLayout.handleRoomMessage(msg);
        }
        return true;
    });

    public void setKRoomHandler(KRoomHandler handler) {
        this.kRoomHandler = handler;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        room = roomOf(kRoomHandler != null ? kRoomHandler.getExtras() : null);
        if (room == null) {
            room = roomOf(getArguments());
        }
        if (room == null && kRoomHandler != null) {
            room = kRoomHandler.getCurrentRoom();
        }
        InterceptFrameLayout root = new InterceptFrameLayout(inflater.getContext());
        kRoomLayout = (KRoomLayout) inflater.inflate(R.layout.layout_kroom, root, false);
        root.addView(kRoomLayout);
        kRoomLayout.setHandler(handler);
        KRoomSongListFragment songList = new KRoomSongListFragment();
        kRoomLayout.init(root, SettingsManager.getInstance(), songList, new RoomAudio(), room,
                this::onRoomClick, null, null);
        // "Click to sing" on the empty singing area opens the song list, as the order-song button does.
        KRoomTopLayout singingArea = kRoomLayout.getMainLayout().findViewById(R.id.kroom_cover_rlayout);
        singingArea.setSubViewOnClickListener((viewId, data) -> {
            if (!songList.isAdded()) {
                songList.show(requireActivity().getSupportFragmentManager(), "KRoomSongListFragment");
            }
        });
        KRoomInfo info = KRoomDataHelper.getRoomInfo();
        kRoomLayout.updateRoomInfo(room, info);
        // Already in the room (a preview entered it, or the join's answer came first): no answer is to come.
        if (info != null && room != null && info.getRoomId() == room.getRid()) {
            showPlayingMic();
        }
        kRoomLayout.setCallback(this::onRoomAction);
        RoomManager.messages().setHandler(handler);
        RoomEventManager.getInstance().addListener(this);
        KMicEventDispatcher.getInstance().addListener(micEvents);
        onDataReceived(null);
        return root;
    }

    @Override
    public void onDestroyView() {
        RoomEventManager.getInstance().removeListener(this);
        KMicEventDispatcher.getInstance().removeListener(micEvents);
        // Once released, the next room's page may already hold the room's messages.
        if (kRoomHandler != null) {
            RoomManager.messages().setHandler(null);
        }
        handler.removeCallbacksAndMessages(null);
        if (kRoomLayout != null) {
            kRoomLayout.release();
            // The cover hears the bus and runs its video release thread from its inflation on.
            KRoomTopLayout cover = kRoomLayout.getMainLayout().findViewById(R.id.kroom_cover_rlayout);
            cover.releaseResources();
            if (cover.playerThread.threadHandler != null) {
                cover.playerThread.threadHandler.sendEmptyMessage(0);
            }
            kRoomLayout = null;
        }
        super.onDestroyView();
    }

    private static KRoom roomOf(Bundle extras) {
        return extras == null ? null : (KRoom) extras.getSerializable("extra_kroom_info");
    }

    /** The room's bottom bar was tapped: it opens the chat input box. */
    private void onRoomClick(View v) {
        if (v.getId() == R.id.kroom_chat_bottombar && kRoomLayout != null) {
            kRoomLayout.showInputBar();
        }
    }

    /**
     * A seat's user was picked to be given a gift (action 2, "send_user": the host's seat menu, or a
     * tap on another user's seat): the room's gift panel opens with that user as its receiver, as
     * if picked on the panel's seats (scene 3).
     */
    private void onRoomAction(int action, Bundle extras) {
        if (action != 2) {
            return;
        }
        GiftViewModel gifts = new ViewModelProvider(requireActivity()).get(GiftViewModel.class);
        gifts.showGiftPanel(requireView(), requireActivity(), "", new GiftSendListener() {
            @Override
            public void onPageResult(int result, int index) {
            }

            @Override
            public void onSendResult(int result, int giftId) {
            }
        });
        gifts.getMicPanel().updateTarget(3, (KRoomUserInfo) extras.getSerializable("send_user"));
    }

    /** The room's info came (on entering, or changed): the top bar shows it, and the singing area the mic singing in it. */
    @Override
    public void onRoomInfoUpdated(KRoomInfo info) {
        handler.post(() -> {
            if (kRoomLayout != null) {
                kRoomLayout.updateRoomInfo(room, info);
                showPlayingMic();
            }
        });
    }

    /** The host seat has a new host (its mic, from a tap on the empty seat): the page shows them on it. */
    @Override
    public void onHostChanged(int mid, KRoomHostInfo hostInfo, JSONObject jsonObject) {
        handler.post(() -> {
            if (kRoomLayout != null) {
                kRoomLayout.onHostChanged(mid, jsonObject.optInt("uid"), jsonObject.optInt("droptime"));
            }
        });
    }

    /** A user entered the room: the messages tell it. */
    @Override
    public void onUserEntered(KRoomUserInfo userInfo) {
        handler.post(() -> {
            if (kRoomLayout != null) {
                kRoomLayout.addEnterMessage(userInfo);
            }
        });
    }

    /** A user left the room: the top bar counts the users still in it. */
    @Override
    public void onUserLeft(KRoomUserInfo userInfo) {
        handler.post(() -> {
            if (kRoomLayout != null) {
                kRoomLayout.setUserNum(KRoomDataHelper.getUserNum());
            }
        });
    }

    /** The room's seats were announced (RoomManager keeps them): the seat views show them (message 93). */
    @Override
    public void onDataReceived(JSONObject jsonObject) {
        handler.obtainMessage(93, RoomManager.radioSeats().getSeatInfos()).sendToTarget();
    }

    /** A gift was sent in the room: the gift show plays it. */
    @Override
    public void onGiftBroadcast(GiftBean giftBean, KRoomUserInfo fromUser, KRoomUserInfo toUser, int state, long giftCount,
                                ArrayList<KRoomUserInfo> list, JSONObject jsonObject) {
        handler.post(() -> {
            if (kRoomLayout != null) {
                kRoomLayout.playGift(giftBean, (int) giftCount, fromUser, toUser, 0, 0, 0, 0, false);
            }
        });
    }

    /** The room changed mode: the page shows the new mode's panel. */
    @Override
    public void onModeChanged(int mode) {
        handler.post(() -> {
            if (kRoomLayout != null) {
                kRoomLayout.changeMode(mode);
            }
        });
    }

    /**
     * The song on the room's mic (the first of its queue) started or stopped: the singing area
     * changes to the mic now singing (its singer; "click to sing" while nobody sings; it reads no
     * song), then the layout's other parts.
     */
    private void showCurrentMic() {
        if (kRoomLayout == null) {
            return;
        }
        KMicItem mic = KMicJNI.getCurrentMic();
        KRoomTopLayout singingArea = kRoomLayout.getMainLayout().findViewById(R.id.kroom_cover_rlayout);
        singingArea.onMicChanged(mic, null);
        kRoomLayout.onMicChanged(mic);
    }

    /**
     * The song already on the room's mic as the page enters the room: the
     * singing area shows its singer without playing anything (nobody: it stays as it is), then the
     * layout's other parts.
     */
    private void showPlayingMic() {
        KMicItem mic = KMicJNI.getCurrentMic();
        KRoomTopLayout singingArea = kRoomLayout.getMainLayout().findViewById(R.id.kroom_cover_rlayout);
        singingArea.setPlayingMic(mic);
        kRoomLayout.onMicChanged(mic);
    }

    /** The room's mic queue (KMicJNI's news): a song that starts or stops changes what the page shows. */
    private final KMicEventListener micEvents = new KMicEventListener() {
        @Override
        public void onMicStart(int micId) {
            handler.post(KRoomFragment.this::showCurrentMic);
        }

        @Override
        public void onMicStop(int micId) {
            handler.post(KRoomFragment.this::showCurrentMic);
        }

        @Override
        public void onMicOpcode(int onMicOpcode) {
        }

        @Override
        public void onPropers(JSONObject jsonObject) {
        }

        @Override
        public void onReport(int itemId, String reportData, KRoomUserInfo singerInfo, int charm, int opcode,
                             KRoomUserInfo opUInfo, String songName, long timeLen, int watchUser, int isVideo,
                             JSONObject jsonObject) {
        }

        @Override
        public void onMode(int mode) {
        }

        @Override
        public void onUserList(int itemId, ArrayList<KRoomUserInfo> uinfos, JSONObject propers) {
        }

        @Override
        public void onItemProps(int itemId, JSONObject props) {
        }

        @Override
        public void onItemPropers(int itemId, JSONObject props) {
        }

        @Override
        public void onPartnerItem(int itemId, int opUid, KRoomUserInfo partnerInfo, JSONObject props) {
        }

        @Override
        public void onOpItem(int itemId, KRoomUserInfo opUInfo, JSONObject props) {
        }

        @Override
        public void onUserItem(int itemId, KRoomUserInfo uinfo, JSONObject props) {
        }

        @Override
        public void onOpUser(int itemId, KRoomUserInfo opUInfo, JSONObject props) {
        }

        @Override
        public void onProgress(int progress, int itemId, int what, JSONObject props) {
        }

        @Override
        public void onScore(int score, int itemId, int tag, int what, List<KRoomUserInfo> list, JSONObject props) {
        }

        @Override
        public void onTimeChange(int time, int itemId, int channel, int focus, long follow, int rfrom) {
        }

        @Override
        public void onItemEvent(int itemId) {
        }

        @Override
        public void onUidEvent(int uid) {
        }

        @Override
        public void onPairEvent(int uid, int opuid) {
        }

        @Override
        public void onOptions(JSONObject jSONObject) {
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onMicItem(KMicItem item, int type) {
        }

        @Override
        public void onArenaState(int len, int round, int itemId, ArrayList<Integer> tag, ArrayList<KRoomUserInfo> list,
                                 JSONObject jSONObject) {
        }

        @Override
        public void onArenaRounds(ArrayList<Integer> ranks, ArrayList<KRoomUserInfo> uinfos, ArrayList<ArenaRound> arenaRounds,
                                  JSONObject jSONObject) {
        }

        @Override
        public void onRank(int status, int score, int position, KRoomUserInfo uinfo) {
        }

        @Override
        public void onPkList(int channel, ArrayList<KMicItem> micItem, ArrayList<KRoomUserInfo> uinfos,
                             ArrayList<KRoomUserInfo> opUinfos) {
        }

        @Override
        public void onNextPkList(int open, ArrayList<KMicItem> micItem, ArrayList<KMicItem> opMicItem) {
        }

        @Override
        public void onCharm(long charm, long value, int rank) {
        }

        @Override
        public void onReason(int opcode, String reason) {
        }
    };

    /** The back key asks to leave the room: event 6602, which confirms first while the user sings. */
    public void onBackPressed() {
        EventBus.EventMessage msg = new EventBus.EventMessage(6602);
        msg.obj = false;
        EventBus.getInstance().post(msg);
    }

    /** A PK can't be switched on or off while a round runs. */
    public boolean isPkSwitchBlocked() {
        return pkRunning;
    }

    @Override
    public void onRoundStarted(int i, int i1, int i2, int i3) {
        pkRunning = true;
    }

    @Override
    public void onRoomEmptied() {
        pkRunning = false;
    }

    /** Leaves the host: the handler has closed the room. */
    public void release() {
        pkRunning = false;
        kRoomHandler = null;
        // The room is left now, before the next room's page opens: this page hears no more room news, and the room's messages end.
        RoomEventManager.getInstance().removeListener(this);
        RoomManager.messages().setHandler(null);
        RoomManager.messages().clear();
        if (isAdded()) {
            // The room's page holds only the room: closing the room closes its page.
            requireActivity().finish();
        }
    }

    /**
     * The room's voice channel as the layout sees it: the radio engine's microphone, the speaker
     * (on: nothing here turns it off), the host seat's mic and the channel's audio params.
     */
    private static class RoomAudio implements AudioRoomController {
        private final AudioParams audioParams = new AudioParams();
        private int hostMid = -1;

        @Override
        public boolean isMicOn() {
            return !RadioManager.getInstance().isMuted();
        }

        @Override
        public boolean isSpeakerOn() {
            return true;
        }

        @Override
        public void setHostMid(int mid) {
            hostMid = mid;
        }

        @Override
        public AudioParams getAudioParams() {
            return audioParams;
        }
    }
}
