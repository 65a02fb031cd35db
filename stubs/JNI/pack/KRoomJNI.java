/*
 * Stands in for the native K-room library's Java side (JNI.pack.KRoomJNI): entering a K room and
 * the room's seat, mic, setting and gift actions (a gift is paid from the sender's Backend
 * wallet, and the room is told of it). Each action changes the in-process K-room service state (hsingserver.KRooms) and, like the native code, reports the room's news as a JSON message
 * to ProtoInterface.callbackProto: callback_type 17 with "event" naming a JNI.pack.RoomEvent, and
 * the mic queue's news as callback_type 18 (KMicJNI). Another user leaving the client's room
 * (hsingserver.KRooms.leave) is told to it as OnUserLeave; LeaveRoom takes this client out of its room.
 */
package JNI.pack;

import com.quavovo.hsing.model.GoodVoiceSetting;

import hsingserver.KRooms;

import org.json.JSONObject;

public final class KRoomJNI {

    public static final int CALLBACK_TYPE = 17;

    static {
        // Another user leaving the room this client is in is told to it (OnUserLeave).
        KRooms.onLeave = (room, user) -> {
            if (room.rid == KRoomDataHelper.currentRid && user.uid != KRoomDataHelper.myUid) {
                JSONObject json = new JSONObject();
                KRoomDataHelper.put(json, "user", KRoomDataHelper.userJson(room, user));
                sendRoomEvent(RoomEvent.OnUserLeave.name(), json);
            }
        };
    }

    private KRoomJNI() {
    }

    /** Enters the room through its relay server; OnJoinSuccess or OnJoinFailed follows. */
    public static void JoinRoomTransServer(String ip, int port, int uid, String token, String nick, String avatar,
                                           int roomId, String password) {
        KRoomDataHelper.myUid = uid;
        int code = KRooms.get().join(roomId, uid, nick, avatar, password);
        JSONObject json = new JSONObject();
        KRoomDataHelper.put(json, "rid", roomId);
        if (code != KRooms.OK) {
            KRoomDataHelper.put(json, "code", code);
            sendRoomEvent(RoomEvent.OnJoinFailed.name(), json);
            return;
        }
        KRoomDataHelper.currentRid = roomId;
        KRooms.Room room = KRoomDataHelper.room();
        KRoomDataHelper.put(json, "room", KRoomDataHelper.roomJson(room));
        sendRoomEvent(RoomEvent.OnJoinSuccess.name(), json);
        JSONObject user = new JSONObject();
        KRoomDataHelper.put(user, "user", KRoomDataHelper.userJson(room, room.users.get(uid)));
        sendRoomEvent(RoomEvent.OnUserAdd.name(), user);
        if (room.multiRadio) {
            sendSeats(room);
        }
    }

    /** Leaves the room this client is in (its seats and songs on the mic go with it); the room's others are told. */
    public static void LeaveRoom() {
        int rid = KRoomDataHelper.currentRid;
        if (rid == 0) {
            return;
        }
        KRoomDataHelper.currentRid = 0;
        KRooms.get().leave(rid, KRoomDataHelper.myUid);
    }

    /**
     * Type 1 (the app's one call, the host seat's tap) asks for the host seat's mic: the room's
     * owner takes the empty seat, and the room is told (OnHostChanged: the mic, its holder and its
     * drop time). Another type queues a song of this client on the mic: the song of songInfo
     * ({"song": its id, ...}, as the K room's song list sends it).
     */
    public static void createMic(int type, String songInfo, String propers) {
        KRooms.Room room = KRoomDataHelper.room();
        if (room == null) {
            return;
        }
        if (type == 1) {
            int mid = KRooms.get().takeHost(room.rid, KRoomDataHelper.myUid);
            if (mid > 0) {
                JSONObject json = new JSONObject();
                KRoomDataHelper.put(json, "mid", mid);
                KRoomDataHelper.put(json, "uid", room.hostUid);
                KRoomDataHelper.put(json, "droptime", 0);
                sendRoomEvent("OnHostChanged", json);
            }
            return;
        }
        int song;
        try {
            song = songInfo == null || songInfo.isEmpty() ? 0 : new JSONObject(songInfo).optInt("song");
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("songInfo: " + songInfo, e);
        }
        KRooms.Mic mic = KRooms.get().addMic(room.rid, KRoomDataHelper.myUid, song);
        KMicJNI.announceAdded(room, mic);
    }

    public static void quitSeat() {
        KRooms.Room room = KRoomDataHelper.room();
        if (room != null) {
            KRooms.get().leaveSeat(room.rid, KRoomDataHelper.myUid);
            sendSeats(room);
        }
    }

