package gm;

import JNI.pack.KMicJNI;
import JNI.pack.KRoomDataHelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.quavovo.hsing.model.GoodVoiceSetting;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.FriendshipEnd;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.MsgItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.kroom.bean.KRoomDynamicConfig;
import com.quavovo.hsing.room.kroom.bean.KRoomPlayInfo;
import com.quavovo.hsing.room.kroom.bean.KRoomRadioSeatInfo;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.utils.SvgaResourcePlayer;
import com.quavovo.hsing.room.kroom.bean.MeleeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import app.event.KRoomListener;
import app.event.RoomEventManager;
import app.util.ActivityLauncher;
import app.util.ApiConfig;
import kroom.FloatWindowManager;
import net.HttpClient;

/**
 * Whether this client is in a K room, as the room service's data side knows it; and the stage of
 * the room's match and its star voice setting, as the room announces them.
 */
public class RoomManager implements KRoomListener {

    private static final RoomManager INSTANCE = new RoomManager();
    private static final Session SESSION = new Session();
    private static final ActivityHelper ACTIVITY_HELPER = new ActivityHelper();
    private static final RoomHelper ROOM_HELPER = new RoomHelper();
    private static final SeatHelper SEAT_HELPER = new SeatHelper();
    private static final MemberHelper MEMBER_HELPER = new MemberHelper();
    private static final DynamicConfigManager DYNAMIC_CONFIG_MANAGER = new DynamicConfigManager();
    private static final PlayManager PLAY_MANAGER = new PlayManager();
    private static final FloatWindowManager FLOAT_WINDOW_MANAGER = new FloatWindowManager();
    private static final ModeHelper MODE_HELPER = new ModeHelper();
    private static final SeatManager SEAT_MANAGER = new SeatManager();
    private static final StarVoiceHelper STAR_VOICE_HELPER = new StarVoiceHelper();
    private static final MultiKtvHelper MULTI_KTV_HELPER = new MultiKtvHelper();
    private static final MeleeHelper MELEE_HELPER = new MeleeHelper();
    private static final MessageHelper MESSAGE_HELPER = new MessageHelper();
    private static final GiftHelper GIFT_HELPER = new GiftHelper();

    private volatile int matchStage;
    private volatile GoodVoiceSetting goodVoiceSetting;
    /** Seat position to the uid on it (0 when empty), as the room last announced its seats. */
    private final Map<Integer, Integer> seats = new LinkedHashMap<>();
    /** The seat positions the room announced closed. */
    private final Set<Integer> closedSeats = new HashSet<>();
    /** The seat positions the room announced muted. */
    private final Set<Integer> mutedSeats = new HashSet<>();

    private RoomManager() {
        RoomEventManager.getInstance().addListener(this);
    }

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public static Session getSession() {
        return SESSION;
    }

    public static ActivityHelper getActivityHelper() {
        return ACTIVITY_HELPER;
    }

    public static RoomHelper getRoomHelper() {
        return ROOM_HELPER;
    }

    public static SeatHelper getSeatHelper() {
        return SEAT_HELPER;
    }

    public static MemberHelper getMemberHelper() {
        return MEMBER_HELPER;
    }

    public static DynamicConfigManager getDynamicConfigManager() {
        return DYNAMIC_CONFIG_MANAGER;
    }

    public static PlayManager getPlayManager() {
        return PLAY_MANAGER;
    }

    public static FloatWindowManager getFloatWindowManager() {
        return FLOAT_WINDOW_MANAGER;
    }

    public static ModeHelper getModeHelper() {
        return MODE_HELPER;
    }

    public static SeatManager getSeatManager() {
        return SEAT_MANAGER;
    }

    /** The seats of a radio room: the same seats as the room announces them. */
    public static SeatManager getRadioManager() {
        return SEAT_MANAGER;
    }

    /** The room's kind, host and singing (the same helper as getRoomHelper). */
    public static RoomHelper room() {
        return ROOM_HELPER;
    }

    /** The screen the room's panels open over (the same helper as getActivityHelper). */
    public static ActivityHelper activities() {
        return ACTIVITY_HELPER;
    }

