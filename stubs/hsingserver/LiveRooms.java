/*
 * Stands in for the state of the live-room service behind the native live-room library (and the
 * live calls of the HTTP API): the live rooms, who is in each with which role, the link-call
 * list (seats), the gifts each anchor received (paid from the sender's Backend balance, or a pack
 * gift taken from the sender's pack, the Backend's "knapsack:<uid>"), the
 * room's messages, PK invites and PK matches (their scores, clock and results).
 * JNI.pack.LiveRoomJNI and the HTTP endpoints read and change it; every answer is computed here
 * from the request and this state.
 */
package hsingserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveRooms {
    /** Roles of a live room user. */
    public static final int ROLE_NORMAL = 10;
    public static final int ROLE_OWNER = 500;
    public static final int ROLE_ADMIN = 400;
    public static final int ROLE_MUTED = 2000;
    public static final int ROLE_LOCKED = 3000;

    /** Link-call states of a user (_call_list_st): none, applying, on a seat. */
    public static final int CALL_NONE = 0;
    public static final int CALL_APPLYING = 2;
    /** The room's users carry it as "_call_list_st", which the app reads as linked when it is 1. */
    public static final int CALL_LINKED = 1;

    /** How long a PK invite stays open. */
    public static final long PK_INVITE_MS = 10_000;

    /** Answer codes. */
    public static final int OK = 0;
    public static final int NO_ROOM = 404;
    public static final int NOT_LIVE = 410;
    public static final int NO_RIGHT = 403;
    public static final int BAD_REQUEST = 400;
    public static final int BUSY = 409;
    /** The sender's balance doesn't cover the gifts (the app reads 10022 as too few coins). */
    public static final int NO_BALANCE = 10022;

    public static final class User {
        public final int uid;
        public String nick;
        public String avatar;
        public int role = ROLE_NORMAL;
        public int callState = CALL_NONE;
        public int callSeat = -1;
        public boolean video;
        public boolean hideNobility;

        User(int uid, String nick, String avatar) {
            this.uid = uid;
            this.nick = nick;
            this.avatar = avatar;
        }
    }

    public static final class Gift {
        public final int fromUid;
        public final int toUid;
        public final int giftId;
        public final String name;
        public final String image;
        public final int count;
        public final int price;

        Gift(int fromUid, int toUid, int giftId, String name, String image, int count, int price) {
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.giftId = giftId;
            this.name = name;
            this.image = image;
            this.count = count;
            this.price = price;
        }
    }

    public static final class Room {
        public final int rid;
        public final int anchorUid;
        public String title;
        public String cover;
        public int type;
        public String tag;
        /** A cover uploaded and waiting for review, and whether the last one was refused. */
        public String coverAudit;
        public int rejectNotice;
        /** The anchor's video resolution, as the app's Resolution ordinal (PX360, PX480, PX720, PX0). */
        public int resolution = 2;
        public boolean live;
        public long startedAt;
        public long endedAt;
        public int liveCount;
        public int viewers;
        public int newFans;
        public int income;
        /** Auto responses: welcome, follow and gift texts. */
        public String welcome = "";
        public String followText = "";
        public String giftText = "";
        public int callPeerCount = 1;
        public int callListConfig;
        public boolean callListClosed;
        public boolean multiCall;
        public int friendPkSwitch = 1;
        public int fastPk;
        /** The anchor this room is in a PK with, or 0. */
        public int pkWith;
        public int pkScore;
        /** When the running PK's time is up; the last PK's result, kept until the next one. */
        public long pkEndsAt;
        public PkResult pkResult;
        /** The PKs this anchor has won in a row. */
        public int pkWinning;
        public final Map<Integer, User> users = new LinkedHashMap<>();
        public final List<Gift> gifts = new ArrayList<>();
        public final List<String> messages = new ArrayList<>();
        /** Open PK invites this anchor sent: the invited anchor and when the invite expires. */
        public final Map<Integer, Long> pkInvites = new LinkedHashMap<>();

        Room(int anchorUid) {
            this.rid = anchorUid;
            this.anchorUid = anchorUid;
        }

        public User anchor() {
            return users.get(anchorUid);
        }

        public List<User> callList() {
            List<User> list = new ArrayList<>();
            for (User u : users.values()) {
                if (u.callState != CALL_NONE) {
                    list.add(u);
                }
            }
            return list;
        }

        /** The seats taken by linked users. */
        public int linkedCount() {
            int n = 0;
            for (User u : users.values()) {
                if (u.callState == CALL_LINKED) {
                    n++;
                }
            }
            return n;
        }
    }

    private static final LiveRooms INSTANCE = new LiveRooms();

    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Map<Integer, String[]> profiles = new LinkedHashMap<>();

    private LiveRooms() {
    }

    public static LiveRooms get() {
        return INSTANCE;
    }

    /** Remembers who a user is (nick, avatar) for the rooms the user enters. */
    public synchronized void profile(int uid, String nick, String avatar) {
        profiles.put(uid, new String[]{nick, avatar});
    }

    public synchronized Room room(int rid) {
        return rooms.get(rid);
    }

    /** The anchor's room, made (not live) on first use, for its settings and cover. */
    public synchronized Room anchorRoom(int anchorUid) {
        Room room = rooms.get(anchorUid);
        if (room == null) {
            room = new Room(anchorUid);
            room.users.put(anchorUid, newUser(anchorUid));
            room.anchor().role = ROLE_OWNER;
            rooms.put(anchorUid, room);
        }
        return room;
    }

    /** The rooms that are live now, the newest first. */
    public synchronized List<Room> liveRooms() {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.live) {
                list.add(0, r);
            }
        }
        return list;
    }

    private User newUser(int uid) {
        String[] p = profiles.get(uid);
        return new User(uid, p != null ? p[0] : "user" + uid, p != null ? p[1] : "");
    }

    /** An anchor starts (or resumes) its live; the anchor is the room's owner. */
    public synchronized Room createLive(int anchorUid, String title, String cover, int type, String tag, long now) {
        Room room = anchorRoom(anchorUid);
        if (!room.live) {
            room.live = true;
            room.startedAt = now;
            room.liveCount++;
            room.viewers = 0;
            room.newFans = 0;
            room.income = 0;
            room.gifts.clear();
        }
        room.title = title;
        room.cover = cover;
        room.type = type;
        room.tag = tag;
        User anchor = room.users.get(anchorUid);
        if (anchor == null) {
            anchor = newUser(anchorUid);
            room.users.put(anchorUid, anchor);
        }
        anchor.role = ROLE_OWNER;
        return room;
    }

    /** A user enters a room; the code is OK, NO_ROOM, NOT_LIVE or NO_RIGHT (locked out). */
    public synchronized int join(int rid, int uid) {
        Room room = rooms.get(rid);
        if (room == null) {
            return NO_ROOM;
        }
        if (!room.live && uid != room.anchorUid) {
            return NOT_LIVE;
        }
        User user = room.users.get(uid);
        if (user != null && user.role == ROLE_LOCKED) {
            return NO_RIGHT;
        }
        if (user == null) {
            room.users.put(uid, newUser(uid));
            room.viewers++;
        }
        return OK;
    }

    /** A user leaves; a locked user's entry stays so the lock holds. */
    public synchronized void leave(int rid, int uid) {
        Room room = rooms.get(rid);
        if (room == null || uid == room.anchorUid) {
            return;
        }
        User user = room.users.get(uid);
        if (user != null && user.role != ROLE_LOCKED && user.role != ROLE_ADMIN) {
            room.users.remove(uid);
        } else if (user != null) {
            user.callState = CALL_NONE;
            user.callSeat = -1;
        }
    }

    /** The anchor ends the live; the link calls and the PK end with it. */
    public synchronized Room finishLive(int anchorUid, long now) {
        Room room = rooms.get(anchorUid);
        if (room == null || !room.live) {
            return null;
        }
        room.live = false;
        room.endedAt = now;
        for (User u : room.users.values()) {
            u.callState = CALL_NONE;
            u.callSeat = -1;
        }
        endPk(room);
        room.pkResult = null;
        room.pkInvites.clear();
        if (liveEnded != null) {
            liveEnded.accept(room.rid);
        }
        return room;
    }

    /** Told of each live finishLive ends, as the service tells the room's clients (the anchor's and the viewers'). */
    public volatile java.util.function.IntConsumer liveEnded;

    /**
     * operator sets target's role. Owners set any role but their own; admins only mute, lock and
     * free normal users. Returns OK, NO_ROOM, NO_RIGHT or BAD_REQUEST.
     */
    public synchronized int setRole(int rid, int operator, int target, int role) {
        Room room = rooms.get(rid);
        if (room == null) {
            return NO_ROOM;
        }
        User op = room.users.get(operator);
        User user = room.users.get(target);
        if (op == null || user == null || target == room.anchorUid) {
            return op == null ? NO_RIGHT : BAD_REQUEST;
        }
        if (role != ROLE_NORMAL && role != ROLE_ADMIN && role != ROLE_MUTED && role != ROLE_LOCKED) {
            return BAD_REQUEST;
        }
        boolean owner = op.role == ROLE_OWNER;
        boolean admin = op.role == ROLE_ADMIN;
        if (!owner && !(admin && role != ROLE_ADMIN && user.role != ROLE_ADMIN)) {
            return NO_RIGHT;
        }
        user.role = role;
        if (role == ROLE_LOCKED) {
            user.callState = CALL_NONE;
            user.callSeat = -1;
        }
        return OK;
    }

    /** A user in the room says text; a muted user is refused. Returns OK, NO_ROOM, NO_RIGHT or BAD_REQUEST. */
    public synchronized int chat(int rid, int uid, String text) {
        Room room = rooms.get(rid);
        if (room == null) {
            return NO_ROOM;
        }
        User user = room.users.get(uid);
        if (user == null || user.role == ROLE_MUTED) {
            return NO_RIGHT;
        }
        if (text == null || text.trim().isEmpty()) {
            return BAD_REQUEST;
        }
        room.messages.add(text);
        if (said != null) {
            said.said(rid, uid, text);
        }
        return OK;
    }

    /** Told of each line chat takes, as the service tells the room's clients. */
    public volatile Said said;

    public interface Said {
        void said(int rid, int uid, String text);
    }

    /** The users of a room holding a role. */
    public synchronized List<User> withRole(int rid, int role) {
        List<User> list = new ArrayList<>();
        Room room = rooms.get(rid);
        if (room != null) {
            for (User u : room.users.values()) {
                if (u.role == role) {
                    list.add(u);
                }
            }
        }
        return list;
    }

    /**
     * A gift from one user to another in the room: count gifts at price each, paid from the
     * sender's balance (counted towards the sender's consumption tasks), or a pack gift (bid > 0)
     * taken from the sender's pack. Returns OK, NO_ROOM,
     * NOT_LIVE, BAD_REQUEST (no such receiver, nothing to send, fewer in the pack) or NO_BALANCE.
     */
    public synchronized int sendGift(int rid, int fromUid, int toUid, int giftId, String name, String image,
                                     int count, int price, int bid) {
        Room room = rooms.get(rid);
        if (room == null) {
            return NO_ROOM;
        }
        if (!room.live) {
            return NOT_LIVE;
        }
        if (count <= 0 || !room.users.containsKey(fromUid) || !room.users.containsKey(toUid)) {
            return BAD_REQUEST;
        }
        Backend.Account sender = ApiServer.start().backend().findByUid(fromUid);
        if (bid > 0) {
            if (!GiftEndpoints.takeFromPack(ApiServer.start().backend(), fromUid, bid, giftId, count)) {
                return BAD_REQUEST;
            }
        } else {
            if (sender == null || sender.balance < count * price) {
                return NO_BALANCE;
            }
            sender.balance -= count * price;
            try {
                ConsumptionEndpoints.spend(ApiServer.start().backend(), fromUid, count * price);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        room.gifts.add(new Gift(fromUid, toUid, giftId, name, image, count, price));
        WorkListEndpoints.record(ApiServer.start().backend(), fromUid, toUid, giftId, count);
        if (toUid == room.anchorUid) {
            room.income += count * price;
            if (room.pkWith != 0) {
                room.pkScore += count * price;
                tellPkScore(room.anchorUid);
                tellPkScore(room.pkWith);
            }
        }
        return OK;
    }

    /** A viewer asks to link; OK, or NO_ROOM, NOT_LIVE, NO_RIGHT (calls closed), BUSY (already). */
    public synchronized int applyCall(int rid, int uid) {
        Room room = rooms.get(rid);
        if (room == null) {
            return NO_ROOM;
        }
        if (!room.live) {
            return NOT_LIVE;
        }
        User user = room.users.get(uid);
        if (user == null || room.callListClosed || uid == room.anchorUid) {
            return NO_RIGHT;
        }
        if (user.callState != CALL_NONE) {
            return BUSY;
        }
        user.callState = CALL_APPLYING;
        if (callApplied != null) {
            callApplied.accept(rid, uid);
        }
        return OK;
    }

    /** Told of each application applyCall takes (room, applicant), as the service tells the room's anchor. */
    public volatile java.util.function.BiConsumer<Integer, Integer> callApplied;

    /**
     * The anchor answers an application: accepted users take the first free seat while seats are
     * left. Returns OK, NO_ROOM, BAD_REQUEST (not applying) or BUSY (no seat left).
     */
    public synchronized int answerCall(int rid, int uid, boolean accept) {
        Room room = rooms.get(rid);
        if (room == null) {
            return NO_ROOM;
        }
        User user = room.users.get(uid);
        if (user == null || user.callState != CALL_APPLYING) {
            return BAD_REQUEST;
        }
        if (!accept) {
            user.callState = CALL_NONE;
            return OK;
        }
        int seats = room.multiCall ? Math.max(room.callPeerCount, 1) : 1;
        if (room.linkedCount() >= seats) {
            return BUSY;
        }
        boolean[] taken = new boolean[seats];
        for (User u : room.users.values()) {
            if (u.callState == CALL_LINKED && u.callSeat >= 0 && u.callSeat < seats) {
                taken[u.callSeat] = true;
            }
        }
        int seat = 0;
        while (taken[seat]) {
            seat++;
        }
        user.callState = CALL_LINKED;
        user.callSeat = seat;
        if (callLinked != null) {
            callLinked.accept(rid, user);
        }
        return OK;
    }

    /** Ends a user's call (hang up or kicked off the seat). */
    public synchronized int hangUp(int rid, int uid) {
        Room room = rooms.get(rid);
        User user = room == null ? null : room.users.get(uid);
        if (user == null || user.callState == CALL_NONE) {
            return BAD_REQUEST;
        }
        user.callState = CALL_NONE;
        if (callEnded != null) {
            callEnded.accept(rid, user);
        }
        user.callSeat = -1;
        return OK;
    }

    /**
     * Told of each call answerCall links and hangUp ends (room, user; an ended one still holds the
     * seat it leaves), as the service tells the room's clients.
     */
    public volatile java.util.function.BiConsumer<Integer, User> callLinked;
    public volatile java.util.function.BiConsumer<Integer, User> callEnded;

    /** The anchors another anchor can invite to a PK: live, not in a PK, friends PK on. */
    public synchronized List<Room> pkCandidates(int anchorUid) {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.live && r.anchorUid != anchorUid && r.pkWith == 0 && r.friendPkSwitch == 1) {
                list.add(r);
            }
        }
        return list;
    }

    /** Sends a PK invite; OK, or NO_ROOM (either side not live), BUSY (in a PK or invited). */
    public synchronized int invitePk(int fromAnchor, int toAnchor, long now) {
        Room from = rooms.get(fromAnchor);
        Room to = rooms.get(toAnchor);
        if (from == null || to == null || !from.live || !to.live || fromAnchor == toAnchor) {
            return NO_ROOM;
        }
        dropExpiredInvites(from, now);
        if (from.pkWith != 0 || to.pkWith != 0 || !from.pkInvites.isEmpty()) {
            return BUSY;
        }
        from.pkInvites.put(toAnchor, now + PK_INVITE_MS);
        return OK;
    }

    public synchronized void cancelPkInvite(int fromAnchor) {
        Room from = rooms.get(fromAnchor);
        if (from != null) {
            from.pkInvites.clear();
        }
    }

    /** The invited anchor accepts an open invite; the two rooms are in a PK from then. */
    public synchronized int acceptPk(int fromAnchor, int toAnchor, long now) {
        Room from = rooms.get(fromAnchor);
        Room to = rooms.get(toAnchor);
        if (from == null || to == null) {
            return NO_ROOM;
        }
        dropExpiredInvites(from, now);
        if (!from.pkInvites.containsKey(toAnchor)) {
            return BAD_REQUEST;
        }
        from.pkInvites.clear();
        from.pkWith = toAnchor;
        to.pkWith = fromAnchor;
        from.pkScore = 0;
        to.pkScore = 0;
        // The PK runs on the service's own clock (see startPkClock), whatever clock the caller's now is on.
        from.pkEndsAt = to.pkEndsAt = System.currentTimeMillis() + PK_MS;
        from.pkResult = to.pkResult = null;
        startPkClock();
        tellPk(fromAnchor);
        tellPk(toAnchor);
        return OK;
    }

    /** The invited anchor refuses an open invite; OK, NO_ROOM or BAD_REQUEST (no such invite). */
    public synchronized int refusePk(int fromAnchor, int toAnchor) {
        Room from = rooms.get(fromAnchor);
        if (from == null) {
            return NO_ROOM;
        }
        return from.pkInvites.remove(toAnchor) == null ? BAD_REQUEST : OK;
    }

    /** Ends the room's PK and, with it, the other side's. */
    public synchronized void endPk(Room room) {
        Room other = room.pkWith == 0 ? null : rooms.get(room.pkWith);
        if (other != null && other.pkWith == room.anchorUid) {
            room.pkResult = other.pkResult = new PkResult(room, other);
            if (room.pkResult.winUid != 0) {
                Room winner = room.pkResult.winUid == room.anchorUid ? room : other;
                winner.pkWinning++;
                (winner == room ? other : room).pkWinning = 0;
            }
            other.pkWith = 0;
            tellPk(other.anchorUid);
        }
        if (room.pkWith != 0) {
            room.pkWith = 0;
            tellPk(room.anchorUid);
        }
    }

    /** Told of each room whose PK begins or ends (its anchor's uid), as the service tells both rooms. */
    public volatile java.util.function.IntConsumer pkChanged;

    /** How long a PK runs before its time is up. */
    public static final long PK_MS = 300_000;

    /** The result of an ended PK: both anchors' scores and the winner (0 for a draw). */
    public static final class PkResult {
        public final int uid1;
        public final int score1;
        public final int uid2;
        public final int score2;
        public final int winUid;

        PkResult(Room a, Room b) {
            uid1 = a.anchorUid;
            score1 = a.pkScore;
            uid2 = b.anchorUid;
            score2 = b.pkScore;
            winUid = score1 > score2 ? uid1 : score2 > score1 ? uid2 : 0;
        }
    }

    private Thread pkClock;

    /** The service's PK clock: once a second it ends each PK whose time is up. */
    private void startPkClock() {
        if (pkClock != null) {
            return;
        }
        pkClock = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                endPksOver(System.currentTimeMillis());
            }
        }, "pk clock");
        pkClock.setDaemon(true);
        pkClock.start();
    }

    /** The seconds left of the room's running PK, 0 when none runs. */
    public synchronized int pkSecondsLeft(Room room) {
        return room.pkWith == 0 ? 0 : (int) Math.max(0, (room.pkEndsAt - System.currentTimeMillis()) / 1000);
    }

    /** Ends the PKs whose time is up by now. */
    public synchronized void endPksOver(long now) {
        for (Room r : new ArrayList<>(rooms.values())) {
            if (r.pkWith != 0 && r.pkEndsAt <= now) {
                endPk(r);
            }
        }
    }

    /** Told of each room of a PK whose scores changed (its anchor's uid). */
    public volatile java.util.function.IntConsumer pkScored;

    private void tellPkScore(int rid) {
        if (pkScored != null) {
            pkScored.accept(rid);
        }
    }

    private void tellPk(int rid) {
        if (pkChanged != null) {
            pkChanged.accept(rid);
        }
    }

    private static void dropExpiredInvites(Room room, long now) {
        room.pkInvites.values().removeIf(expire -> expire <= now);
    }

    /** Forgets every room (tests start from an empty service). */
    public synchronized void reset() {
        rooms.clear();
        profiles.clear();
    }
}
