/*
 * Stands in for the voice-game (syvavia) room service behind the native game library
 * (JNI.pack.SyvaviaJNI): rooms of six seats with their players, the round's songs and the game's
 * state (1 the round is set, 2 a song is open to grab, 4 grabbed, 5 sung, 6 scored, 7 next song, 8
 * round over), likes, gifts and chat. Each client message (the ids of the app's ClientMsg) changes
 * the state and is answered with the server messages (ServerMsg ids) the service sends, computed
 * from the request and the state. A round starts as soon as a room's first player takes a seat and
 * moves on only by the players' messages (grab, score, leave); the service's timers (no grab,
 * revive) are not run here, but for the moment the round's last score shows before its end.
 * Messages go to the players that have a connection (Sink); the others are kept as seated only.
 */
package hsingserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyvaviaRooms {

    public static final int SEATS = 6;
    /** Songs in a round. */
    public static final int ROUND_SONGS = 3;
    /** Error numbers of 2022: no such room, no free seat, too poor for the gift. */
    public static final int NO_ROOM = 9000024;
    public static final int NO_SEAT = 9000028;
    public static final int NO_BALANCE = 9000031;
    /** Seconds until a used like comes back. */
    public static final int REVIVE_SECONDS = 10;
    /** Milliseconds the last score of a round shows before the round ends (2008). */
    public static final long SCORE_SHOWN_MS = 300;

    private static final ScheduledExecutorService ROUND_END = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "syvavia-round-end");
        t.setDaemon(true);
        return t;
    });

    /** Where a player's messages go: msgId (a ServerMsg id) and its JSON. */
    public interface Sink {
        void send(int msgId, String json);
    }

    public static final class Player {
        public final int uid;
        public final String nick;
        public final String avatar;
        public final int index;
        Sink sink;
        public int getNum;
        public int sucNum;
        public int likeNum;
        public int likes = 1;
        public int liked;
        public final List<JSONObject> gifts = new ArrayList<>();

        Player(int uid, String nick, String avatar, int index) {
            this.uid = uid;
            this.nick = nick;
            this.avatar = avatar;
            this.index = index;
        }
    }

    public static final class Room {
        public final long id;
        public final Map<Integer, Player> players = new LinkedHashMap<>();
        public final List<JSONObject> songs = new ArrayList<>();
        public int state;
        public int songIndex = -1;
        public int singer;
        public final List<Integer> grap = new ArrayList<>();
        public final List<Integer> greats = new ArrayList<>();
        public long time;

        Room(long id) {
            this.id = id;
        }

        int freeSeat() {
            for (int i = 0; i < SEATS; i++) {
                boolean taken = false;
                for (Player p : players.values()) {
                    taken |= p.index == i;
                }
                if (!taken) {
                    return i;
                }
            }
            return -1;
        }
    }

    private static final SyvaviaRooms INSTANCE = new SyvaviaRooms();

    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private long nextRoomId = 5001;
    /** The catalogue's next song to put in a round. */
    private int nextSong = 0;

    public static SyvaviaRooms get() {
        return INSTANCE;
    }

    public synchronized Room room(long id) {
        return rooms.get(id);
    }

    /** The rooms open now. */
    public synchronized List<Room> rooms() {
        return new ArrayList<>(rooms.values());
    }

    /** The room the player is seated in, or null. */
    public synchronized Room roomOf(int uid) {
        for (Room room : rooms.values()) {
            if (room.players.containsKey(uid)) {
                return room;
            }
        }
        return null;
    }

    /** One message of the client uid (a ClientMsg id with its JSON), answered through sink. */
    public synchronized void receive(int uid, int msgId, String json, Sink sink) {
        try {
            JSONObject msg = json == null || json.isEmpty() ? new JSONObject() : new JSONObject(json);
            switch (msgId) {
                case 1:
                    enter(uid, msg.optLong("roomId"), sink);
                    break;
                case 2:
                    leave(uid);
                    break;
                case 3:
                    grab(uid);
                    break;
                case 4:
                    score(uid, msg);
                    break;
                case 5:
                    great(uid);
                    break;
                case 6:
                    gift(uid, msg);
                    break;
                case 7:
                    chat(uid, msg);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seats the player in roomId, or in a room with a free seat (a new one if none) when 0. */
    public synchronized Room enter(int uid, long roomId, Sink sink) throws JSONException {
        Room room = roomOf(uid);
        if (room == null) {
            room = roomId != 0 ? rooms.get(roomId) : null;
            if (roomId == 0) {
                for (Room r : rooms.values()) {
                    if (r.freeSeat() >= 0 && r.state != 8) {
                        room = r;
                        break;
                    }
                }
                if (room == null) {
                    room = new Room(nextRoomId++);
                    rooms.put(room.id, room);
                }
            }
            if (room == null || room.freeSeat() < 0) {
                int errno = room == null ? NO_ROOM : NO_SEAT;
                if (sink != null) {
                    sink.send(2022, new JSONObject().put("errno", errno).put("operation", 1).put("reason", "").toString());
                }
                return null;
            }
            Backend.Account account = ApiServer.start().backend().findByUid(uid);
            Player player = new Player(uid, account == null ? "" : account.nickname, "", room.freeSeat());
            room.players.put(uid, player);
            toOthers(room, uid, 2017, user(player));
        }
        Player player = room.players.get(uid);
        player.sink = sink;
        boolean starting = room.songIndex < 0;
        if (starting) {
            // The round's songs come from the catalogue (the Backend list "songs"), in turn.
            List<Object> catalogue = WorkListEndpoints.snapshot(ApiServer.start().backend().list("songs"));
            for (int i = 0; i < ROUND_SONGS && !catalogue.isEmpty(); i++) {
                room.songs.add(song((JSONObject) catalogue.get(nextSong++ % catalogue.size())));
            }
            room.songIndex = 0;
            room.state = 1;
        }
        if (starting) {
            room.time = now();
        }
        JSONObject data = new JSONObject()
                .put("roomId", room.id)
                .put("state", room.state)
                .put("songIndex", room.songIndex)
                .put("songs", new JSONArray(room.songs))
                .put("users", users(room))
                .put("grap", new JSONArray(room.grap))
                .put("greats", new JSONArray(room.greats))
                .put("great", greatResult(player, 0, ""))
                .put("singer", room.singer)
                .put("curTime", now())
                .put("time", room.time);
        send(player, 2001, new JSONObject().put("data", data));
        if (starting) {
            ready(room);
        }
        return room;
    }

    /** The player leaves: their own record of the round (2019), and the others see the seat free. */
    public synchronized void leave(int uid) throws JSONException {
        Room room = roomOf(uid);
        if (room == null) {
            return;
        }
        Player player = room.players.remove(uid);
        send(player, 2019, new JSONObject().put("getNum", player.getNum).put("sucNum", player.sucNum)
                .put("likeNum", player.likeNum).put("gift", new JSONArray(player.gifts)));
        toOthers(room, uid, 2018, user(player));
        if (room.singer == uid) {
            // The song ends without a score.
            finishSong(room, 0);
        }
        if (room.players.isEmpty()) {
            rooms.remove(room.id);
        }
    }

    private void grab(int uid) throws JSONException {
        Room room = roomOf(uid);
        if (room == null) {
            return;
        }
        Player player = room.players.get(uid);
        if (room.state != 2) {
            // Too late: someone holds the song, or it isn't open yet.
            send(player, 2009, new JSONObject().put("queue", room.grap.size()));
            return;
        }
        room.grap.add(uid);
        player.getNum++;
        toAll(room, 2010, user(player));
        room.singer = uid;
        room.state = 4;
        toAll(room, 2004, new JSONObject().put("singer", uid).put("isNoble", 0).put("isVip", 0).put("nb_type", 0)
                .put("time", now()));
        room.state = 5;
        toAll(room, 2005, time(room));
    }

    /** The singer's final score of the current song (ClientMsg 4): scored, then the next song or the round's end. */
    private void score(int uid, JSONObject msg) throws JSONException {
        Room room = roomOf(uid);
        if (room == null || room.singer != uid || room.state != 5
                || msg.optInt("songId") != room.songs.get(room.songIndex).getInt("id")) {
            return;
        }
        if (msg.optInt("isWin") == 1) {
            room.players.get(uid).sucNum++;
        }
        finishSong(room, msg.optInt("score"));
    }

    /** The current song is over: its score (2006), then the next song (2007, 2002) or the round's end (2008). */
    private void finishSong(Room room, int score) throws JSONException {
        room.state = 6;
        toAll(room, 2006, new JSONObject().put("score", score).put("time", now()));
        room.singer = 0;
        if (room.songIndex + 1 < room.songs.size()) {
            room.state = 7;
            toAll(room, 2007, time(room));
            room.songIndex++;
            ready(room);
        } else {
            room.state = 8;
            JSONArray rank = new JSONArray();
            List<Player> players = new ArrayList<>(room.players.values());
            players.sort((a, b) -> b.sucNum != a.sucNum ? b.sucNum - a.sucNum : b.getNum - a.getNum);
            for (Player p : players) {
                rank.put(new JSONObject().put("uid", p.uid).put("getNum", p.getNum).put("sucNum", p.sucNum)
                        .put("nick", p.nick).put("avatar", p.avatar));
            }
            // The last score shows for a moment before the service ends the round.
            JSONObject end = new JSONObject().put("rank", rank);
            ROUND_END.schedule(() -> {
                synchronized (this) {
                    toAll(room, 2008, end);
                }
            }, SCORE_SHOWN_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** A like for the singer: one a song each, not for oneself. */
    private void great(int uid) throws JSONException {
        Room room = roomOf(uid);
        if (room == null) {
            return;
        }
        Player player = room.players.get(uid);
        Player singer = room.players.get(room.singer);
        String refused = singer == null ? "nobody sings" : singer.uid == uid ? "not for yourself"
                : player.likes == 0 ? "no like left" : null;
        if (refused != null) {
            send(player, 2024, greatResult(player, 1, refused));
            return;
        }
        player.likes--;
        player.liked = 1;
        singer.likeNum++;
        room.greats.add(uid);
        toAll(room, 2012, new JSONObject().put("uid", uid));
        send(player, 2024, greatResult(player, 0, ""));
    }

    /** A gift to the singer (SyvaviaSendGift), paid from the sender's balance. */
    private void gift(int uid, JSONObject msg) throws JSONException {
        Room room = roomOf(uid);
        if (room == null) {
            return;
        }
        Player player = room.players.get(uid);
        Player to = room.players.get(msg.optInt("touid"));
        int num = msg.optInt("num");
        int cost = msg.optInt("price") * num;
        Backend.Account account = ApiServer.start().backend().findByUid(uid);
        // A pack gift ("bid" above 0) is taken from the sender's pack; any other is paid from the balance.
        int bid = msg.optInt("bid");
        if (to == null || account == null || (bid > 0 ? !GiftEndpoints.takeFromPack(ApiServer.start().backend(), uid, bid,
                msg.optInt("id"), num) : account.balance < cost)) {
            send(player, 2022, new JSONObject().put("errno", to == null ? NO_SEAT : NO_BALANCE).put("operation", 6)
                    .put("reason", ""));
            return;
        }
        if (bid == 0) {
            account.balance -= cost;
        }
        to.gifts.add(new JSONObject().put("id", msg.optInt("id")).put("name", msg.optString("name"))
                .put("image", msg.optString("url")));
        JSONObject property = new JSONObject().put("gift_id", msg.optInt("id")).put("gift_name", msg.optString("name"))
                .put("gift_image", msg.optString("url")).put("price", String.valueOf(msg.optInt("price")))
                .put("walletBalance", String.valueOf(account.balance));
        toAll(room, 2014, new JSONObject().put("from", uid).put("to", to.uid).put("num", num)
                .put("code", msg.optInt("id")).put("rescode", 0).put("property", property));
    }

    private void chat(int uid, JSONObject msg) throws JSONException {
        Room room = roomOf(uid);
        if (room == null) {
            return;
        }
        toAll(room, 2015, new JSONObject().put("uid", uid).put("reply", msg.optInt("reply"))
                .put("body", msg.optString("body")).put("type", 0));
    }

    /** The current song opens for grabbing (2002); each player's like comes back (2025). */
    private void ready(Room room) throws JSONException {
        room.state = 2;
        room.grap.clear();
        room.greats.clear();
        room.time = now();
        toAll(room, 2002, time(room));
        for (Player p : room.players.values()) {
            p.likes = 1;
            p.liked = 0;
            send(p, 2025, greatResult(p, 0, ""));
        }
    }

    private JSONObject song(JSONObject entry) throws JSONException {
        String files = "syvavia/";
        String base = System.getProperty(ApiServer.URL_PROPERTY, "");
        return new JSONObject().put("id", entry.optInt("song_id")).put("name", entry.optString("song_name"))
                .put("artist", entry.optString("singer")).put("cover", "").put("start_time", 0)
                .put("end_time", entry.optInt("song_time", 30) * 1000)
                .put("music_url", base + SyvaviaEndpoints.file(files + "music/", entry, ".mp3"))
                .put("song_url", base + SyvaviaEndpoints.file(files + "song/", entry, ".mp3"))
                .put("lyric_path_encrypt", base + SyvaviaEndpoints.file(files + "lyric/", entry, ".lrc"))
                .put("score_file", base + SyvaviaEndpoints.file(files + "score/", entry, ".xml"))
                .put("uid", 0).put("nick", "").put("avatar", "");
    }

    private static JSONObject greatResult(Player p, int rescode, String reason) throws JSONException {
        return new JSONObject().put("uid", p.uid).put("count", p.likes).put("liked", p.liked)
                .put("revive", p.likes == 0 ? REVIVE_SECONDS : 0).put("rescode", rescode).put("reason", reason);
    }

    private static JSONObject time(Room room) throws JSONException {
        return new JSONObject().put("songIndex", room.songIndex).put("time", room.time).put("state", room.state);
    }

    private static JSONObject user(Player p) throws JSONException {
        return new JSONObject().put("uid", p.uid).put("nick", p.nick).put("avatar", p.avatar).put("index", p.index);
    }

    private static JSONArray users(Room room) throws JSONException {
        JSONArray users = new JSONArray();
        for (Player p : room.players.values()) {
            users.put(user(p));
        }
        return users;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static void send(Player player, int msgId, JSONObject msg) {
        if (player != null && player.sink != null) {
            player.sink.send(msgId, msg.toString());
        }
    }

    private static void toAll(Room room, int msgId, JSONObject msg) {
        for (Player p : new ArrayList<>(room.players.values())) {
            send(p, msgId, msg);
        }
    }

    private static void toOthers(Room room, int uid, int msgId, JSONObject msg) {
        for (Player p : new ArrayList<>(room.players.values())) {
            if (p.uid != uid) {
                send(p, msgId, msg);
            }
        }
    }
}
