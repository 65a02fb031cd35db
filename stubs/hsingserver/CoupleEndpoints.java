/*
 * Stands in for the CP (couple) calls of the app's HTTP API server: a couple's status (and the
 * user's own, couple.check_cp_status; for another user, with the caller's intimacy with them) and centre page, the gifts its members gave each other, the
 * blessings sent to it, and the user's friends by intimacy. Couples, gifts, blessings and intimacy
 * are kept in the Backend's lists ("couple", "couple_gift", "couple_bless", "intimacy"); the static
 * methods below add to them the way the server's other calls (pairing, sending gifts and
 * blessings) would.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CoupleEndpoints implements ApiServer.Endpoints {

    /** Pairs two users as a couple; the new couple's id. */
    public static int pair(Backend backend, int uidA, int uidB) {
        List<Object> couples = backend.list("couple");
        synchronized (couples) {
            int id = couples.size() + 1;
            couples.add(json("cp_id", id, "uid_a", uidA, "uid_b", uidB, "time", System.currentTimeMillis() / 1000, "active", 0));
            addIntimacy(backend, uidA, uidB, 0);
            return id;
        }
    }

    /** A gift given by one member of a couple to the other. */
    public static void giveGift(Backend backend, int cpId, int fromUid, String title, int price, String img) {
        backend.list("couple_gift").add(json("cp_id", cpId, "from", fromUid, "gift_title", title, "gift_price", price,
                "gift_img", img, "time", System.currentTimeMillis() / 1000));
        JSONObject couple = couple(backend, cpId);
        if (couple != null) {
            addIntimacy(backend, couple.optInt("uid_a"), couple.optInt("uid_b"), price);
        }
    }

    /** A blessing sent by a user to a couple. */
    public static void bless(Backend backend, int cpId, int uid, String content) {
        backend.list("couple_bless").add(json("cp_id", cpId, "uid", uid, "content", content, "time", System.currentTimeMillis() / 1000));
    }

    /** Adds to the intimacy between two users (in either order). */
    public static void addIntimacy(Backend backend, int uidA, int uidB, int value) {
        List<Object> all = backend.list("intimacy");
        synchronized (all) {
            for (Object o : all) {
                JSONObject e = (JSONObject) o;
                if (isPair(e, uidA, uidB)) {
                    put(e, "value", e.optInt("value") + value);
                    return;
                }
            }
            all.add(json("uid_a", uidA, "uid_b", uidB, "value", value));
        }
    }

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("couple.couple_info", request -> signedIn(backend, request, uid -> {
            int cpId = request.intParam("cp_id", 0);
            // target_uid asks for another user's couple, with the caller's intimacy with that user
            // and friend_type 2 when the two are a couple.
            int target = request.intParam("target_uid", uid);
            JSONObject mine = coupleOf(backend, uid);
            int friendType = target != uid && mine != null && partner(mine, uid) == target ? 2 : 0;
            JSONObject couple = cpId > 0 ? couple(backend, cpId) : coupleOf(backend, target);
            if (couple == null) {
                return json("cp_id", 0, "status", 0, "intimacy", intimacy(backend, uid, target), "friend_type", friendType);
            }
            return json("cp_id", couple.optInt("cp_id"), "status", 1, "partner_uid", partner(couple, uid),
                    "base_info", json("cp_id", couple.optInt("cp_id")), "intimacy", intimacy(backend, uid, target), "friend_type", friendType);
        }));
        server.route("couple.my_cp_info", request -> signedIn(backend, request, uid -> {
            JSONObject couple = coupleOf(backend, uid);
            return couple == null ? json("cp_id", 0) : json("cp_id", couple.optInt("cp_id"), "partner_uid", partner(couple, uid));
        }));
        server.route("couple.couple_info_detail", request -> signedIn(backend, request, uid -> {
            JSONObject couple = couple(backend, request.intParam("cp_id", 0));
            if (couple == null) {
                return null;
            }
            long days = (System.currentTimeMillis() / 1000 - couple.optLong("time")) / 86400;
            Backend.Account a = backend.findByUid(couple.optInt("uid_a"));
            Backend.Account b = backend.findByUid(couple.optInt("uid_b"));
            return json("cp_id", couple.optInt("cp_id"), "uid", couple.optInt("uid_a"), "partner_uid", couple.optInt("uid_b"),
                    "nickname", a != null ? a.nickname : "", "partner_nickname", b != null ? b.nickname : "",
                    "intimacy", intimacy(backend, couple.optInt("uid_a"), couple.optInt("uid_b")), "days", days);
        }));
        server.route("couple.love_gift_record", request -> signedIn(backend, request, uid -> {
            int cpId = request.intParam("cp_id", 0);
            // One row a gift kind: how many were given, and when the first one was.
            Map<String, JSONObject> kinds = new LinkedHashMap<>();
            for (Object o : new ArrayList<>(backend.list("couple_gift"))) {
                JSONObject g = (JSONObject) o;
                if (g.optInt("cp_id") != cpId) {
                    continue;
                }
                JSONObject kind = kinds.get(g.optString("gift_title"));
                if (kind == null) {
                    kinds.put(g.optString("gift_title"), json("gift_title", g.optString("gift_title"), "gift_price", g.optInt("gift_price"),
                            "gift_img", g.optString("gift_img"), "gift_num", 1, "first_time", g.optLong("time")));
                } else {
                    put(kind, "gift_num", kind.optInt("gift_num") + 1);
                }
            }
            return page(new ArrayList<>(kinds.values()), request);
        }));
        server.route("couple.msg_blessing", request -> signedIn(backend, request, uid -> {
            int cpId = request.intParam("cp_id", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : new ArrayList<>(backend.list("couple_bless"))) {
                JSONObject b = (JSONObject) o;
                if (b.optInt("cp_id") == cpId) {
                    Backend.Account from = backend.findByUid(b.optInt("uid"));
                    rows.add(0, json("uid", b.optInt("uid"), "nickname", from != null ? from.nickname : "", "content",
                            b.optString("content"), "time", b.optLong("time")));
                }
            }
            return page(rows, request);
        }));
        server.route("couple.friends_intimacy_list", request -> signedIn(backend, request, uid -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : new ArrayList<>(backend.list("intimacy"))) {
                JSONObject e = (JSONObject) o;
                int other = e.optInt("uid_a") == uid ? e.optInt("uid_b") : e.optInt("uid_b") == uid ? e.optInt("uid_a") : 0;
                if (other == 0) {
                    continue;
                }
                JSONObject couple = coupleOf(backend, uid);
                boolean hasCp = couple != null && partner(couple, uid) == other;
                Backend.Account friend = backend.findByUid(other);
                rows.add(json("uid", other, "nickname", friend != null ? friend.nickname : "", "intimacy", e.optInt("value"),
                        "cp_id", hasCp ? couple.optInt("cp_id") : 0, "isHasCP", hasCp));
            }
            rows.sort((a, b) -> Integer.compare(b.optInt("intimacy"), a.optInt("intimacy")));
            return new JSONArray(rows);
        }));
        // The caller's love with target_id: their intimacy, and their couple's id with friend_type 2 when the two are a couple.
        server.route("couple.friend_love_info", request -> signedIn(backend, request, uid -> {
            int target = request.intParam("target_id", 0);
            JSONObject couple = coupleOf(backend, uid);
            int cpId = couple != null && partner(couple, uid) == target ? couple.optInt("cp_id") : 0;
            return json("target_id", target, "intimacy", intimacy(backend, uid, target), "cp_id", cpId, "friend_type", cpId > 0 ? 2 : 0);
        }));
        // Whether from_uid and target_uid are a couple: status 1 with the couple's friendship type
        // (10 unless pairing gave one), else status 0.
        server.route("couple.check_cp_relation", request -> signedIn(backend, request, uid -> {
            int from = request.intParam("from_uid", 0);
            JSONObject couple = coupleOf(backend, from);
            if (couple == null || partner(couple, from) != request.intParam("target_uid", 0)) {
                return json("friendship_type", 0, "status", 0);
            }
            return json("friendship_type", couple.optInt("type", 10), "status", 1);
        }));
        // The signed-in user's own couple: status 1 with its friendship type, else status 0.
        server.route("couple.check_cp_status", request -> signedIn(backend, request, uid -> {
            JSONObject couple = coupleOf(backend, uid);
            return couple == null ? json("friendship_type", 0, "status", 0) : json("friendship_type", couple.optInt("type", 10), "status", 1);
        }));
        server.route("couple.couple_room_info", request -> signedIn(backend, request, uid -> {
            JSONObject couple = coupleOf(backend, uid);
            // The couple's room: the K room that one of them owns (0 when neither has one).
            int roomId = 0;
            for (KRooms.Room room : couple == null ? new ArrayList<KRooms.Room>() : KRooms.get().rooms()) {
                if (room.owner == couple.optInt("uid_a") || room.owner == couple.optInt("uid_b")) {
                    roomId = room.rid;
                }
            }
            return json("cp_id", couple != null ? couple.optInt("cp_id") : 0, "room_id", roomId);
        }));
        // A room's CP panel: the tasks that the room keeps (the list "room_cp_tasks:<room_id>").
        server.route("couple.room_cp_info", request -> signedIn(backend, request,
                uid -> new JSONArray(WorkListEndpoints.snapshot(backend.list("room_cp_tasks:" + request.intParam("room_id", 0))))));
        server.route("couple.update_couple_data_active", request -> signedIn(backend, request, uid -> {
            JSONObject couple = coupleOf(backend, uid);
            if (couple != null) {
                put(couple, "active", System.currentTimeMillis() / 1000);
            }
            return couple != null;
        }));
    }

    private interface Answer {
        Object data(int uid) throws JSONException;
    }

    /** Answers for the session's user; a missing session or a null answer is refused. */
    private static ApiServer.Response signedIn(Backend backend, ApiServer.Request request, Answer answer) {
        try {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
            }
            Object data = answer.data(account.uid);
            return ApiServer.Response.json(data == null ? ApiServer.failure(404, "no such couple") : ApiServer.success(data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray page(List<JSONObject> rows, ApiServer.Request request) {
        int from = Math.max(0, request.intParam("from", 0));
        int size = request.intParam("page_size", 20);
        JSONArray out = new JSONArray();
        for (int i = from; i < rows.size() && out.length() < size; i++) {
            out.put(rows.get(i));
        }
        return out;
    }

    private static JSONObject couple(Backend backend, int cpId) {
        for (Object o : new ArrayList<>(backend.list("couple"))) {
            if (((JSONObject) o).optInt("cp_id") == cpId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject coupleOf(Backend backend, int uid) {
        for (Object o : new ArrayList<>(backend.list("couple"))) {
            JSONObject c = (JSONObject) o;
            if (c.optInt("uid_a") == uid || c.optInt("uid_b") == uid) {
                return c;
            }
        }
        return null;
    }

    private static int partner(JSONObject couple, int uid) {
        return couple.optInt("uid_a") == uid ? couple.optInt("uid_b") : couple.optInt("uid_a");
    }

    private static boolean isPair(JSONObject e, int a, int b) {
        return (e.optInt("uid_a") == a && e.optInt("uid_b") == b) || (e.optInt("uid_a") == b && e.optInt("uid_b") == a);
    }

    private static int intimacy(Backend backend, int a, int b) {
        for (Object o : new ArrayList<>(backend.list("intimacy"))) {
            if (isPair((JSONObject) o, a, b)) {
                return ((JSONObject) o).optInt("value");
            }
        }
        return 0;
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(o, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