    /** The seats of a radio room and their friendship pairing (the same seats as getRadioManager). */
    public static SeatManager radioSeats() {
        return SEAT_MANAGER;
    }

    /** The room's floating windows (the same manager as getFloatWindowManager). */
    public static FloatWindowManager floatGames() {
        return FLOAT_WINDOW_MANAGER;
    }

    public static StarVoiceHelper starVoice() {
        return STAR_VOICE_HELPER;
    }

    public static MultiKtvHelper multiKtv() {
        return MULTI_KTV_HELPER;
    }

    public static MeleeHelper melee() {
        return MELEE_HELPER;
    }

    public static MessageHelper messages() {
        return MESSAGE_HELPER;
    }

    public static GiftHelper gifts() {
        return GIFT_HELPER;
    }

    public boolean isInRoom() {
        return KRoomDataHelper.getRoomInfo() != null;
    }

    public int getMatchStage() {
        return matchStage;
    }

    public GoodVoiceSetting getGoodVoiceSetting() {
        return goodVoiceSetting;
    }

    @Override
    public void onMeleeStateChanged(int code, MeleeInfo meleeInfo, JSONObject jsonObject) {
        if (meleeInfo != null) {
            matchStage = meleeInfo.state;
        }
    }

    /** A room entered (or changed): its activity entries are loaded for it. */
    @Override
    public void onRoomInfoUpdated(KRoomInfo info) {
        DYNAMIC_CONFIG_MANAGER.load(info.getRoomId());
    }

    @Override
    public void onDataReceived(JSONObject jsonObject) {
        JSONObject announced = jsonObject.optJSONObject("seats");
        if (announced == null) {
            return;
        }
        synchronized (seats) {
            seats.clear();
            for (Iterator<String> it = announced.keys(); it.hasNext(); ) {
                String position = it.next();
                seats.put(Integer.parseInt(position), announced.optInt(position));
            }
            closedSeats.clear();
            JSONArray closed = jsonObject.optJSONArray("closed");
            for (int i = 0; closed != null && i < closed.length(); i++) {
                closedSeats.add(closed.optInt(i));
            }
            mutedSeats.clear();
            JSONArray muted = jsonObject.optJSONArray("muted");
            for (int i = 0; muted != null && i < muted.length(); i++) {
                mutedSeats.add(muted.optInt(i));
            }
        }
    }

    @Override
    public void onGoodVoiceSettingUpdated(GoodVoiceSetting setting, JSONObject jsonObject) {
        goodVoiceSetting = setting;
    }

    @Override
    public void onGoodVoiceModeChanged(int isGood, GoodVoiceSetting goodSetting, JSONObject jsonObject) {
        goodVoiceSetting = goodSetting;
    }

    /** The client's session with the room service; active while it is in a room. */
    public static class Session {
        public boolean isActive() {
            return INSTANCE.isInRoom();
        }
    }

    /** The screen the room's panels open over. */
    public static class ActivityHelper {
        /** The newest activity, when it can hold view models and fragments; else null. */
        public FragmentActivity getTopActivity() {
            Activity activity = ActivityLauncher.getTopActivity();
            return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        }
    }

    /** The room's kind and its singing, as the room service knows them. */
    public static class RoomHelper {
        /** A radio room (from the room list). */
        public boolean isRadioRoom() {
            KRoom room = KRoomHandler.getInstance().getCurrentRoom();
            return room != null && room.isRadio();
        }

        /** A multi-seat radio room, where a gift may go to anyone in the room. */
        public boolean isFreeSendMode() {
            KRoomInfo info = KRoomDataHelper.getRoomInfo();
            return info != null && info.isKMultiRadio();
        }

        /** Someone sings: a song is on the mic. */
        public boolean isSinging() {
            return KMicJNI.getCurrentMic() != null;
        }

        /** The mic item singing now, or null. */
        public KMicItem getSingingMic() {
            return KMicJNI.getCurrentMic();
        }

        public boolean hasUser(int uid) {
            return KRoomDataHelper.getUserInfo(uid) != null;
        }