    /** Applies for a seat of a multi-radio room: the user takes the first free one. */
    public static void applySeat() {
        KRooms.Room room = KRoomDataHelper.room();
        if (room != null && KRooms.get().takeSeat(room.rid, KRoomDataHelper.myUid) > 0) {
            sendSeats(room);
        }
    }

    public static void cancelApplySeat() {
        quitSeat();
    }

    /**
     * Opens or closes a seat (status 1: value 1 opens, 0 closes, as the seat menu sends them) or
     * mutes its mic (status 0: value 1 mutes, 0 unmutes); only the owner may.
     */
    public static void changeSeatStatus(int position, int status, int value, int extra) {
        KRooms.Room room = KRoomDataHelper.room();
        if (room == null || room.owner != KRoomDataHelper.myUid) {
            return;
        }
        if (status == 1 && value == 0) {
            room.closedSeats.add(position);
        } else if (status == 1) {
            room.closedSeats.remove(position);
        } else if (value == 1) {
            room.mutedSeats.add(position);
        } else {
            room.mutedSeats.remove(position);
        }
        sendSeats(room);
    }

    /** Takes the user off their seat; only the owner may. */
    public static void kickSeat(int uid) {
        KRooms.Room room = KRoomDataHelper.room();
        if (room != null && room.owner == KRoomDataHelper.myUid) {
            KRooms.get().leaveSeat(room.rid, uid);
            sendSeats(room);
        }
    }

    /** Chooses the user for the friendship game (0 clears the choice). */
    public static void FriendshipChoice(int uid) {
        JSONObject json = new JSONObject();
        KRoomDataHelper.put(json, "uid", KRoomDataHelper.myUid);
        KRoomDataHelper.put(json, "choice", uid);
        sendRoomEvent("OnFriendshipChoice", json);
    }

    /** Switches the gift challenge on (1) with its gift count and score, or off (0). */
    public static void setGiftChallenge(int on, int count, int score) {
        KRooms.Room room = KRoomDataHelper.room();
        if (room != null) {
            room.giftChallenge = on == 1 ? count : 0;
            sendRoomChanged(room);
        }
    }

    /**
     * Puts the room in PK mode (1) or back in plain mode (0), and tells the room's members of its
     * info and of its new mode (OnModeChanged).
     */
    public static void switchPK(int on) {
        KRooms.Room room = KRoomDataHelper.room();
        if (room != null) {
            room.mode = on;
            sendRoomChanged(room);
            JSONObject json = new JSONObject();
            KRoomDataHelper.put(json, "mode", room.mode);
            sendRoomEvent("OnModeChanged", json);
        }
    }

    public static void setArenaCondition(int condition) {
        KRooms.Room room = KRoomDataHelper.room();
        if (room != null) {
            room.arenaCondition = condition;
            sendRoomChanged(room);
        }
    }

    /** Sets one of this client's properties in the room ("lang", ...). */
    public static void changeMyProper(int uid, String key, String value) {
        KRooms.Room room = KRoomDataHelper.room();
        KRooms.User user = room == null ? null : room.users.get(uid);
        if (user != null) {
            user.propers.put(key, value);
        }
    }

