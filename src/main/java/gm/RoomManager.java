package gm;

import JNI.pack.KRoomDataHelper;

import com.quavovo.hsing.model.GoodVoiceSetting;
import com.quavovo.hsing.room.kroom.bean.MeleeInfo;

import org.json.JSONObject;

import app.event.KRoomListener;
import app.event.RoomEventManager;

/**
 * Whether this client is in a K room, as the room service's data side knows it; and the stage of
 * the room's match and its star voice setting, as the room announces them.
 */
public class RoomManager implements KRoomListener {

    private static final RoomManager INSTANCE = new RoomManager();
    private static final Session SESSION = new Session();

    private volatile int matchStage;
    private volatile GoodVoiceSetting goodVoiceSetting;

    private RoomManager() {
        RoomEventManager.getInstance().addListener(this);
    }

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public static Session getSession() {
        return SESSION;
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
}
