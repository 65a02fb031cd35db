/*
 * Stands in for the state of the K-room (karaoke room) service behind the native room and mic
 * libraries: rooms with their users, seats, host seat, settings, the queue of songs on the mic (the first
 * item sings) and the gifts sent in them (paid from the sender's balance, or a pack gift taken from
 * the sender's pack, the Backend's "knapsack:<uid>"). Shared by the JNI.pack K-room stand-ins (KRoomJNI, KMicJNI, KRoomDataHelper).
 */
package hsingserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KRooms {

    public static final int OK = 0;
    public static final int NO_ROOM = 404;
    public static final int WRONG_PASSWORD = 403;
    public static final int NO_MIC = 410;
    public static final int NOT_IN_ROOM = 412;
    /** The sender's coins don't pay for the gifts (the app opens the recharge offer). */
    public static final int NO_BALANCE = 10022;
    /** The sender's pack holds fewer of the gift (its bid) than sent. */
    public static final int NO_PACK_GIFT = 400;

    public static final class User {
        public final int uid;
        public String nick;
        public String avatar;
        public final Map<String, String> propers = new LinkedHashMap<>();

        User(int uid, String nick, String avatar) {
            this.uid = uid;
            this.nick = nick;
            this.avatar = avatar;
        }
    }

    public static final class Mic {
        public final int id;
        public final int uid;
        public final int song;
        public int showScore = 1;
        public int score;
        public String scoreLevel;

        Mic(int id, int uid, int song) {
            this.id = id;
            this.uid = uid;
            this.song = song;
        }
    }

    /** A gift sent in a room: count of gift giftId at price each, from one user to another. */
    public static final class Gift {
        public final int fromUid;
        public final int toUid;
        public final int giftId;
        public final int count;
        public final int price;
        public final String session;

        Gift(int fromUid, int toUid, int giftId, int count, int price, String session) {
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.giftId = giftId;
            this.count = count;
            this.price = price;
            this.session = session;
        }
    }

    public static final class Room {
        public final int rid;
        public int owner;
        public int mode;
        /** 0 open, 1 closed to newcomers, 2 by password. */
        public int permission;
        public String password = "";
        public int arenaCondition;
        /** The good-voice scoring setting (GoodVoiceSetting as JSON), or null when never set. */
        public String goodVoiceSetting;
        public int giftChallenge;
        /** A multi-seat radio room: its seats (1 to 8) show on the page. */
        public boolean multiRadio;
        public final Map<Integer, User> users = new LinkedHashMap<>();
        public final List<Mic> mics = new ArrayList<>();
        /** Seat position to the uid on it (0 when empty). */
        public final Map<Integer, Integer> seats = new LinkedHashMap<>();
        /** Seat positions closed by the owner. */
        public final java.util.Set<Integer> closedSeats = new java.util.HashSet<>();
        /** Seat positions whose mic the owner muted. */
        public final java.util.Set<Integer> mutedSeats = new java.util.HashSet<>();
        /** The gifts sent in the room, in order. */
        public final List<Gift> gifts = new ArrayList<>();
        /** The host seat's holder (0 when the seat is empty). */
        public int hostUid;

        Room(int rid, int owner) {
            this.rid = rid;
            this.owner = owner;
        }
    }

    private static final KRooms INSTANCE = new KRooms();

    private final Map<Integer, Room> rooms = new ConcurrentHashMap<>();
    /** Told of each user leaving a room, so that the room service tells the room's other members. */
    public static volatile java.util.function.BiConsumer<Room, User> onLeave;
    private int nextMicId = 1;

    public static KRooms get() {
        return INSTANCE;
    }

    /** The room, made on first entry with the first user as its owner. */
    public synchronized Room room(int rid, int firstUid) {
        Room room = rooms.get(rid);
        if (room == null) {
            room = new Room(rid, firstUid);
            rooms.put(rid, room);
        }
        return room;
    }

    /** The room the user is in now, or null. */
    public synchronized Room roomOf(int uid) {
        for (Room room : rooms.values()) {
            if (room.users.containsKey(uid)) {
                return room;
            }
        }
        return null;
    }

    public Room find(int rid) {
        return rooms.get(rid);
    }

    /** The rooms open now. */
    public synchronized List<Room> rooms() {
        return new ArrayList<>(rooms.values());
    }

    /** Enters a user; OK, or WRONG_PASSWORD when the room asks for another one. */
    public synchronized int join(int rid, int uid, String nick, String avatar, String password) {
        Room room = room(rid, uid);
        if (room.owner != uid && room.permission == 2 && !room.password.equals(password == null ? "" : password)) {
            return WRONG_PASSWORD;
        }
        User user = room.users.get(uid);
        if (user == null) {
            room.users.put(uid, new User(uid, nick, avatar));
        } else {
            user.nick = nick;
            user.avatar = avatar;
        }
        return OK;
    }

    public synchronized void leave(int rid, int uid) {
        Room room = rooms.get(rid);
        if (room == null) {
            return;
        }
        User user = room.users.remove(uid);
        room.mics.removeIf(m -> m.uid == uid);
        room.seats.replaceAll((pos, seated) -> seated == uid ? 0 : seated);
        room.hostUid = room.hostUid == uid ? 0 : room.hostUid;
        if (user != null && onLeave != null) {
            onLeave.accept(room, user);
        }
    }

    /** Queues a song of the user; the new mic item. */
    public synchronized Mic addMic(int rid, int uid, int song) {
        Room room = rooms.get(rid);
        if (room == null) {
            return null;
        }
        Mic mic = new Mic(nextMicId++, uid, song);
        room.mics.add(mic);
        return mic;
    }

    /** Seats the room's owner on its empty host seat; the host mic's id, or -1 when refused. */
    public synchronized int takeHost(int rid, int uid) {
        Room room = rooms.get(rid);
        if (room == null || room.owner != uid || room.hostUid != 0) {
            return -1;
        }
        room.hostUid = uid;
        return nextMicId++;
    }

    /** Takes an item off the queue; false when it isn't there. */
    public synchronized boolean removeMic(int rid, int micId) {
        Room room = rooms.get(rid);
        return room != null && room.mics.removeIf(m -> m.id == micId);
    }

    /** Seats the user at the first free position (1 to 8); the position, or -1 when full. */
    public synchronized int takeSeat(int rid, int uid) {
        Room room = rooms.get(rid);
        if (room == null) {
            return -1;
        }
        for (int pos = 1; pos <= 8; pos++) {
            Integer seated = room.seats.get(pos);
            if (seated != null && seated == uid) {
                return pos;
            }
        }
        for (int pos = 1; pos <= 8; pos++) {
            Integer seated = room.seats.get(pos);
            if ((seated == null || seated == 0) && !room.closedSeats.contains(pos)) {
                room.seats.put(pos, uid);
                return pos;
            }
        }
        return -1;
    }

    /**
     * Sends count gifts (price each) from fromUid to each receiver in the room, paid from the
     * sender's wallet; OK, NO_ROOM, NOT_IN_ROOM (a receiver or the sender is not in the room or
     * there is no receiver) or NO_BALANCE.
     */
    public synchronized int sendGift(int rid, Backend.Account sender, List<Integer> receivers, int giftId, int count,
                                     int price, String session, int bid) {
        Room room = rooms.get(rid);
        if (room == null) {
            return NO_ROOM;
        }
        if (sender == null || !room.users.containsKey(sender.uid) || receivers.isEmpty() || count <= 0) {
            return NOT_IN_ROOM;
        }
        for (int uid : receivers) {
            if (!room.users.containsKey(uid)) {
                return NOT_IN_ROOM;
            }
        }
        long cost = (long) price * count * receivers.size();
        if (bid > 0) {
            // A pack gift (the "knapsack:<uid>" item of that bid) is taken from the pack, not paid.
            if (!GiftEndpoints.takeFromPack(ApiServer.start().backend(), sender.uid, bid, giftId, count * receivers.size())) {
                return NO_PACK_GIFT;
            }
        } else {
            if (sender.balance < cost) {
                return NO_BALANCE;
            }
            sender.balance -= cost;
            sender.wealth += cost;
        }
        for (int uid : receivers) {
            room.gifts.add(new Gift(sender.uid, uid, giftId, count, price, session));
            WorkListEndpoints.record(ApiServer.start().backend(), sender.uid, uid, giftId, count);
        }
        return OK;
    }

    public synchronized void leaveSeat(int rid, int uid) {
        Room room = rooms.get(rid);
        if (room != null) {
            room.seats.replaceAll((pos, seated) -> seated == uid ? 0 : seated);
        }
    }
}