    /**
     * Stores the good-voice scoring setting and tells the room (OnGoodVoiceSetting, with the uid
     * that changed it); false outside a room or for a non-owner.
     */
    public static boolean changeGoodVoiceSetting(GoodVoiceSetting setting) {
        KRooms.Room room = KRoomDataHelper.room();
        if (room == null || setting == null || room.owner != KRoomDataHelper.myUid) {
            return false;
        }
        room.goodVoiceSetting = new com.google.gson.Gson().toJson(setting);
        JSONObject json = new JSONObject();
        KRoomDataHelper.put(json, "uid", KRoomDataHelper.myUid);
        try {
            KRoomDataHelper.put(json, "setting", new JSONObject(room.goodVoiceSetting));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        sendRoomEvent("OnGoodVoiceSetting", json);
        return true;
    }

    /**
     * Sends count gifts (price each) to toUid, or, when toUid is 0, to each uid of uids ("1|2"),
     * paid from this client's wallet, or a pack gift (its "bid" in extra) from its pack; OnSendGift answers with the request's param: code 200 and
     * the wallet's coin and balance after it, or the refusal's code and message.
     */
    public static void sendGift(long param, int giftId, int count, int price, int toUid, String uids, String session,
                                int scene, java.util.Map<String, String> extra) {
        KRooms.Room room = KRoomDataHelper.room();
        java.util.List<Integer> receivers = new java.util.ArrayList<>();
        if (toUid != 0) {
            receivers.add(toUid);
        } else if (uids != null) {
            for (String uid : uids.split("\\|")) {
                try {
                    receivers.add(Integer.parseInt(uid.trim()));
                } catch (NumberFormatException ignore) {
                    // not a uid
                }
            }
        }
        hsingserver.Backend.Account account = hsingserver.ApiServer.start().backend().findByUid(KRoomDataHelper.myUid);
        int code = room == null ? KRooms.NO_ROOM
                : KRooms.get().sendGift(room.rid, account, receivers, giftId, count, price, session,
                        extra == null || extra.get("bid") == null ? 0 : Integer.parseInt(extra.get("bid")));
        JSONObject json = new JSONObject();
        KRoomDataHelper.put(json, "param", param);
        if (code == KRooms.OK) {
            KRoomDataHelper.put(json, "code", 200);
            KRoomDataHelper.put(json, "msg", "");
            KRoomDataHelper.put(json, "coin", account.coin);
            KRoomDataHelper.put(json, "balance", account.balance);
        } else {
            KRoomDataHelper.put(json, "code", code);
            KRoomDataHelper.put(json, "msg", code == KRooms.NO_BALANCE ? "" : code == KRooms.NO_ROOM ? "not in a room"
                    : code == KRooms.NO_PACK_GIFT ? "not so many of the gift in the pack" : "the receiver is not in the room");
        }
        sendRoomEvent("OnSendGift", json);
        if (code == KRooms.OK) {
            for (int uid : receivers) {
                announceGift(room, giftId, count, uid);
            }
        }
    }

    /**
     * Tells the room's members of a gift sent in it (OnRoomGift): the gift (its name and image
     * from the server's gift list), its sender, its receiver and the count.
     */
    private static void announceGift(KRooms.Room room, int giftId, int count, int toUid) {
        JSONObject gift = new JSONObject();
        KRoomDataHelper.put(gift, "giftId", giftId);
        for (Object o : new java.util.ArrayList<>(hsingserver.ApiServer.start().backend().list("gifts"))) {
            if (((JSONObject) o).optInt("id") == giftId) {
                KRoomDataHelper.put(gift, "name", ((JSONObject) o).optString("name"));
                KRoomDataHelper.put(gift, "url", ((JSONObject) o).optString("image"));
            }
        }
        JSONObject json = new JSONObject();
        KRoomDataHelper.put(json, "gift", gift);
        KRoomDataHelper.put(json, "from", KRoomDataHelper.userJson(room, room.users.get(KRoomDataHelper.myUid)));
        KRoomDataHelper.put(json, "to", KRoomDataHelper.userJson(room, room.users.get(toUid)));
        KRoomDataHelper.put(json, "count", count);
        sendRoomEvent(RoomEvent.OnRoomGift.name(), json);
    }

    /** Asks for the addresses of the gift-money (red envelope) pages. */
    public static void getGiftMoneyUrl(String[] ids) {
        JSONObject json = new JSONObject();
        KRoomDataHelper.put(json, "ids", new org.json.JSONArray(java.util.Arrays.asList(ids)));
        sendRoomEvent("OnGiftMoneyUrl", json);
    }

    private static void sendSeats(KRooms.Room room) {
        JSONObject json = new JSONObject();
        JSONObject seats = new JSONObject();
        for (int pos = 1; pos <= 8; pos++) {
            KRoomDataHelper.put(seats, String.valueOf(pos), room.seats.getOrDefault(pos, 0));
        }
        KRoomDataHelper.put(json, "seats", seats);
        KRoomDataHelper.put(json, "closed", new org.json.JSONArray(room.closedSeats));
        KRoomDataHelper.put(json, "muted", new org.json.JSONArray(room.mutedSeats));
        sendRoomEvent("OnSeatsChanged", json);
    }

    private static void sendRoomChanged(KRooms.Room room) {
        JSONObject json = new JSONObject();
        KRoomDataHelper.put(json, "room", KRoomDataHelper.roomJson(room));
        sendRoomEvent("OnRoomChanged", json);
    }

    static void sendRoomEvent(String event, JSONObject data) {
        KRoomDataHelper.put(data, "callback_type", CALLBACK_TYPE);
        KRoomDataHelper.put(data, "event", event);
        send(data);
    }

    /** Hands the message to the app the way the native code does. */
    static void send(JSONObject message) {
        try {
            Class<?> proto = Class.forName("JNI.pack.ProtoInterface");
            Object instance = proto.getMethod("getInstance").invoke(null);
            java.lang.reflect.Method callback = proto.getDeclaredMethod("callbackProto", String.class);
            callback.setAccessible(true);
            callback.invoke(instance, message.toString());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ProtoInterface.callbackProto", e);
        }
    }
}
