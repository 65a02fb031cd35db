/*
 * Stands in for the publishing call of the app's HTTP API server (Works.publish): a recorded work,
 * with its song's name (the catalogue's song of its music id), its description, topics ("#a#b"), privacy, mode (2: a chorus started), type (1: a video), the singer whose chorus it joins (partner_uid) and time (create_at, ms), is kept in the Backend list "works" for the
 * signed-in user, and its new id is answered. A draft (draft=1) is kept too but not as published.
 * A work published with a song bill of the user's (kid) is put on that bill (SongBillEndpoints).
 * "Chorus.store" keeps another singer's chorus (its song_id) among the signed-in user's works, in
 * the list "stored_choruses:<uid>" ({"song_id", "desc", "privacy"}); a chorus stored already is
 * refused with code 10023 and a message. A work published with a chorus gift (gp_have 1,
 * gp_gift_num gifts shared by gp_divide singers) keeps it as its "gp_info" and counts the day in
 * "chorus_gifts:<uid>"; whether the user may add one (ChorusGiftPacket.canAdd) follows the rule the
 * upload page tells: once a day, any number of times for a VIP (the list "vips"); a "no" is refused
 * with code 10024 and the reason, which the pages toast. The same rule holds when the owner adds a
 * chorus gift to a published work on its page (ChorusGiftPacket.add: song_id, gp_gift_num,
 * gp_divide), which becomes the work's gp_info (its past gifts kept) and is answered.
 * A work that joins a chorus keeps that chorus's id (chorus_id); "Chorus.getJoined" lists the
 * published works that joined a chorus (song_id), each with its singer (user_info) and song.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorksEndpoints implements ApiServer.Endpoints {
    private static final String ONCE_A_DAY = "A chorus gift can be added once a day";

    private final AtomicInteger nextId = new AtomicInteger(1000);

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Works.publish", request -> {
            try {
                Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
                if (user == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                int id = nextId.getAndIncrement();
                JSONObject work = new JSONObject().put("id", id).put("uid", user.uid)
                        .put("song_id", request.intParam("song_id", 0)).put("mid", request.intParam("music_id", 0))
                        .put("song_name", songName(backend, request.intParam("music_id", 0)))
                        .put("time_span", nonNull(request.param("time_span"))).put("desc", nonNull(request.param("desc")))
                        .put("topics", nonNull(request.param("topic"))).put("score", nonNull(request.param("score")))
                        .put("privacy", request.intParam("privacy", 0)).put("mode", request.intParam("mode", 0))
                        .put("type", request.intParam("type", 0)).put("partner_uid", request.intParam("partner_uid", 0))
                        .put("chorus_id", request.intParam("chorus_id", 0))
                        .put("published", request.intParam("draft", 0) == 0)
                        .put("create_at", System.currentTimeMillis());
                if (request.intParam("gp_have", 0) == 1 && request.intParam("gp_gift_num", 0) > 0) {
                    work.put("gp_info", new JSONObject().put("gp_remain_num", request.intParam("gp_gift_num", 0))
                            .put("gp_divide_num", request.intParam("gp_divide", 0)).put("gp_history_num", 0));
                    backend.list("chorus_gifts:" + user.uid).add(LocalDate.now().toEpochDay());
                }
                backend.list("works").add(work);
                int kid = request.intParam("kid", 0);
                java.util.List<Object> bills = backend.list("song_bills:" + user.uid);
                synchronized (bills) {
                    for (Object bill : bills) {
                        if (kid != 0 && ((JSONObject) bill).optInt("kid") == kid) {
                            if (!((JSONObject) bill).has("songs")) {
                                ((JSONObject) bill).put("songs", new org.json.JSONArray());
                            }
                            ((JSONObject) bill).getJSONArray("songs").put(id);
                        }
                    }
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("id", id)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("ChorusGiftPacket.canAdd", request -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return ApiServer.refused(401, "not logged in");
            }
            return mayAddChorusGift(backend, user) ? ApiServer.ok(true) : ApiServer.refused(10024, ONCE_A_DAY);
        });
        server.route("ChorusGiftPacket.add", request -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return ApiServer.refused(401, "not logged in");
            }
            if (!mayAddChorusGift(backend, user)) {
                return ApiServer.refused(10024, ONCE_A_DAY);
            }
            int gift = request.intParam("gp_gift_num", 0);
            java.util.List<Object> works = backend.list("works");
            synchronized (works) {
                for (Object o : works) {
                    JSONObject work = (JSONObject) o;
                    if (work.optInt("sid", work.optInt("id")) == request.intParam("song_id", 0)
                            && work.optInt("uid") == user.uid && gift > 0) {
                        JSONObject before = work.optJSONObject("gp_info");
                        JSONObject info = new JSONObject().put("gp_remain_num", gift).put("gp_divide_num", request.intParam("gp_divide", 0))
                                .put("gp_history_num", before == null ? 0 : before.optInt("gp_history_num"));
                        work.put("gp_info", info);
                        backend.list("chorus_gifts:" + user.uid).add(LocalDate.now().toEpochDay());
                        return ApiServer.ok(info);
                    }
                }
            }
            return ApiServer.refused(404, "no such work of yours");
        });
        server.route("Chorus.store", request -> {
            try {
                Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
                if (user == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                int songId = request.intParam("song_id", 0);
                java.util.List<Object> stored = backend.list("stored_choruses:" + user.uid);
                synchronized (stored) {
                    for (Object o : stored) {
                        if (((JSONObject) o).optInt("song_id") == songId) {
                            return ApiServer.Response.json(ApiServer.failure(10023, "This chorus is in your works already"));
                        }
                    }
                    stored.add(new JSONObject().put("song_id", songId).put("desc", nonNull(request.param("desc")))
                            .put("privacy", request.intParam("privacy", 0)));
                }
                return ApiServer.Response.json(ApiServer.success(true));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Chorus.getJoined", request -> ApiServer.ok(new JSONObject().put("list", joined(backend, request.intParam("song_id", 0)))));
    }

    /** The published works that joined the chorus songId, as its page lists them. */
    static JSONArray joined(Backend backend, int songId) throws JSONException {
        JSONArray list = new JSONArray();
        for (Object o : WorkListEndpoints.snapshot(backend.list("works"))) {
            JSONObject work = (JSONObject) o;
            if (songId != 0 && work.optInt("chorus_id") == songId && work.optBoolean("published", true)) {
                list.put(new JSONObject().put("id", WorkListEndpoints.id(work)).put("uid", work.optInt("uid"))
                        .put("mode", work.optInt("mode")).put("chorus_id", songId)
                        .put("user_info", SongFriendsEndpoints.user(backend, work.optInt("uid")))
                        .put("song", new JSONObject().put("song_id", WorkListEndpoints.id(work)).put("song_name", work.optString("song_name"))));
            }
        }
        return list;
    }

    /** Once a day, any number of times for a VIP. */
    private static boolean mayAddChorusGift(Backend backend, Backend.Account user) {
        return backend.list("vips").contains(user.uid)
                || !backend.list("chorus_gifts:" + user.uid).contains(LocalDate.now().toEpochDay());
    }

    /** The name of the catalogue's song (the Backend list "songs") with this music id, or "". */
    static String songName(Backend backend, int musicId) {
        JSONObject song = musicId == 0 ? null : GiftEndpoints.find(backend.list("songs"), "music_id", musicId);
        return song == null ? "" : song.optString("song_name");
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
