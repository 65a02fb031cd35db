package gm;

import JNI.pack.KMicJNI;
import JNI.pack.KRoomDataHelper;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.quavovo.hsing.model.GoodVoiceSetting;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.room.kroom.bean.KRoomDynamicConfig;
import com.quavovo.hsing.room.kroom.bean.KRoomPlayInfo;
import com.quavovo.hsing.room.kroom.bean.KRoomRadioSeatInfo;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.room.kroom.bean.MeleeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.quavovo.hsing.HSingApplication;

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

    private volatile int matchStage;
    private volatile GoodVoiceSetting goodVoiceSetting;
    /** Seat position to the uid on it (0 when empty), as the room last announced its seats. */
    private final Map<Integer, Integer> seats = new LinkedHashMap<>();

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

        /** The entries as last loaded; none before the first answer. */
        public KRoomDynamicConfig getConfig() {
            return config;
        }

        void load(int rid) {
            HttpClient.request(ApiConfig.BASE_URL, "Kroom.getDynamicConfig", HttpClient.HttpMethod.GET, roomParams(rid),
                    (status, result, requestId, extra) -> {
                        KRoomDynamicConfig loaded = parse(status, result, KRoomDynamicConfig.class);
                        if (loaded != null && loaded.list != null) {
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
    }
}
