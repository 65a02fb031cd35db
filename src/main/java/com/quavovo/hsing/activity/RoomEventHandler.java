/*
 * Passes room events from the global EventBus to one RoomListener, for the room cached when the
 * handler is built. Outgoing requests (manage info, mute, unmute, close) go through
 * RoomEventSource keyed by that cached room id. Replies come back through onEvent, which filters
 * most codes by the room id in extra before calling the listener. Registration lasts until
 * unregister is called.
 */
package com.quavovo.hsing.activity;

import JNI.pack.KRoomDataHelper;

import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.utils.RoomEventSource;

import app.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomEventHandler implements EventBus.EventListener {
    /**
     * Snapshot taken in the constructor. Every room-id check and outgoing request uses this copy,
     * so a later change in KRoomDataHelper is not seen here, except by isOwner.
     */
    private KRoomInfo roomInfo;
    private RoomListener listener;
    private File cacheFile;

    public RoomEventHandler() {
        roomInfo = KRoomDataHelper.getRoomInfo();
        EventBus.getInstance().register(this, 108, 6106, 6107, 6134, 6135, 6136, 6144);
    }

    public void requestRoomInfo(){
        RoomEventSource.getInstance().requestManageInfo(roomInfo.getRoomId());
    }

    public void setMuted(boolean isMuted){
        if(isMuted) {
            RoomEventSource.getInstance().mute(roomInfo.getRoomId());
        }else{
            RoomEventSource.getInstance().unmute(roomInfo.getRoomId());
        }
    }

    public RoomListener getListener() {
        return listener;
    }

    public boolean isOwner() {
        // Reads the room info from KRoomDataHelper afresh instead of using the cached roomInfo,
        // then compares its owner with the current uid.
        return (KRoomDataHelper.getRoomInfo().getOwner() == KRoomDataHelper.getUid());
    }

    public void closeRoom() {
        RoomEventSource.getInstance().close(roomInfo.getRoomId());
    }

    public void unregister() {
        EventBus.getInstance().unregister(this);
    }


    /**
     * Returns this so that construction and listener setup can be chained; until it is called, the
     * listener is null.
     */
    public RoomEventHandler setListener(RoomListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onEvent(EventBus.EventMessage message) {
        switch (message.what) {
            case 108:
                // The file is kept in cacheFile as well as passed on, and this code has no room-id
                // filter.
                cacheFile = (File) message.data;
                getListener().onFileReceived(cacheFile);
                break;
            // Fires onRoomClosed with no room-id filter, and only when a listener is set.
            case 6107:
                if(listener != null) {
                    listener.onRoomClosed();
                }
                break;
            case 6134:
                // extra is unboxed to int and compared with the cached room id. Events for other
                // rooms return at once, which has the same effect as break because nothing follows
                // the switch.
                if(roomInfo.getRoomId() != (int)message.extra) return;
                if(message.success){
                    // While KRoomHandler reports busy, a successful state change is dropped rather
                    // than queued; data carries a Boolean unboxed to the online flag.
                    if(KRoomHandler.getInstance().isBusy()){
                        return;
                    }
                    getListener().onRoomStateChanged((Boolean) message.data);
                }
                break;
            case 6135:
                if(roomInfo.getRoomId() != (int)message.extra) return;
                if(message.success){
                    // Code 6135 reports muted and 6136 unmuted; unsuccessful messages do nothing.
                    getListener().onMuteStateChanged(true);
                }
                break;
            case 6136:
                if(roomInfo.getRoomId() != (int)message.extra) return;
                if(message.success){
                    getListener().onMuteStateChanged(false);
                }
                break;
            case 6144:
                if(roomInfo.getRoomId() != (int)message.extra) return;
                if(message.success) {
                    try {
                        JSONObject data = (JSONObject) message.data;
                        JSONObject rinfo = data.optJSONObject("rinfo");
                        // optInt and optString fall back to defaults when a key is missing. A
                        // missing rinfo object makes these calls throw, and the catch below then
                        // ends the case without calling the listener.
                        int canUpgrade = rinfo.optInt("can_upgrade");
                        String roomTheme = rinfo.optString("room_theme");
                        String kroomType = rinfo.optString("kroom_type");
                        int total = rinfo.optInt("total");

                        // untext_cnt feeds the freeMicCount argument and banned_cnt the
                        // conMicCount argument, both turned into decimal strings, so 3 becomes
                        // "3".
                        int freeCount = data.optInt("untext_cnt");
                        int exemptCount = data.optInt("banned_cnt");

                        ArrayList<UserInfo> adminList = new ArrayList<>();
                        ArrayList<UserInfo> vipList = new ArrayList<>();
                        ArrayList<UserInfo> microList = new ArrayList<>();
                        // A missing array leaves its list empty rather than null, and host_list
                        // fills the singers argument.
                        JSONArray adminListJson = data.optJSONArray("admin_list");
                        JSONArray vipListJson = data.optJSONArray("vip_list");
                        JSONArray microListJson = data.optJSONArray("host_list");
                        if (adminListJson != null) {
                            for (int i = 0; i < adminListJson.length(); i++) {
                                adminList.add(UserInfo.parseFromJson(adminListJson.getJSONObject(i)));
                            }
                        }
                        if (vipListJson != null) {
                            for (int i = 0; i < vipListJson.length(); i++) {
                                vipList.add(UserInfo.parseFromJson(vipListJson.getJSONObject(i)));
                            }
                        }
                        if (microListJson != null) {
                            for (int i = 0; i < microListJson.length(); i++) {
                                microList.add(UserInfo.parseFromJson(microListJson.getJSONObject(i)));
                            }
                        }

                        // can_upgrade becomes true only when it equals 1, so 0 or a missing key
                        // gives false; voice_exposed is false when absent.
                        getListener().onRoomManageInfo(
                                adminList,
                                vipList,
                                microList,
                                (canUpgrade == 1),
                                String.valueOf(freeCount),
                                String.valueOf(exemptCount),
                                roomTheme,
                                total,
                                kroomType,
                                rinfo.optBoolean("voice_exposed")
                        );
                    } catch (Exception e){

                    }
                }
                break;
            default:break;
        }
    }

    /**
     * Receives the results sorted out by onEvent; onRoomManageInfo takes the lists and counts
     * parsed from the 6144 payload.
     */
    public interface RoomListener {
        void onFileReceived(File file);

        void onRoomStateChanged(boolean online);

        void onMuteStateChanged(boolean muted);

        void onRoomManageInfo(ArrayList<UserInfo> admins,
                ArrayList<UserInfo> vips,
                ArrayList<UserInfo> singers,
                boolean canUpgrade,
                String freeMicCount,
                String conMicCount,
                String roomTheme,
                int total,
                String kroomType,
               boolean voice_theme_show);

        void onRoomClosed();
    }
}
