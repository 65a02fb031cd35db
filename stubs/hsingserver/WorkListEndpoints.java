/*
 * Stands in for the app HTTP API server's lists of a user's works and the gifts a user received:
 * how many works of a type a user has (GetSongCount; type 2: chorus works), a page of them after a
 * work id (GetMySong: newest first, qty at most, each with its comments counted as its page counts
 * them, SongFriendsEndpoints, and its chorus gift gp_info), deleting one's own work (SongFriends.delete, signed in), and
 * a gift's detail for the signed-in user (Gift.getUserGiftDetail: how many of the gift the user
 * received, the gift's name and image from the "gifts" list, and who sent it), who admires a user
 * (User.getAdmireList: the senders of the gifts that target_uid received, with how many each sent),
 * the gifts a user received (Gift.getUserGifts, "request_uid": each gift with how many came) and the
 * senders of a work's gifts (Gift.getSongGifts, "song_id": each sender with the coins spent on it,
 * most first). Works are the Backend list "works" (id or sid, uid, song_name, chorus or mode 1/2 for
 * a chorus work); gifts received are the list "received_gifts", which the K-room, live-room and work
 * sends add to (record; a work's send with the work's id and its coins).
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WorkListEndpoints implements ApiServer.Endpoints {

    /** Keeps a gift send: count of gift giftId from fromUid to toUid. */
    public static void record(Backend backend, int fromUid, int toUid, int giftId, int count) {
        record(backend, fromUid, toUid, giftId, count, 0, 0);
    }

    /** Keeps a gift send to the work songId, which cost the sender coins. */
    public static void record(Backend backend, int fromUid, int toUid, int giftId, int count, int songId, int coins) {
        backend.list("received_gifts").add(new int[]{fromUid, toUid, giftId, count, songId, coins});
    }

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.routeJson("GetSongCount", request ->
                ApiServer.success(works(backend, request.intParam("uid", 0), request.intParam("type", 0)).size()));
        server.routeJson("GetMySong", request -> {
            int after = request.intParam("songId", 0);
            int qty = request.intParam("qty", 20);
            JSONArray page = new JSONArray();
            for (JSONObject work : works(backend, request.intParam("uid", 0), request.intParam("type", 0))) {
                int id = id(work);
                if (page.length() < qty && (after == 0 || id < after)) {
                    page.put(new JSONObject().put("id", id).put("uid", work.optInt("uid"))
                            .put("mode", chorus(work) ? Math.max(1, work.optInt("mode")) : work.optInt("mode"))
                            .put("comment_count", SongFriendsEndpoints.comments(backend, id).size())
                            .put("gift_count", work.optInt("gift_count")).putOpt("gp_info", work.opt("gp_info"))
                            .put("song", new JSONObject().put("song_id", id).put("song_name", work.optString("song_name"))));
                }
            }
            return ApiServer.success(page);
        });
        server.routeJson("SongFriends.delete", request -> {
            int uid = request.intParam("uid", 0);
            if (backend.session(uid, request.param("token")) == null) {
                return ApiServer.failure(401, "not logged in");
            }
            int songId = request.intParam("song_id", 0);
            List<Object> all = backend.list("works");
            synchronized (all) {
                for (Object o : all) {
                    JSONObject work = (JSONObject) o;
                    if (id(work) == songId && work.optInt("uid") == uid) {
                        all.remove(o);
                        return ApiServer.success(true);
                    }
                }
            }
            return ApiServer.failure(404, "no such work of yours");
        });
        server.routeJson("User.getAdmireList", request -> {
            if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
                return ApiServer.failure(401, "not logged in");
            }
            Map<Integer, Integer> bySender = new LinkedHashMap<>();
            for (Object o : snapshot(backend.list("received_gifts"))) {
                int[] send = (int[]) o;
                if (send[1] == request.intParam("target_uid", 0)) {
                    bySender.merge(send[0], send[3], Integer::sum);
                }
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, Integer> e : bySender.entrySet()) {
                Backend.Account sender = backend.findByUid(e.getKey());
                list.put(new JSONObject().put("uid", e.getKey()).put("nick", sender == null ? "" : sender.nickname).put("amount", e.getValue()));
            }
            return ApiServer.success(new JSONObject().put("list", list));
        });
        server.routeJson("Gift.getUserGiftDetail", request -> {
            Backend.Account me = backend.session(request.intParam("uid", 0), request.param("token"));
            if (me == null) {
                return ApiServer.failure(401, "not logged in");
            }
            int gid = request.intParam("gid", 0);
            int amount = 0;
            Map<Integer, Integer> bySender = new LinkedHashMap<>();
            for (Object o : snapshot(backend.list("received_gifts"))) {
                int[] send = (int[]) o;
                if (send[1] == me.uid && send[2] == gid) {
                    amount += send[3];
                    bySender.merge(send[0], send[3], Integer::sum);
                }
            }
            JSONArray users = new JSONArray();
            for (Map.Entry<Integer, Integer> e : bySender.entrySet()) {
                Backend.Account sender = backend.findByUid(e.getKey());
                users.put(new JSONObject().put("uid", e.getKey()).put("nick", sender == null ? "" : sender.nickname)
                        .put("headImg", "").put("amount", e.getValue()));
            }
            JSONObject ginfo = new JSONObject().put("name", "").put("image", "");
            for (Object o : snapshot(backend.list("gifts"))) {
                JSONObject gift = (JSONObject) o;
                if (gift.optInt("id") == gid) {
                    ginfo.put("name", gift.optString("name")).put("image", gift.optString("image"));
                }
            }
            return ApiServer.success(new JSONObject().put("amount", amount).put("ginfo", ginfo).put("user_list", users));
        });
        server.routeJson("Gift.getUserGifts", request -> {
            if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
                return ApiServer.failure(401, "not logged in");
            }
            int owner = request.intParam("request_uid", 0);
            Map<Integer, Integer> byGift = new LinkedHashMap<>();
            for (Object o : snapshot(backend.list("received_gifts"))) {
                int[] send = (int[]) o;
                if (send[1] == owner && send[2] != 0) {
                    byGift.merge(send[2], send[3], Integer::sum);
                }
            }
            JSONArray gifts = new JSONArray();
            for (Map.Entry<Integer, Integer> e : byGift.entrySet()) {
                JSONObject gift = new JSONObject().put("id", e.getKey()).put("name", "").put("amount", e.getValue());
                for (Object o : snapshot(backend.list("gifts"))) {
                    if (((JSONObject) o).optInt("id") == e.getKey()) {
                        gift.put("name", ((JSONObject) o).optString("name")).put("image", ((JSONObject) o).optString("image"));
                    }
                }
                gifts.put(gift);
            }
            return ApiServer.success(gifts);
        });
        server.routeJson("Gift.getSongGifts", request -> {
            int songId = request.intParam("song_id", 0);
            Map<Integer, Integer> bySender = new LinkedHashMap<>();
            for (Object o : snapshot(backend.list("received_gifts"))) {
                int[] send = (int[]) o;
                if (send[4] == songId && send[2] != 0) {
                    bySender.merge(send[0], send[5], Integer::sum);
                }
            }
            List<Map.Entry<Integer, Integer>> senders = new ArrayList<>(bySender.entrySet());
            senders.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, Integer> e : senders) {
                Backend.Account sender = backend.findByUid(e.getKey());
                list.put(new JSONObject().put("uid", e.getKey()).put("nick", sender == null ? "" : sender.nickname)
                        .put("consume", e.getValue()));
            }
            return ApiServer.success(list);
        });
    }

    /** The user's works of a type (2: chorus works, any other: all), newest first. */
    private static List<JSONObject> works(Backend backend, int uid, int type) {
        List<JSONObject> works = new ArrayList<>();
        for (Object o : snapshot(backend.list("works"))) {
            JSONObject work = (JSONObject) o;
            if (work.optInt("uid") == uid && (type != 2 || chorus(work))) {
                works.add(work);
            }
        }
        works.sort((a, b) -> Integer.compare(id(b), id(a)));
        return works;
    }

    static int id(JSONObject work) {
        return work.optInt("sid", work.optInt("id"));
    }

    private static boolean chorus(JSONObject work) {
        return work.optBoolean("chorus") || work.optInt("mode") == 1 || work.optInt("mode") == 2;
    }

    static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
