/*
 * A process-wide singleton that turns the room callback's JSON into typed listener calls.
 * dispatchEvent reads the "event" name, parses the needed sub-objects once with Gson and then
 * calls every listener in registration order. Parsed objects are shared by all listeners, so a
 * listener that changes one also changes what later listeners see. The json argument must not be
 * null, since its name is read before any check.
 */
package app.event;

import com.google.gson.Gson;
import com.quavovo.hsing.model.GiftBean;
import com.quavovo.hsing.model.GoodVoiceSetting;
import com.quavovo.hsing.model.KRoomHostInfo;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

import JNI.pack.RoomEvent;

/**
 * Routes the K-room service's callbacks (callback_type 17, "event" naming a JNI.pack.RoomEvent or
 * a room change) to the registered KRoomListener instances.
 */
public class RoomEventManager {

    private static final RoomEventManager sInstance = new RoomEventManager();

    /**
     * A concurrent queue lets dispatchEvent iterate while listeners are added or removed from
     * other threads without a ConcurrentModificationException; an instance registered twice is
     * kept once.
     */
    private final ConcurrentLinkedQueue<KRoomListener> listeners = new ConcurrentLinkedQueue<>();
    private final Gson gson = new Gson();

    public static RoomEventManager getInstance() {
        return sInstance;
    }

    public void addListener(KRoomListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(KRoomListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners of one event; an event without a name or of unknown name is dropped. */
    public void dispatchEvent(JSONObject json) {
        String event = json.optString("event");
        // Joining and a room change share one path. onRoomInfoUpdated runs only when a "room"
        // object came, but onRoomRefresh runs for every listener in both cases.
        if (RoomEvent.OnJoinSuccess.name().equals(event) || "OnRoomChanged".equals(event)) {
            JSONObject room = json.optJSONObject("room");
            KRoomInfo info = room == null ? null : gson.fromJson(room.toString(), KRoomInfo.class);
            for (KRoomListener listener : listeners) {
                if (info != null) {
                    listener.onRoomInfoUpdated(info);
                }
                listener.onRoomRefresh();
            }
        } else if (RoomEvent.OnUserAdd.name().equals(event) || RoomEvent.OnUserLeave.name().equals(event)) {
            // An arrival or departure without a "user" object is dropped entirely, and no listener
            // hears it.
            JSONObject user = json.optJSONObject("user");
            if (user == null) {
                return;
            }
            KRoomUserInfo info = gson.fromJson(user.toString(), KRoomUserInfo.class);
            boolean joined = RoomEvent.OnUserAdd.name().equals(event);
            for (KRoomListener listener : listeners) {
                if (joined) {
                    listener.onUserEntered(info);
                } else {
                    listener.onUserLeft(info);
                }
            }
        } else if ("OnGoodVoiceSetting".equals(event)) {
            JSONObject setting = json.optJSONObject("setting");
            // A missing "setting" still reaches listeners, as a null setting alongside the raw
            // json; the uid from optInt is 0 when absent.
            GoodVoiceSetting info = setting == null ? null : gson.fromJson(setting.toString(), GoodVoiceSetting.class);
            for (KRoomListener listener : listeners) {
                listener.onGoodVoiceSettingUpdated(info, json);
                listener.onGoodVoiceModeChanged(json.optInt("uid"), info, json);
            }
        } else if ("OnModeChanged".equals(event)) {
            for (KRoomListener listener : listeners) {
                listener.onModeChanged(json.optInt("mode"));
            }
        } else if ("OnHostChanged".equals(event)) {
            // The host info is parsed from the whole event json, not from a sub-object, so its
            // fields must sit at the top level.
            KRoomHostInfo info = gson.fromJson(json.toString(), KRoomHostInfo.class);
            for (KRoomListener listener : listeners) {
                listener.onHostChanged(json.optInt("mid"), info, json);
            }
        } else if ("OnSeatsChanged".equals(event)) {
            for (KRoomListener listener : listeners) {
                listener.onDataReceived(json);
            }
        } else if ("OnSendGift".equals(event)) {
            for (KRoomListener listener : listeners) {
                // Absent fields come through as optInt or optLong defaults of 0 and an optString
                // default of an empty string, so 0 cannot be told apart from missing.
                listener.onGiftSent(json.optInt("code"), json.optString("msg"), json.optLong("param"),
                        json.optInt("coin"), json.optInt("balance"));
            }
        } else if (RoomEvent.OnRoomGift.name().equals(event)) {
            JSONObject giftJson = json.optJSONObject("gift");
            JSONObject fromJson = json.optJSONObject("from");
            JSONObject toJson = json.optJSONObject("to");
            // Only the gift is required; a missing "from" or "to" still dispatches, with null
            // users.
            if (giftJson == null) {
                return;
            }
            GiftBean gift = gson.fromJson(giftJson.toString(), GiftBean.class);
            KRoomUserInfo from = fromJson == null ? null : gson.fromJson(fromJson.toString(), KRoomUserInfo.class);
            KRoomUserInfo to = toJson == null ? null : gson.fromJson(toJson.toString(), KRoomUserInfo.class);
            for (KRoomListener listener : listeners) {
                // Each listener gets 0 and its own new empty list for those two arguments; the
                // count is 0 when absent.
                listener.onGiftBroadcast(gift, from, to, 0, json.optLong("count"), new ArrayList<>(), json);
            }
        } else if (RoomEvent.OnJoinFailed.name().equals(event)) {
            for (KRoomListener listener : listeners) {
                listener.onCodeReceived(json.optInt("code"), json);
            }
        }
    }
}