        public KRoomUserInfo getHostUserInfo() {
            return KRoomDataHelper.getUserInfo(KRoomDataHelper.getHostUid());
        }

        private volatile int hostUid = -1;
        private volatile int hostMid = -1;
        private volatile boolean inputHidden = true;
        private final SvgaResourcePlayer svgaPlayer = new SvgaResourcePlayer();

        /** The uid of the room's host (the user on the host seat); -1 when there is none. */
        public int getHostUid() {
            return hostUid;
        }

        public void setHostUid(int hostUid) {
            this.hostUid = hostUid;
        }

        /** The host seat's mic id; -1 when there is no host. */
        public void setHostMid(int hostMid) {
            this.hostMid = hostMid;
        }

        public boolean isHost(int uid) {
            return uid > 0 && uid == hostUid;
        }

        public boolean isSelfHost() {
            return isHost(KRoomDataHelper.getMyUid());
        }

        private int mode() {
            KRoomInfo info = KRoomDataHelper.getRoomInfo();
            return info == null ? 0 : info.getMode();
        }

        /** The room's mode: 1 PK, 2 family PK, 3 ring, 5 amuse, 6 multi-KTV, 7 melee, 8 star voice. */
        public boolean isPk() {
            return mode() == 1;
        }

        public boolean isFamilyPk() {
            return mode() == 2;
        }

        public boolean isRing() {
            return mode() == 3;
        }

        public boolean isAmuse() {
            return mode() == 5;
        }

        public boolean isMultiKtv() {
            return mode() == 6;
        }

        public boolean isMelee() {
            return mode() == 7;
        }

        public boolean isStarVoice() {
            return mode() == 8;
        }

        /** A multi-seat radio room. */
        public boolean isMultiRadio() {
            return isFreeSendMode();
        }

        /** The room's seats are radio seats. */
        public boolean isRadioSeatMode() {
            return isMultiRadio();
        }

        /** A radio room whose gifts go to the host only. */
        public boolean isHostOnlyGift() {
            return isRadioRoom() && !isFreeSendMode();
        }

        /** The mic item is a chorus (chorus_v1 is 1). */
        public boolean isChorusMic(KMicItem mic) {
            return mic != null && mic.getPropers().getChorus_v1() == 1;
        }

        /** The mic item singing now, or null. */
        public KMicItem getMicItem() {
            return KMicJNI.getCurrentMic();
        }

        /** Whether the room's chat input is hidden. */
        public void setInputHidden(boolean inputHidden) {
            this.inputHidden = inputHidden;
        }

        /** The player of the room's svga animations. */
        public SvgaResourcePlayer getSvgaPlayer() {
            return svgaPlayer;
        }
    }

    /** The room's seats. */
    public static class SeatHelper {
        public boolean isOnSeat(int uid) {
            synchronized (INSTANCE.seats) {
                return uid > 0 && INSTANCE.seats.containsValue(uid);
            }
        }
    }

    /** The room's members: the owner and the users the room service lists. */
    public static class MemberHelper {
        public boolean isMember(int uid) {
            KRoomUserInfo user = KRoomDataHelper.getUserInfo(uid);
            return user != null && (uid == KRoomDataHelper.getHostUid() || user.getRole() >= 400);
        }
    }

