/*
 * Stands in for the native live-room library's Java side (JNI.pack.LiveRoomJNI): the live-room
 * service that the native code talks to can't be had, so each call is answered from the
 * in-process service state (hsingserver.LiveRooms: rooms, users and roles, link-call seats,
 * gifts, PK invites and matches). Queries answer at once from that state; actions change it and,
 * like the native code, report their result as a JSON message to ProtoInterface.callbackProto
 * (callback_type 20), whose "method" names the event and whose other fields carry its data:
 * "room" (the room info), "user"/"users" (live-room users), "code" and "msg" (an error); the
 * live's end (onLiveEnded) reaches the anchor's client and its viewers'. A join
 * also reaches the registered live-room listeners (app.event.MoreMenuDialog) as the typed
 * onAudienceUpdatedLive callback (with the room id), a gift's result reaches the sender's listeners
 * as the typed onLiveNotified callback, the PK invite list and an invite's result as
 * onPkInviteListUpdated and onPkInvited, a received invite accepted or refused as
 * OnConfirmFriendInvitePKResponse or OnRefuseFriendInvitePKResponse, the PK state (also a PK the
 * other anchor accepts or ends, and its result) as onPkUpdated, its scores as onPkUserUpdated,
 * a link call accepted or ended (by either side) as onUserConnected or onUserMoved, the call list
 * as onLiveUsersUpdated and the seats as onUserPairListUpdated, the room's red packets as
 * onRedPacketListUpdated and one the anchor sends as onRedPacketSent, the way the room's
 * listeners take them.
 */
package JNI.pack;

import com.quavovo.hsing.model.LRoomInfo;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.room.live.bean.LivePkUserInfo;

