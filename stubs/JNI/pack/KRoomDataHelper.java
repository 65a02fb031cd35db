/*
 * Stands in for the native K-room library's data side (JNI.pack.KRoomDataHelper): what the
 * client knows of the room it is in. Answers come from the in-process K-room service state
 * (hsingserver.KRooms) for the room that KRoomJNI.JoinRoomTransServer entered.
 */
package JNI.pack;

import com.google.gson.Gson;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;

import hsingserver.KRooms;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class KRoomDataHelper {

    private static final Gson GSON = new Gson();

    /** The room this client is in (0 when none) and this client's uid. */
    static volatile int currentRid;
    static volatile int myUid;

    private KRoomDataHelper() {
    }

    static KRooms.Room room() {
        return currentRid == 0 ? null : KRooms.get().find(currentRid);
    }

    public static int getMyUid() {
        return myUid;
    }

    public static int getUid() {
        return myUid;
    }

    public static void syncUid(int uid) {
        myUid = uid;
    }

    /** The current room's info, or null outside a room. */
    public static KRoomInfo getRoomInfo() {
        KRooms.Room room = room();
        return room == null ? null : GSON.fromJson(roomJson(room).toString(), KRoomInfo.class);
    }

    public static KRoomInfo getRoomData() {
        return getRoomInfo();
    }

    public static KRoomInfo getInstance() {
        return getRoomInfo();
    }

    public static int getHostUid() {
        KRooms.Room room = room();
        return room == null ? 0 : room.owner;
    }

    public static int getUserNum() {
        KRooms.Room room = room();
        return room == null ? 0 : room.users.size();
    }

    /** 1 when the room is played on the mobile platform's rules, else 0. */
    public static int getPlatformType() {
        return 1;
    }

    /** A user of the current room, or null. */
    public static KRoomUserInfo getUserInfo(int uid) {
        KRooms.Room room = room();
        KRooms.User user = room == null ? null : room.users.get(uid);
        return user == null ? null : GSON.fromJson(userJson(room, user).toString(), KRoomUserInfo.class);
    }

    public static KRoomUserInfo findRoomUserInfo(int uid) {
        return getUserInfo(uid);
    }

    /** Sets who may enter (1 closed, 2 by password); only the owner may. */
    public static boolean updatePermission(int type, String password) {
        KRooms.Room room = room();
        if (room == null || room.owner != myUid) {
            return false;
        }
        room.permission = type;
        room.password = password == null ? "" : password;
        return true;
    }

    /** Reports a user to the room service (a red envelope abuse, ...). */
    public static void report(int uid, int type, Map<String, ?> data) {
        JSONObject json = new JSONObject();
        put(json, "uid", uid);
        put(json, "type", type);
        put(json, "data", new JSONObject(data));
        KRoomJNI.sendRoomEvent("OnReport", json);
    }

    static JSONObject roomJson(KRooms.Room room) {
        JSONObject json = new JSONObject();
        put(json, "roomId", room.rid);
        put(json, "owner", room.owner);
        put(json, "mode", room.mode);
        put(json, "kMultiRadio", room.multiRadio);
        JSONObject propers = new JSONObject();
        put(propers, "allow_host", 1);
        put(propers, "pk", room.mode == 1 ? 1 : 0);
        put(propers, "arena_condition", room.arenaCondition);
        put(propers, "gift_challenge", room.giftChallenge);
        put(propers, "permission", room.permission);
        put(json, "propers", propers);
        return json;
    }

    static JSONObject userJson(KRooms.Room room, KRooms.User user) {
        JSONObject json = new JSONObject();
        put(json, "uid", user.uid);
        put(json, "name", user.nick);
        put(json, "avatar", user.avatar);
        put(json, "role", user.uid == room.owner ? 500 : 10);
        JSONObject propers = new JSONObject();
        put(propers, "host", user.uid == room.owner);
        for (Map.Entry<String, String> e : user.propers.entrySet()) {
            put(propers, e.getKey(), e.getValue());
        }
        put(json, "propers", propers);
        return json;
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