    /** The answer's response_data as the given type, or null for a failed or empty answer. */
    private static <T> T parse(int status, String result, Class<T> type) {
        if (status < 200 || status > 299 || result == null) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(result).optJSONObject("response_data");
            return data == null ? null : new Gson().fromJson(data.toString(), type);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, Object> roomParams(int rid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("rid", rid);
        return params;
    }

    /** The activity entries the server configures for the room this client is in. */
    public static class DynamicConfigManager {
        private volatile KRoomDynamicConfig config = new KRoomDynamicConfig();
        private volatile int roomId = -1;

        /** The entries as last loaded; none before the first answer. */
        public KRoomDynamicConfig getConfig() {
            return config;
        }

        void load(int rid) {
            if (rid != roomId) {
                roomId = rid;
                config = new KRoomDynamicConfig();
            }
            HttpClient.request(ApiConfig.BASE_URL, "Kroom.getDynamicConfig", HttpClient.HttpMethod.GET, roomParams(rid),
                    (status, result, requestId, extra) -> {
                        KRoomDynamicConfig loaded = parse(status, result, KRoomDynamicConfig.class);
                        if (loaded != null && loaded.list != null && rid == roomId) {
                            config = loaded;
                        }
                    }, 0, null);
        }
    }

    /** The room's draw (lottery) that runs now. */
    public static class PlayManager {
        private volatile KRoomPlayInfo playInfo;

        /** Asks the server for the room's draw again; getPlayInfo has it once the answer came. */
        public void refresh() {
            KRoomInfo info = KRoomDataHelper.getRoomInfo();
            if (info == null) {
                playInfo = null;
                return;
            }
            HttpClient.request(ApiConfig.BASE_URL, "Kroom.getPlayInfo", HttpClient.HttpMethod.GET,
                    roomParams(info.getRoomId()),
                    (status, result, requestId, extra) -> playInfo = parse(status, result, KRoomPlayInfo.class), 0, null);
        }

        /** The draw as last loaded, or null. */
        public KRoomPlayInfo getPlayInfo() {
            return playInfo;
        }
    }

    /** How the room is played. */
    public static class ModeHelper {
        /** A multi-seat radio room: gifts go to the users on the seats. */
        public boolean isSeatMode() {
            return ROOM_HELPER.isFreeSendMode();
        }

        /** A radio room. */
        public boolean isRadioMode() {
            return ROOM_HELPER.isRadioRoom();
        }

        /** The mic item is a chorus that a partner has joined: two singers. */
        public boolean isChorus(KMicItem mic) {
            return mic != null && mic.getPropers().getChorus_v1() == 1 && mic.getPropers().getPartner_v1() > 0;
        }
    }

    /** The seats with the users on them, in seat order, as the room last announced them. */
    public static class SeatManager {
        public List<KRoomRadioSeatInfo> getSeatList() {
            List<KRoomRadioSeatInfo> list = new ArrayList<>();
            synchronized (INSTANCE.seats) {
                for (Map.Entry<Integer, Integer> seat : INSTANCE.seats.entrySet()) {
                    KRoomUserInfo user = seat.getValue() > 0 ? KRoomDataHelper.getUserInfo(seat.getValue()) : null;
                    if (user != null) {
                        KRoomRadioSeatInfo info = KRoomRadioSeatInfo.transformKUserInfo(user);
                        info.position = seat.getKey();
                        list.add(info);
                    }
                }
            }
            return list;
        }

        public List<KRoomRadioSeatInfo> getRadioSeatList() {
            return getSeatList();
        }

        private volatile int choiceUid = -1;
        private volatile int stage;
        private final List<Integer> friendships = new ArrayList<>();
        private final List<Integer> identifiedIds = new ArrayList<>();

        /** Every seat in seat order, empty ones too (uid 0). */
        public List<KRoomRadioSeatInfo> getSeatInfos() {
            List<KRoomRadioSeatInfo> list = new ArrayList<>();
            synchronized (INSTANCE.seats) {
                for (Map.Entry<Integer, Integer> seat : INSTANCE.seats.entrySet()) {
                    KRoomUserInfo user = seat.getValue() > 0 ? KRoomDataHelper.getUserInfo(seat.getValue()) : null;
                    KRoomRadioSeatInfo info = user != null ? KRoomRadioSeatInfo.transformKUserInfo(user) : new KRoomRadioSeatInfo();
                    info.position = seat.getKey();
                    info.enable = !INSTANCE.closedSeats.contains(seat.getKey());
                    info.mute = INSTANCE.mutedSeats.contains(seat.getKey());
                    list.add(info);
                }
            }
            return list;
        }

        public boolean isOnSeat(int uid) {
            return SEAT_HELPER.isOnSeat(uid);
        }

        /** The uid the signed-in user chose in the friendship round; -1 or 0 when none. */
        public int getChoiceUid() {
            return choiceUid;
        }

        public void setChoiceUid(int choiceUid) {
            this.choiceUid = choiceUid;
        }

        /** The friendship round's stage (3: the host identifies the matched pairs). */
        public int getStage() {
            return stage;
        }

        /** One value a seat pair: a positive one marks the pair matched. */
        public synchronized void setFriendships(List<Integer> values) {
            friendships.clear();
            if (values != null) {
                friendships.addAll(values);
            }
        }

        /** Whether the pair of seats 2 index and 2 index + 1 matched. */
        public synchronized boolean canIdentify(int index) {
            return index >= 0 && index < friendships.size() && friendships.get(index) > 0;
        }

        /** The pairs the host has identified. */
        public synchronized List<Integer> getIdentifiedIds() {
            return new ArrayList<>(identifiedIds);
        }

        public synchronized void addIdentified(int index) {
            if (!identifiedIds.contains(index)) {
                identifiedIds.add(index);
            }
        }

        /** A round ended or changed: its stage's pairs are cleared. */
        public synchronized void refresh() {
            identifiedIds.clear();
        }
    }

    /** The star voice play's seats. */
    public static class StarVoiceHelper {
        /** The users on the seats, in seat order. */
        public List<KRoomUserInfo> getSeatUsers() {
            List<KRoomUserInfo> users = new ArrayList<>();
            for (KRoomRadioSeatInfo seat : SEAT_MANAGER.getSeatList()) {
                users.add(seat.getUserInfo());
            }
            return users;
        }
    }

    /** The multi-KTV play. */
    public static class MultiKtvHelper {
        /** Whether the user sings now: on the mic or its chorus partner. */
        public boolean isSinger(int uid) {
            KMicItem mic = KMicJNI.getCurrentMic();
            return mic != null && uid > 0 && (mic.getUid() == uid || mic.getPropers().getPartner_v1() == uid);
        }
    }

    /** The melee play. */
    public static class MeleeHelper {
        /** Whether a melee round plays now. */
        public boolean isPlaying() {
            return INSTANCE.matchStage > 0;
        }
    }

    /**
     * The room's message list, as the room's views add to it; each message added goes to the room
     * page's handler (a message of what ROOM_MESSAGE with the item as obj), which shows it.
     */
    public static class MessageHelper {
        public static final int ROOM_MESSAGE = 1000;

        private final List<MsgItem> messages = new ArrayList<>();
        private volatile Handler handler;

        /** The room page's handler; null when no page shows the room. */
        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        public synchronized void addMessage(MsgItem item) {
            messages.add(item);
            Handler page = handler;
            if (page != null) {
                Message.obtain(page, ROOM_MESSAGE, item).sendToTarget();
            }
        }

        /** A user entered the room. */
        public void addEnterMessage(KRoomUserInfo user) {
            addMessage(new MsgItem(user, null, HSingApplication.getAppString(R.string.kroom_user_enter), 1));
        }

        /** A picture line (its url). */
        public void addIconMessage(String icon) {
            addMessage(new MsgItem(null, null, icon, 2));
        }

        /** A line this client's user sent (name: its text), at the user it answers (null: everyone), with its link. */
        public void addAtMessage(UserInfo user, String name, String callLink) {
            String text = (user == null ? "" : "@" + user.nick + " ") + name + (callLink == null ? "" : callLink);
            addMessage(new MsgItem(KRoomDataHelper.getUserInfo(KRoomDataHelper.getMyUid()), null, text, 3));
        }

        public synchronized void clear() {
            messages.clear();
        }
    }

    /** The room's gifts: the tips, the user's coins, and an ended friendship's farewell gift. */
    public static class GiftHelper {
        private volatile FriendshipEnd friendshipEnd;

        public void setFriendshipEnd(FriendshipEnd end) {
            friendshipEnd = end;
        }

        public void clearFriendshipEnd() {
            friendshipEnd = null;
        }

        /** Whether gift tips are shown (in a K room). */
        public boolean isTipEnabled() {
            return INSTANCE.isInRoom();
        }

        /** The signed-in user's coins. */
        public int getBalance() {
            return app.util.UserManager.getInstance().getUserInfo().coin;
        }
    }
}