import app.event.LiveRoomListener;
import app.event.MoreMenuDialog;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.LiveRooms;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LiveRoomJNI {
    /** The callback type of the live-room service's messages. */
    public static final int CALLBACK_TYPE = 20;

    private static final LiveRoomJNI INSTANCE = new LiveRoomJNI();

    private static volatile int myUid;
    private static volatile String myNick;
    private static volatile String myAvatar;
    /** The room this client is in, 0 when none. */
    private static volatile int currentRid;
    private static final List<Integer> watched = new ArrayList<>();

    private LiveRoomJNI() {
    }

    static {
        // A viewer's application to link reaches the anchor's client (its listeners' onCoinsUpdated).
        LiveRooms.get().callApplied = (rid, uid) -> {
            LiveRooms.Room room = LiveRooms.get().room(rid);
            if (rid == currentRid && room.anchorUid == myUid) {
                for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
                    listener.onCoinsUpdated(uid, new JSONObject());
                }
            }
        };
        // A PK begun (the invited anchor accepted) or ended by either side reaches the rooms' clients.
        LiveRooms.get().pkChanged = rid -> {
            if (rid == currentRid) {
                sendPkState();
            }
        };
        LiveRooms.get().pkScored = rid -> {
            if (rid == currentRid) {
                sendPkScores();
            }
        };
        // A link call begun (the anchor accepted) or ended by either side, and a line said in a
        // room, reach the room's clients.
        LiveRooms.get().callLinked = (rid, user) -> linkChanged(rid, user, true);
        LiveRooms.get().callEnded = (rid, user) -> linkChanged(rid, user, false);
        // The live's end reaches the room's clients: the anchor's, with its figures, and the viewers'.
        LiveRooms.get().liveEnded = rid -> {
            if (rid == currentRid) {
                JSONObject msg = message("onLiveEnded");
                put(msg, "data", endJson(LiveRooms.get().room(rid)));
                send(msg);
            }
        };
        LiveRooms.get().said = (rid, uid, text) -> {
            LiveRooms.Room room = LiveRooms.get().room(rid);
            if (rid == currentRid) {
                JSONObject msg = message("onChatMessage");
                put(msg, "text", text);
                put(msg, "user", userJson(room, room.users.get(uid)));
                send(msg);
            }
        };
    }

    public static LiveRoomJNI getInstance() {
        return INSTANCE;
    }

    /** The id of the room this client is in, 0 when none. */
    public int getRoomId() {
        return currentRid;
    }

    // ---- session ----

    public static void init(String deviceId, String avatar, int uid, String nick, String server, int version,
                            String channel) {
        myUid = uid;
        myNick = nick;
        myAvatar = avatar;
        LiveRooms.get().profile(uid, nick, avatar);
    }

    public static void initUser(UserInfo userInfo, boolean reconnect) {
        if (userInfo != null) {
            myUid = userInfo.uid;
            myNick = userInfo.nick;
            myAvatar = userInfo.headImg;
            LiveRooms.get().profile(userInfo.uid, userInfo.nick, userInfo.headImg);
        }
    }

    public static int getMyUid() {
        return myUid;
    }

    // ---- entering and leaving ----

    /** The anchor starts its live and enters its room. */
    public static void createLive(int uid, String title, String cover, int type, String tag) {
        LiveRooms.Room room = LiveRooms.get().createLive(uid, title, cover, type, tag, System.currentTimeMillis());
        currentRid = room.rid;
        sendJoined(room);
    }

    /** Enters the room of an anchor. */
    public static void joinLive(int anchorUid) {
        int code = LiveRooms.get().join(anchorUid, myUid);
        if (code != LiveRooms.OK) {
            JSONObject msg = message("onJoinFailed");
            put(msg, "type", 0);
            put(msg, "code", code);
            put(msg, "msg", code == LiveRooms.NO_ROOM ? "no such room"
                    : code == LiveRooms.NOT_LIVE ? "the live has ended" : "you may not enter this room");
            send(msg);
            return;
        }
        currentRid = anchorUid;
        LiveRooms.Room room = LiveRooms.get().room(anchorUid);
        sendJoined(room);
        JSONObject joined = message("onUserJoined");
        put(joined, "user", userJson(room, room.users.get(myUid)));
        send(joined);
        redPackets(anchorUid);
    }

    public static void LeaveRoom() {
        int rid = currentRid;
        if (rid == 0) {
            return;
        }
        LiveRooms.get().leave(rid, myUid);
        currentRid = 0;
    }

    /** The anchor ends its live; the end figures come with the onLiveEnded message. */
    public static void finishLive() {
        LiveRooms.get().finishLive(currentRid, System.currentTimeMillis());
    }

    /** Follows another room's state (a PK opponent's) without entering it. */
    public static void watchRoom(int rid) {
        synchronized (watched) {
            if (!watched.contains(rid)) {
                watched.add(rid);
            }
        }
        LiveRooms.Room room = LiveRooms.get().room(rid);
        if (room != null) {
            JSONObject msg = message("onWatchRoomInfo");
            put(msg, "room", roomJson(room));
            send(msg);
        }
    }

    public static void unWatchRoom(int rid) {
        synchronized (watched) {
            watched.remove(Integer.valueOf(rid));
        }
    }

    // ---- queries ----

    public static LRoomInfo getRoomInfo() {
        return roomInfo(LiveRooms.get().room(currentRid));
    }

    public static LRoomInfo getLRoomInfo() {
        return getRoomInfo();
    }

    public static LRoomInfo b() {
        return getRoomInfo();
    }

    /** A user of the current room, or null when not in it. */
    public static LRoomUserInfo getLRoomUserInfo(int uid) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null) {
            return null;
        }
        synchronized (LiveRooms.get()) {
            return userInfo(room, room.users.get(uid));
        }
    }

    public static LRoomUserInfo getUserInfo(int uid) {
        return getLRoomUserInfo(uid);
    }

    public static LRoomUserInfo getUser(int uid) {
        return getLRoomUserInfo(uid);
    }

    public static LRoomUserInfo c(int uid) {
        return getLRoomUserInfo(uid);
    }

    /** The user living in the current room (its anchor), null when not in a room. */
    public static LRoomUserInfo getCurrentUser() {
        return getLRoomHostInfo();
    }

    /** This client's user in the room, or as it stands outside any room. */
    public static LRoomUserInfo a() {
        LRoomUserInfo user = getLRoomUserInfo(myUid);
        if (user == null) {
            user = new LRoomUserInfo();
            user.uid = myUid;
            user.nick = myNick;
            user.avatar = myAvatar;
        }
        return user;
    }

    /** The anchor of the current room. */
    public static LRoomUserInfo getLRoomHostInfo() {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        return room == null ? null : getLRoomUserInfo(room.anchorUid);
    }

    /** Whether this client is the anchor of the room it is in. */
    public static boolean g() {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        return room != null && room.anchorUid == myUid;
    }

    public static int getUserNum() {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null) {
            return 0;
        }
        synchronized (LiveRooms.get()) {
            return room.users.size();
        }
    }

    /** The room's figures for the report of a live. */
    public static String getReportContent() {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        return room == null ? "{}" : endJson(room).toString();
    }

    /** The rtc channel key; answered by onDynamicKey. */
    public static void getDynamicKey() {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null) {
            return;
        }
        JSONObject msg = message("onDynamicKey");
        put(msg, "channelName", "live_" + room.rid);
        put(msg, "token", Integer.toHexString(("live_" + room.rid + ":" + myUid).hashCode()));
        send(msg);
    }

    /** The users on seats now; answered by onCallInfo. */
    public static void getCurrentCallInfo() {
        sendCallList("onCallInfo", true);
    }

    /** The users applying and on seats; answered by onCallListReceived. */
    public static void getCallList() {
        sendCallList("onCallListReceived", false);
    }

    // ---- room settings ----

    /**
     * Changes the auto responses: each text is set when its flag is 1 (welcome, follow, gift);
     * the last three values are not used by the service.
     */
    public static void changeRoomInfo(String welcome, int welcomeOn, int welcomeExtra, String follow, int followOn,
                                      int followExtra, String gift, int giftOn, int giftExtra, int extra) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null || room.anchorUid != myUid) {
            sendError("onRoomInfoChanged", LiveRooms.NO_RIGHT, "only the anchor changes the room");
            return;
        }
        synchronized (LiveRooms.get()) {
            if (welcomeOn == 1) {
                room.welcome = welcome;
            }
            if (followOn == 1) {
                room.followText = follow;
            }
            if (giftOn == 1) {
                room.giftText = gift;
            }
        }
        JSONObject msg = message("onRoomInfoChanged");
        put(msg, "room", roomJson(room));
        send(msg);
    }

    /** Hides or shows this client's nobility in the room. */
    public static void changeMyInfo(boolean hide) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null) {
            return;
        }
        LiveRooms.User user;
        synchronized (LiveRooms.get()) {
            user = room.users.get(myUid);
            if (user == null) {
                return;
            }
            user.hideNobility = hide;
        }
        JSONObject msg = message("onUserStateChanged");
        put(msg, "user", userJson(room, user));
        send(msg);
    }

    /** Sets a user's role (10 normal, 400 admin, 2000 muted, 3000 locked). */
    public static void setRole(int uid, int role) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        int code = room == null ? LiveRooms.NO_ROOM : LiveRooms.get().setRole(room.rid, myUid, uid, role);
        if (code != LiveRooms.OK) {
            sendError("onSetRole", code, "the role can't be set");
            return;
        }
        JSONObject msg = message("onSetRole");
        put(msg, "role", role);
        put(msg, "user", userJson(room, room.users.get(uid)));
        put(msg, "operator", userJson(room, room.users.get(myUid)));
        send(msg);
    }

    /** Says text in the room; its users are told (onChatMessage, by the said hook), a refusal comes as an error. */
    public static void sendChat(String text) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        int code = room == null ? LiveRooms.NO_ROOM : LiveRooms.get().chat(room.rid, myUid, text);
        if (code != LiveRooms.OK) {
            sendError("onChatMessage", code, "the message can't be sent");
        }
    }

    // ---- gifts ----

    /**
     * Sends count gifts to toUid, or, when toUid is 0, to each uid of param "uids" ("1|2|3").
     * Each accepted gift is reported by onLiveGiftSent; a refused one by an error.
     */
    public static void sendGift(int count, String discount, String discountPrice, int toUid, String nick,
                                String avatar, int role, int giftId, int price, String image, String name,
                                Map<String, String> param, Map<String, String> extra) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null) {
            sendError("onLiveGiftSent", LiveRooms.NO_ROOM, "not in a room");
            return;
        }
        List<Integer> receivers = new ArrayList<>();
        if (toUid != 0) {
            receivers.add(toUid);
        } else if (param != null && param.get("uids") != null) {
            for (String s : param.get("uids").split("\\|")) {
                try {
                    receivers.add(Integer.parseInt(s.trim()));
                } catch (NumberFormatException ignore) {
                    // not a uid
                }
            }
        }
        // A discount counts only when it is positive and below the list price.
        int discounted = parseInt(discountPrice, 0);
        int unit = discounted > 0 && discounted < price ? discounted : price;
        if (receivers.isEmpty()) {
            sendError("onLiveGiftSent", LiveRooms.BAD_REQUEST, "no receiver");
            return;
        }
        for (int receiver : receivers) {
            int code = LiveRooms.get().sendGift(room.rid, myUid, receiver, giftId, name, image, count, unit,
                    param == null ? 0 : parseInt(param.get("bid"), 0));
            if (code != LiveRooms.OK) {
                sendError("onLiveGiftSent", code, "the gift was not sent");
                giftResult(code, "the gift was not sent", receiver, giftId);
                continue;
            }
            giftResult(200, "", receiver, giftId);
            JSONObject msg = message("onLiveGiftSent");
            JSONObject gift = new JSONObject();
            put(gift, "id", giftId);
            put(gift, "url", image);
            put(gift, "name", name);
            put(gift, "count", count);
            put(gift, "price", unit);
            put(gift, "session", extra != null && extra.get("session") != null ? extra.get("session") : "");
            put(gift, "type", extra != null ? parseInt(extra.get("type"), 0) : 0);
            put(msg, "gift", gift);
            synchronized (LiveRooms.get()) {
                put(msg, "from", userJson(room, room.users.get(myUid)));
                put(msg, "to", userJson(room, room.users.get(receiver)));
                put(msg, "score", room.income);
            }
            send(msg);
        }
    }

    /** A lucky box: sent as one gift of its box type to the receiver. */
    public static void SendLuckyBox(int toUid, int boxType, String uid, String token) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        int code = room == null ? LiveRooms.NO_ROOM
                : LiveRooms.get().sendGift(room.rid, myUid, toUid, boxType, "lucky box", "", 1, 0, 0);
        if (code != LiveRooms.OK) {
            sendError("onLuckyBoxSent", code, "the lucky box was not sent");
            return;
        }
        JSONObject msg = message("onLuckyBoxSent");
        put(msg, "box_type", boxType);
        synchronized (LiveRooms.get()) {
            put(msg, "from", userJson(room, room.users.get(myUid)));
            put(msg, "to", userJson(room, room.users.get(toUid)));
        }
        send(msg);
    }

    // ---- link calls ----

    /** A viewer applies to link with the anchor; false when the application is refused. */
    public static boolean inviteJoin(int type, String message) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        int code = room == null ? LiveRooms.NO_ROOM : LiveRooms.get().applyCall(room.rid, myUid);
        if (code != LiveRooms.OK) {
            sendError("onCallListApplied", code, "the application was refused");
            return false;
        }
        JSONObject msg = message("onCallListApplied");
        put(msg, "msg", message);
        synchronized (LiveRooms.get()) {
            put(msg, "user", userJson(room, room.users.get(myUid)));
        }
        send(msg);
        return true;
    }

    /** The anchor answers the application of uid (accept 1) or refuses it (0). */
    public static void answerInviteJoinCall(int uid, int accept) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        int code = room == null || room.anchorUid != myUid ? LiveRooms.NO_RIGHT
                : LiveRooms.get().answerCall(room.rid, uid, accept == 1);
        if (code != LiveRooms.OK) {
            sendError("onCallAnswered", code, code == LiveRooms.BUSY ? "no seat left" : "nothing to answer");
            return;
        }
        JSONObject msg = message("onCallAnswered");
        put(msg, "accept", accept);
        synchronized (LiveRooms.get()) {
            put(msg, "user", userJson(room, room.users.get(uid)));
        }
        send(msg);
        // An accepted user is linked: the room is told by the callLinked hook.
        if (accept != 1) {
            sendCallList("onCallListReceived", false);
        }
    }

    /** Ends uid's link call: the anchor ends anyone's, a linked viewer its own; the room is told by the callEnded hook. */
    public static void closeCall(int uid) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        int code = room == null || (room.anchorUid != myUid && uid != myUid) ? LiveRooms.NO_RIGHT
                : LiveRooms.get().hangUp(room.rid, uid);
        if (code != LiveRooms.OK) {
            sendError("onCallClosed", code, "no call to end");
        }
    }

    /**
     * A link call of the room this client is in begun (the user linked, as onUserConnected) or
     * ended (the user off the seat it leaves, as onUserMoved), then the call list and the seats.
     */
    private static void linkChanged(int rid, LiveRooms.User user, boolean linked) {
        LiveRooms.Room room = LiveRooms.get().room(rid);
        if (rid != currentRid) {
            return;
        }
        JSONObject msg = message(linked ? "onUserConnected" : "onUserMoved");
        put(msg, "user", userJson(room, user));
        LRoomUserInfo anchor = userInfo(room, room.anchor());
        LRoomUserInfo info = userInfo(room, user);
        for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
            if (linked) {
                listener.onUserConnected(anchor, info, msg);
            } else {
                listener.onUserMoved(anchor, info, msg);
            }
        }
        sendCallList("onCallListReceived", false);
        sendCallList("onCallInfo", true);
    }

    /** Turns a linked peer's video on (1) or off (0). */
    public static void changeCallPeerInfo(int uid, int video) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null) {
            return;
        }
        LiveRooms.User user;
        synchronized (LiveRooms.get()) {
            user = room.users.get(uid);
            if (user == null || user.callState != LiveRooms.CALL_LINKED) {
                return;
            }
            user.video = video != 0;
        }
        JSONObject msg = message("onUserStateChanged");
        put(msg, "user", userJson(room, user));
        send(msg);
    }

    /** Sets the link-call mode of the anchor's room (2: one peer while in a PK). */
    public static void changeCallListConfig(int config) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null || room.anchorUid != myUid) {
            return;
        }
        synchronized (LiveRooms.get()) {
            room.callListConfig = config;
            if (config == 2) {
                room.multiCall = false;
            }
        }
        JSONObject msg = message("onRoomInfoChanged");
        put(msg, "room", roomJson(room));
        send(msg);
    }

    // ---- PK ----

    /**
     * The anchors this anchor can invite, its open invite and the open invites it received;
     * answered by onPkInviteList, which the room's listeners take as onPkInviteListUpdated.
     */
    public static void openInvitePKList() {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null) {
            return;
        }
        JSONObject msg = message("onPkInviteList");
        JSONArray anchors = new JSONArray();
        JSONArray invites = new JSONArray();
        List<LRoomUserInfo> candidates = new ArrayList<>();
        List<LivePkInviteInfo> received = new ArrayList<>();
        LivePkInviteInfo sent = null;
        synchronized (LiveRooms.get()) {
            for (LiveRooms.Room r : LiveRooms.get().pkCandidates(myUid)) {
                anchors.put(userJson(r, r.anchor()));
                candidates.add(userInfo(r, r.anchor()));
            }
            long now = System.currentTimeMillis();
            for (Map.Entry<Integer, Long> e : room.pkInvites.entrySet()) {
                LiveRooms.Room to = LiveRooms.get().room(e.getKey());
                if (e.getValue() > now && to != null) {
                    put(msg, "invite", inviteJson(to, e.getValue()));
                    sent = new LivePkInviteInfo(userInfo(to, to.anchor()), e.getValue());
                }
            }
            for (LiveRooms.Room from : LiveRooms.get().liveRooms()) {
                Long expire = from.pkInvites.get(myUid);
                if (expire != null && expire > now) {
                    invites.put(inviteJson(from, expire));
                    received.add(new LivePkInviteInfo(userInfo(from, from.anchor()), expire));
                }
            }
        }
        put(msg, "users", anchors);
        put(msg, "invites", invites);
        send(msg);
        for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
            listener.onPkInviteListUpdated(sent, received, candidates, msg);
        }
    }

    /** Invites an anchor to a PK; the result reaches the room's listeners as onPkInvited. */
    public static void sendPKInvite(int uid) {
        int code = LiveRooms.get().invitePk(myUid, uid, System.currentTimeMillis());
        if (code != LiveRooms.OK) {
            String text = code == LiveRooms.BUSY ? "already in a PK" : "the anchor is not live";
            sendError("onPkInvited", code, text);
            JSONObject result = new JSONObject();
            put(result, "code", code);
            put(result, "message", text);
            for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
                listener.onPkInvited(uid, null, result);
            }
            return;
        }
        LiveRooms.Room to = LiveRooms.get().room(uid);
        LivePkInviteInfo invite;
        synchronized (LiveRooms.get()) {
            invite = new LivePkInviteInfo(userInfo(to, to.anchor()), LiveRooms.get().room(currentRid).pkInvites.get(uid));
        }
        for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
            listener.onPkInvited(uid, invite, new JSONObject());
        }
        openInvitePKList();
    }

    public static void cancelPKInvite() {
        LiveRooms.get().cancelPkInvite(myUid);
    }

    /**
     * The invited anchor accepts uid's invite, answered by OnConfirmFriendInvitePKResponse; the
     * PK state then reaches both rooms (pkChanged).
     */
    public static void confirmFriendInvitePK(int uid) {
        answerPkInvite(RoomEvent.OnConfirmFriendInvitePKResponse, uid,
                LiveRooms.get().acceptPk(uid, myUid, System.currentTimeMillis()));
    }

    /** The invited anchor refuses uid's invite, answered by OnRefuseFriendInvitePKResponse. */
    public static void refuseFriendInvitePK(int uid) {
        answerPkInvite(RoomEvent.OnRefuseFriendInvitePKResponse, uid, LiveRooms.get().refusePk(uid, myUid));
    }

    /** Tells the answer's result (code) and gives the invite list as it now stands. */
    private static void answerPkInvite(RoomEvent event, int uid, int code) {
        JSONObject msg = message(event.name());
        put(msg, "uid", uid);
        put(msg, "code", code);
        send(msg);
        openInvitePKList();
    }

    /** Leaves the PK match queue; the service keeps no queue, so only the state is reported. */
    public static void cancelPk(int level) {
        sendPkState();
    }

    /** Ends the PK of the anchor's room. */
    public static void closePk(int level) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null || room.pkWith == 0) {
            return;
        }
        LiveRooms.get().endPk(room);
    }

    // ---- messages ----

    private static void sendJoined(LiveRooms.Room room) {
        JSONObject msg = message("onJoinSuccess");
        synchronized (LiveRooms.get()) {
            put(msg, "room", roomJson(room));
            JSONArray users = new JSONArray();
            for (LiveRooms.User u : room.users.values()) {
                users.put(userJson(room, u));
            }
            put(msg, "users", users);
        }
        int micLimit = room.multiCall ? room.callPeerCount : 1;
        put(msg, "mic_limit", micLimit);
        put(msg, "open_fast_pk", room.fastPk);
        // The join also comes as the typed callback that the room's listeners take it by, first:
        // the room's service is joined before a controller takes the message (the wish bill asked
        // on entering names the room only once the service is in it).
        List<LRoomUserInfo> users = new ArrayList<>();
        synchronized (LiveRooms.get()) {
            for (LiveRooms.User u : room.users.values()) {
                users.add(userInfo(room, u));
            }
        }
        for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
            listener.onAudienceUpdatedLive(room.rid, msg, users);
        }
        send(msg);
        // A room in a PK, or just out of one, tells its PK (and the result) to who enters.
        if (room.pkWith != 0 || room.pkResult != null) {
            sendPkState();
        }
    }

    private static void sendCallList(String method, boolean linkedOnly) {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null) {
            return;
        }
        JSONObject msg = message(method);
        JSONArray users = new JSONArray();
        synchronized (LiveRooms.get()) {
            for (LiveRooms.User u : room.callList()) {
                if (!linkedOnly || u.callState == LiveRooms.CALL_LINKED) {
                    users.put(userJson(room, u));
                }
            }
        }
        put(msg, "users", users);
        // The call list reaches the room's listeners as onLiveUsersUpdated; the seats now
        // (one a seat, an empty user on a free one) as onUserPairListUpdated.
        List<LRoomUserInfo> list = new ArrayList<>();
        List<LRoomUserInfo> seats = new ArrayList<>();
        synchronized (LiveRooms.get()) {
            for (LiveRooms.User u : room.callList()) {
                list.add(userInfo(room, u));
            }
            int count = room.multiCall ? Math.max(room.callPeerCount, 1) : 1;
            for (int i = 0; i < count; i++) {
                seats.add(new LRoomUserInfo());
            }
            for (LiveRooms.User u : room.callList()) {
                if (u.callState == LiveRooms.CALL_LINKED && u.callSeat >= 0 && u.callSeat < count) {
                    seats.set(u.callSeat, userInfo(room, u));
                }
            }
            put(msg, "call_list_count", room.linkedCount());
            put(msg, "call_list_peer_cnt", room.callPeerCount);
            put(msg, "enable_call_list_multi", room.multiCall ? 1 : 0);
        }
        send(msg);
        for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
            if (linkedOnly) {
                listener.onUserPairListUpdated(null, null, msg, seats);
            } else {
                listener.onLiveUsersUpdated(list, msg);
            }
        }
    }

    /**
     * The room's PK state as onPkUpdated: 5 while a PK runs (with both anchors, their scores and
     * the seconds left), else 1 for the anchor, who may start one, and 0 for a viewer; after a PK,
     * its result ("result", as LivePKFastResults).
     */
    private static void sendPkState() {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        if (room == null) {
            return;
        }
        JSONObject msg = message("onPkUpdated");
        int status;
        int leftTime;
        synchronized (LiveRooms.get()) {
            status = room.pkWith != 0 ? 5 : room.anchorUid == myUid ? 1 : 0;
            leftTime = LiveRooms.get().pkSecondsLeft(room);
            put(msg, "status", status);
            put(msg, "left_time", leftTime);
            put(msg, "with", room.pkWith);
            put(msg, "score", room.pkScore);
            put(msg, "nick", anchorNick(room.anchorUid));
            LiveRooms.Room rival = LiveRooms.get().room(room.pkWith);
            if (rival != null) {
                put(msg, "with_nick", anchorNick(rival.anchorUid));
                put(msg, "with_score", rival.pkScore);
            } else if (room.pkResult != null) {
                put(msg, "result", pkResultJson(room.pkResult, room.anchorUid));
            }
        }
        send(msg);
        for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
            listener.onPkUpdated(new LivePkUpdateInfo(status, leftTime), msg);
        }
    }

    /** The scores of the room's running PK as onPkUserUpdated: this room's anchor, then the rival. */
    private static void sendPkScores() {
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        LivePkUserInfo mine;
        LivePkUserInfo rival;
        synchronized (LiveRooms.get()) {
            LiveRooms.Room other = room == null ? null : LiveRooms.get().room(room.pkWith);
            if (other == null) {
                return;
            }
            mine = new LivePkUserInfo(room.anchorUid, room.pkScore);
            rival = new LivePkUserInfo(other.anchorUid, other.pkScore);
        }
        JSONObject msg = message("onPkUserUpdated");
        put(msg, "score", mine.getScore());
        put(msg, "with_score", rival.getScore());
        send(msg);
        for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
            listener.onPkUserUpdated(mine, rival, room.rid, msg);
        }
    }

    /** A PK's result as LivePKFastResults, this room's anchor (first) as user1. */
    private static JSONObject pkResultJson(LiveRooms.PkResult result, int first) {
        JSONObject json = new JSONObject();
        put(json, "icon", "");
        put(json, "activity_id", 0);
        put(json, "unit", "coin");
        put(json, "win_uid", result.winUid);
        boolean firstIsUid1 = result.uid1 == first;
        put(json, "user1", pkSideJson(result, firstIsUid1 ? result.uid1 : result.uid2, firstIsUid1 ? result.score1 : result.score2));
        put(json, "user2", pkSideJson(result, firstIsUid1 ? result.uid2 : result.uid1, firstIsUid1 ? result.score2 : result.score1));
        return json;
    }

    /** One anchor's side of a result; status 1 won, 2 lost, 0 a draw; winning: PKs won in a row. */
    private static JSONObject pkSideJson(LiveRooms.PkResult result, int uid, int score) {
        JSONObject json = new JSONObject();
        put(json, "uid", uid);
        put(json, "nick", anchorNick(uid));
        put(json, "status", result.winUid == 0 ? 0 : result.winUid == uid ? 1 : 2);
        put(json, "score", String.valueOf(score));
        LiveRooms.Room room = LiveRooms.get().room(uid);
        put(json, "winning", room == null ? 0 : room.pkWinning);
        put(json, "add_score", String.valueOf(score));
        return json;
    }

    private static String anchorNick(int uid) {
        LiveRooms.Room room = LiveRooms.get().room(uid);
        return room == null || room.anchor() == null ? "" : room.anchor().nick;
    }

    /**
     * The sender's result of a gift, as the room's listeners take it (onLiveNotified): 200 with the
     * sender's wallet after paying ("walletBalance", "coin"), or the refusal's code.
     */
    private static void giftResult(int code, String text, int toUid, int giftId) {
        JSONObject result = new JSONObject();
        put(result, "to_uid", toUid);
        put(result, "gift_id", giftId);
        Backend.Account me = ApiServer.start().backend().findByUid(myUid);
        if (code == 200 && me != null) {
            put(result, "walletBalance", me.balance);
            put(result, "coin", me.coin);
        }
        for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
            listener.onLiveNotified(code, text, result);
        }
    }

    private static void sendError(String method, int code, String text) {
        JSONObject msg = message(method);
        put(msg, "code", code);
        put(msg, "msg", text);
        send(msg);
    }

    private static JSONObject message(String method) {
        JSONObject msg = new JSONObject();
        put(msg, "callback_type", CALLBACK_TYPE);
        put(msg, "method", method);
        put(msg, "rid", currentRid);
        return msg;
    }

    private static JSONObject roomJson(LiveRooms.Room room) {
        JSONObject json = new JSONObject();
        put(json, "rid", room.rid);
        put(json, "uid", room.anchorUid);
        put(json, "name", room.title);
        put(json, "cover", room.cover);
        put(json, "type", room.type);
        put(json, "tag", room.tag);
        put(json, "live", room.live ? 1 : 0);
        put(json, "users", room.users.size());
        JSONObject propers = new JSONObject();
        put(propers, "turn_call_list", room.callListClosed ? 0 : 1);
        put(propers, "call_list_peer_cnt", room.callPeerCount);
        put(propers, "enable_call_list_multi", room.multiCall ? 1 : 0);
        put(propers, "friend_pk_switch", room.friendPkSwitch);
        put(propers, "open_fast_pk", room.fastPk);
        put(propers, "welcome", room.welcome);
        put(propers, "follow_text", room.followText);
        put(propers, "gift_text", room.giftText);
        put(propers, "room_mode", room.pkWith != 0 ? LRoomInfo.MODE_PK
                : room.linkedCount() > 0 ? LRoomInfo.MODE_LINK : 0);
        put(json, "propers", propers);
        return json;
    }

    private static JSONObject inviteJson(LiveRooms.Room room, long expire) {
        JSONObject invite = new JSONObject();
        put(invite, "uinfo", userJson(room, room.anchor()));
        put(invite, "expire", expire);
        return invite;
    }

    private static JSONObject userJson(LiveRooms.Room room, LiveRooms.User user) {
        JSONObject json = new JSONObject();
        if (user == null) {
            return json;
        }
        put(json, "uid", user.uid);
        put(json, "nick", user.nick);
        put(json, "avatar", user.avatar);
        put(json, "role", user.role);
        JSONObject propers = new JSONObject();
        put(propers, "_call_list_st", user.callState);
        put(propers, "_call_list_seat", user.callSeat);
        put(propers, "_call_list_enable_video", user.video ? 1 : 0);
        put(propers, "hide_nobility", user.hideNobility ? 1 : 0);
        put(json, "propers", propers);
        return json;
    }

    private static JSONObject endJson(LiveRooms.Room room) {
        JSONObject json = new JSONObject();
        long end = room.live ? System.currentTimeMillis() : room.endedAt;
        put(json, "live_count", room.liveCount);
        put(json, "live_duration", Math.max(0, (end - room.startedAt) / 1000));
        put(json, "users", room.viewers);
        put(json, "new_fans", room.newFans);
        put(json, "diamonds", room.income);
        put(json, "income", room.income);
        return json;
    }

    private static LRoomInfo roomInfo(LiveRooms.Room room) {
        LRoomInfo info = new LRoomInfo();
        if (room == null) {
            return info;
        }
        synchronized (LiveRooms.get()) {
            info.roomId = room.rid;
            info.name = room.title;
            info.roomCover = room.cover;
            info.propers.turn_call_list = room.callListClosed ? 0 : 1;
            info.propers.call_list_peer_cnt = room.callPeerCount;
            info.propers.enable_call_list_multi = room.multiCall ? 1 : 0;
            info.propers.friend_pk_switch = room.friendPkSwitch;
            info.propers.open_fast_pk = room.fastPk;
            info.propers.room_mode = room.pkWith != 0 ? LRoomInfo.MODE_PK
                    : room.linkedCount() > 0 ? LRoomInfo.MODE_LINK : 0;
        }
        return info;
    }

    private static LRoomUserInfo userInfo(LiveRooms.Room room, LiveRooms.User user) {
        if (user == null) {
            return null;
        }
        LRoomUserInfo info = new LRoomUserInfo();
        info.uid = user.uid;
        info.nick = user.nick;
        info.avatar = user.avatar;
        info.role = user.role;
        info.propers._call_list_st = user.callState;
        info.propers._call_list_seat = user.callSeat;
        info.propers._call_list_enable_video = user.video ? 1 : 0;
        return info;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the message to the app the way the native code does. */
    private static void send(JSONObject message) {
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

    // ---- red packets ----

    /**
     * The red packets of the live room "rid" on the server (the Backend's "red_envelopes" of
     * room_type 1 with that rid), as the room's listeners take them on entering (onRedPacketListUpdated).
     */
    private static void redPackets(int rid) {
        ArrayList<com.quavovo.hsing.room.live.bean.LiveRoomRedPacket> list = new ArrayList<>();
        for (Object o : new ArrayList<>(ApiServer.start().backend().list("red_envelopes"))) {
            JSONObject e = (JSONObject) o;
            if (e.optInt("room_type") != 1 || e.optInt("rid") != rid) {
                continue;
            }
            list.add(redPacket(e));
        }
        for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
            listener.onRedPacketListUpdated(list, new JSONObject());
        }
    }

    private static com.quavovo.hsing.room.live.bean.LiveRoomRedPacket redPacket(JSONObject e) {
        com.quavovo.hsing.room.live.bean.LiveRoomRedPacket packet = new com.quavovo.hsing.room.live.bean.LiveRoomRedPacket();
        packet.setId(e.optString("id"));
        packet.setUid(e.optInt("uid"));
        packet.setType(e.optInt("type"));
        packet.setFtype(e.optInt("ftype"));
        packet.setNum(e.optInt("num"));
        packet.setBtime(e.optLong("btime"));
        packet.setEtime(e.optLong("etime"));
        packet.getPropers().setPacket_passwd(e.optString("authtoken"));
        packet.setUserInfo(getLRoomUserInfo(e.optInt("uid")));
        return packet;
    }

    /**
     * The anchor sends a red packet of the kind "gpType" (the Backend's "anchor_gift_packets":
     * "cost", "currency" 1 for beans, else coins, and "num" shares) into the room it is on air in:
     * the cost leaves its balance (coins) or beans, and the packet joins the server's
     * "red_envelopes" (room_type 1, ftype 2 an anchor's, its cost split evenly into the shares,
     * each share of coins or beans an item of type 9 or 10) and reaches the room's listeners
     * (onRedPacketSent, with the sender and the packet's id). Out of its room, with an unknown kind
     * or with too little to pay, nothing is sent and it answers false.
     */
    public static boolean sendAnchorGiftPacket(int gpType) {
        Backend backend = ApiServer.start().backend();
        LiveRooms.Room room = LiveRooms.get().room(currentRid);
        Backend.Account account = backend.findByUid(myUid);
        JSONObject kind = null;
        for (Object o : new ArrayList<>(backend.list("anchor_gift_packets"))) {
            if (((JSONObject) o).optInt("id") == gpType) {
                kind = (JSONObject) o;
            }
        }
        if (room == null || room.anchorUid != myUid || account == null || kind == null) {
            return false;
        }
        int cost = kind.optInt("cost");
        int num = Math.max(1, kind.optInt("num"));
        boolean beans = kind.optInt("currency") == 1;
        synchronized (account) {
            if ((beans ? account.coin : account.balance) < cost) {
                return false;
            }
            if (beans) {
                account.coin -= cost;
            } else {
                account.balance -= cost;
            }
        }
        String id = "ap" + System.nanoTime();
        JSONArray items = new JSONArray();
        JSONObject envelope = new JSONObject();
        try {
            for (int i = 0; i < num; i++) {
                items.put(new JSONObject().put("item_type", beans ? 10 : 9).put("item_num", cost / num + (i < cost % num ? 1 : 0))
                        .put("item_name", beans ? "beans" : "coins"));
            }
            envelope.put("id", id).put("uid", myUid).put("rid", room.rid).put("room_type", 1).put("type", gpType)
                    .put("ftype", com.quavovo.hsing.room.live.bean.LiveRoomRedPacket.FTYPE_ANCHOR).put("num", num)
                    .put("authtoken", "t" + id).put("btime", System.currentTimeMillis() / 1000).put("etime", 0)
                    .put("cost", cost).put("currency", beans ? 1 : 0).put("items", items);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        backend.list("red_envelopes").add(envelope);
        for (LiveRoomListener listener : MoreMenuDialog.Companion.getInstance().listeners()) {
            listener.onRedPacketSent(myUid, id, redPacket(envelope), new JSONObject());
        }
        return true;
    }
}
