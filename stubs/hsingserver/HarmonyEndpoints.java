/*
 * Stands in for the harmony calls of the app's HTTP API server (Harmony.*): a work's harmony takes
 * (the Backend list "harmonies:<sid>": id, uid, sid, stime, picked), a page of them newest first
 * with their singers, praise counts and comments, praising and unpraising one
 * ("harmony_praises:<id>", the uids of those who praised it), uploading one over a work of the
 * list "works", picking and unpicking one, deleting one (its singer or the work's owner), inviting
 * others to sing one ("harmony_invites:<sid>", the uids who invited), and its comments
 * ("harmony_comments:<hid>": id, hid, uid, content, answer_uid, answer_id, emoji_id): sending one,
 * and deleting one (its sender or the work's owner).
 */
package hsingserver;

import static hsingserver.ApiServer.ok;
import static hsingserver.ApiServer.refused;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class HarmonyEndpoints implements ApiServer.Endpoints {
    private final AtomicInteger nextId = new AtomicInteger(900000000);

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Harmony.getList", request -> {
            int sid = request.intParam("sid", 0);
            List<JSONObject> harmonies = harmonies(backend, sid);
            int size = request.intParam("size", 20);
            int from = request.intParam("page", 0) * size;
            int uid = request.intParam("uid", 0);
            JSONArray page = new JSONArray();
            for (int i = harmonies.size() - 1 - from; i >= 0 && i > harmonies.size() - 1 - from - size; i--) {
                page.put(answer(backend, harmonies.get(i), uid));
            }
            return ok(page);
        });
        server.route("Harmony.praise", request -> praise(backend, request, true));
        server.route("Harmony.unpraise", request -> praise(backend, request, false));
        server.route("Harmony.pick", request -> pick(backend, request, 1));
        server.route("Harmony.unpick", request -> pick(backend, request, 0));
        server.route("Harmony.delete", request -> {
            int uid = request.intParam("uid", 0);
            int sid = request.intParam("sid", 0);
            JSONObject harmony = find(harmonies(backend, sid), request.intParam("hid", 0));
            if (harmony == null) {
                return refused(404, "no such harmony");
            }
            JSONObject work = SongFriendsEndpoints.work(backend, sid);
            if (harmony.optInt("uid") != uid && (work == null || work.optInt("uid") != uid)) {
                return refused(403, "not yours");
            }
            backend.list("harmonies:" + sid).remove(harmony);
            return ok(new JSONObject().put("ret", 0).put("sid", sid));
        });
        server.route("Harmony.upload", request -> {
            Backend.Account me = backend.session(request.intParam("uid", 0), request.param("token"));
            int sid = request.intParam("sid", 0);
            if (me == null) {
                return refused(404, "no such user");
            }
            if (SongFriendsEndpoints.work(backend, sid) == null) {
                return refused(404, "no such work");
            }
            JSONObject harmony = new JSONObject().put("id", nextId.getAndIncrement()).put("uid", me.uid).put("sid", sid)
                    .put("stime", request.intParam("stime", 0)).put("picked", 0);
            backend.list("harmonies:" + sid).add(harmony);
            return ok(answer(backend, harmony, me.uid));
        });
        server.route("Harmony.invite", request -> {
            int uid = request.intParam("uid", 0);
            int sid = request.intParam("sid", 0);
            if (backend.findByUid(uid) == null || SongFriendsEndpoints.work(backend, sid) == null) {
                return refused(404, "no such user or work");
            }
            List<Object> invites = backend.list("harmony_invites:" + sid);
            synchronized (invites) {
                if (!invites.contains(uid)) {
                    invites.add(uid);
                }
            }
            return ok(new JSONObject().put("ret", 0).put("sid", sid));
        });
        server.route("Harmony.sendComment", request -> {
            Backend.Account me = backend.findByUid(request.intParam("uid", 0));
            int hid = request.intParam("hid", 0);
            String content = request.param("content");
            int emoji = request.intParam("type", 0);
            if (me == null) {
                return refused(404, "no such user");
            }
            if (find(backend, hid) == null) {
                return refused(404, "no such harmony");
            }
            if ((content == null || content.trim().isEmpty()) && emoji == 0) {
                return refused(400, "empty comment");
            }
            int answerId = request.intParam("answer_id", 0);
            JSONObject comment = new JSONObject().put("id", nextId.getAndIncrement()).put("hid", hid).put("uid", me.uid)
                    .put("content", content == null ? "" : content).put("answer_id", answerId)
                    .put("answer_uid", answerId == 0 ? 0 : request.intParam("answer_uid", 0)).put("emoji_id", emoji);
            backend.list("harmony_comments:" + hid).add(comment);
            return ok(comment(backend, comment));
        });
        server.route("Harmony.deleteComment", request -> {
            int uid = request.intParam("uid", 0);
            int hid = request.intParam("hid", 0);
            JSONObject comment = null;
            for (Object o : snapshot(backend.list("harmony_comments:" + hid))) {
                if (((JSONObject) o).optInt("id") == request.intParam("comment_id", 0)) {
                    comment = (JSONObject) o;
                }
            }
            JSONObject harmony = find(backend, hid);
            if (comment == null || harmony == null) {
                return refused(404, "no such comment");
            }
            JSONObject work = SongFriendsEndpoints.work(backend, harmony.optInt("sid"));
            if (comment.optInt("uid") != uid && (work == null || work.optInt("uid") != uid)) {
                return refused(403, "not yours");
            }
            backend.list("harmony_comments:" + hid).remove(comment);
            return ok(true);
        });
    }

    private static ApiServer.Response pick(Backend backend, ApiServer.Request request, int picked) throws JSONException {
        if (backend.findByUid(request.intParam("uid", 0)) == null) {
            return refused(404, "no such user");
        }
        int sid = request.intParam("sid", 0);
        JSONObject harmony = find(harmonies(backend, sid), request.intParam("hid", 0));
        if (harmony == null) {
            return refused(404, "no such harmony");
        }
        harmony.put("picked", picked);
        return ok(new JSONObject().put("ret", 0).put("sid", sid));
    }

    private static JSONObject comment(Backend backend, JSONObject comment) throws JSONException {
        JSONObject answer = new JSONObject().put("id", comment.optInt("id")).put("hid", comment.optInt("hid"))
                .put("mSender", SongFriendsEndpoints.user(backend, comment.optInt("uid"))).put("content", comment.optString("content"))
                .put("emojiId", comment.optInt("emoji_id")).put("reply", comment.optInt("answer_id") != 0);
        if (comment.optInt("answer_uid") != 0) {
            answer.put("mReceiver", SongFriendsEndpoints.user(backend, comment.optInt("answer_uid")));
        }
        return answer;
    }

    /** The harmony with this id over any work of the list "works". */
    private static JSONObject find(Backend backend, int hid) {
        for (Object work : snapshot(backend.list("works"))) {
            JSONObject harmony = find(harmonies(backend, WorkListEndpoints.id((JSONObject) work)), hid);
            if (harmony != null) {
                return harmony;
            }
        }
        return null;
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static ApiServer.Response praise(Backend backend, ApiServer.Request request, boolean praise) throws JSONException {
        int uid = request.intParam("uid", 0);
        if (backend.findByUid(uid) == null) {
            return refused(404, "no such user");
        }
        int sid = request.intParam("sid", 0);
        int hid = request.intParam("hid", 0);
        if (find(harmonies(backend, sid), hid) == null) {
            return refused(404, "no such harmony");
        }
        List<Object> praises = backend.list("harmony_praises:" + hid);
        synchronized (praises) {
            if (praise && !praises.contains(uid)) {
                praises.add(uid);
            } else if (!praise) {
                praises.remove(Integer.valueOf(uid));
            }
        }
        return ok(new JSONObject().put("ret", 0).put("sid", sid));
    }

    private static JSONObject answer(Backend backend, JSONObject harmony, int uid) throws JSONException {
        List<Object> praises = backend.list("harmony_praises:" + harmony.optInt("id"));
        Backend.Account singer = backend.findByUid(harmony.optInt("uid"));
        JSONArray comments = new JSONArray();
        for (Object o : snapshot(backend.list("harmony_comments:" + harmony.optInt("id")))) {
            comments.put(comment(backend, (JSONObject) o));
        }
        return new JSONObject().put("id", harmony.optInt("id")).put("uid", harmony.optInt("uid"))
                .put("sid", harmony.optInt("sid")).put("stime", harmony.optLong("stime"))
                .put("picked", harmony.optInt("picked")).put("praised", praises.contains(uid) ? 1 : 0)
                .put("praisednum", praises.size())
                .put("userInfo", new JSONObject().put("uid", harmony.optInt("uid"))
                        .put("nick", singer == null ? "" : singer.nickname))
                .put("comments", comments);
    }

    private static List<JSONObject> harmonies(Backend backend, int sid) {
        List<Object> list = backend.list("harmonies:" + sid);
        List<JSONObject> harmonies = new ArrayList<>();
        synchronized (list) {
            for (Object o : list) {
                harmonies.add((JSONObject) o);
            }
        }
        return harmonies;
    }

    private static JSONObject find(List<JSONObject> harmonies, int hid) {
        for (JSONObject harmony : harmonies) {
            if (harmony.optInt("id") == hid) {
                return harmony;
            }
        }
        return null;
    }
}
