/*
 * Stands in for the work-page calls of the app's HTTP API server (SongFriends.*): a work's details
 * (from the Backend list "works": id or sid, uid, song_name, song_time (its length in seconds), partner_uid, mode, type, tid, desc, create_at, its topics
 * ("#a#b", told as a list), its chorus gift gp_info, the event tag it was sung for (tag_name, tag_url,
 * show_tag), the gifts sent to it: gift_count, coins_count, the count of its harmonies of
 * HarmonyEndpoints: harmony_count, its listens of ListenerEndpoints: listen_count, the chorus it joined
 * and the works that joined it of WorksEndpoints: chorus_id, chorus_count), who liked it
 * ("song_likes:<sid>", the uids, newest first) and whether a user did, liking and unliking,
 * collecting ("collects:<uid>", the work ids), and the work's comments ("song_comments": id, sid,
 * uid, content, root (the comment a reply hangs under, 0 for a comment), answer_uid, emoji_id,
 * create_at, ms): a page of comments each followed by its first replies, the further replies of one
 * (each marked is_owner when it is the asking uid's own),
 * sending one and deleting one with its replies (its sender or the
 * work's singer). "Follow.isFollowing" tells whether uid
 * follows target_uid (the follow lists of FollowEndpoints). "song.playDuration" keeps how long the
 * signed-in user listened to a work ("play_durations:<sid>", seconds). A user with a K room of
 * their own ("party_rooms", as KRoomEndpoints keeps them) is told with it (ktv_info: rid, rname);
 * each user is told with their fans count (fans_num, UserEndpoints.fans).
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SongFriendsEndpoints implements ApiServer.Endpoints {
    /** How many replies a comment brings along in a page of comments. */
    private static final int REPLIES_SHOWN = 2;

    private final AtomicInteger nextCommentId = new AtomicInteger(1);

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.routeJson("SongFriends.getDetail", request -> {
            JSONObject work = work(backend, request.intParam("song_id", 0));
            return work == null ? ApiServer.failure(404, "no such work") : ApiServer.success(detail(backend, work));
        });
        server.routeJson("SongFriends.isLiked", request ->
                ApiServer.success(backend.list("song_likes:" + request.intParam("song_id", 0)).contains(request.intParam("uid", 0))));
        server.routeJson("SongFriends.like", request -> like(backend, request, true));
        server.routeJson("SongFriends.unlike", request -> like(backend, request, false));
        server.routeJson("SongFriends.getLikes", request -> {
            List<Object> likes = WorkListEndpoints.snapshot(backend.list("song_likes:" + request.intParam("song_id", 0)));
            int after = request.intParam("last_id", 0);
            int from = after == 0 ? 0 : likes.indexOf(after) + 1;
            if (after != 0 && from == 0) {
                from = likes.size();
            }
            JSONArray users = new JSONArray();
            for (int i = from; i < Math.min(likes.size(), from + request.intParam("size", 20)); i++) {
                users.put(user(backend, (Integer) likes.get(i)));
            }
            return ApiServer.success(users);
        });
        server.routeJson("SongFriends.collect", request -> collect(backend, request, true));
        server.routeJson("SongFriends.uncollect", request -> collect(backend, request, false));
        server.routeJson("SongFriends.getComments", request -> {
            int sid = request.intParam("song_id", 0);
            List<JSONObject> comments = comments(backend, sid);
            JSONObject last = find(comments, request.intParam("last_id", 0));
            int afterRoot = last == null ? 0 : last.optInt("root") != 0 ? last.optInt("root") : last.optInt("id");
            int size = request.intParam("size", 20);
            JSONArray page = new JSONArray();
            int roots = 0;
            for (JSONObject root : comments) {
                if (root.optInt("root") != 0 || root.optInt("id") <= afterRoot || roots >= size) {
                    continue;
                }
                roots++;
                List<JSONObject> replies = replies(comments, root.optInt("id"));
                page.put(answer(backend, root, replies.size(), request.intParam("uid", 0)));
                for (int i = 0; i < Math.min(REPLIES_SHOWN, replies.size()); i++) {
                    page.put(answer(backend, replies.get(i), 0, request.intParam("uid", 0)));
                }
            }
            return ApiServer.success(page);
        });
        server.routeJson("SongFriends.getReplies", request -> {
            int sid = request.intParam("song_id", 0);
            int after = request.intParam("last_id", 0);
            JSONArray page = new JSONArray();
            for (JSONObject reply : replies(comments(backend, sid), request.intParam("comment_id", 0))) {
                if (reply.optInt("id") > after) {
                    page.put(answer(backend, reply, 0, request.intParam("uid", 0)));
                }
            }
            return ApiServer.success(page);
        });
        server.routeJson("SongFriends.comment", request -> {
            Backend.Account me = backend.session(request.intParam("uid", 0), request.param("token"));
            int sid = request.intParam("song_id", 0);
            String content = request.param("content");
            int emoji = request.intParam("emoji_id", 0);
            if (me == null) {
                return ApiServer.failure(401, "not logged in");
            }
            if (work(backend, sid) == null) {
                return ApiServer.failure(404, "no such work");
            }
            if ((content == null || content.trim().isEmpty()) && emoji == 0) {
                return ApiServer.failure(400, "empty comment");
            }
            int root = 0;
            int answerId = request.intParam("answer_id", 0);
            if (answerId != 0) {
                JSONObject answered = find(comments(backend, sid), answerId);
                if (answered == null) {
                    return ApiServer.failure(404, "no such comment");
                }
                root = answered.optInt("root") != 0 ? answered.optInt("root") : answerId;
            }
            JSONObject comment = new JSONObject().put("id", nextCommentId.getAndIncrement()).put("sid", sid)
                    .put("uid", me.uid).put("content", content == null ? "" : content).put("root", root)
                    .put("answer_uid", root == 0 ? 0 : request.intParam("answer_uid", 0)).put("emoji_id", emoji)
                    .put("create_at", System.currentTimeMillis());
            backend.list("song_comments").add(comment);
            return ApiServer.success(answer(backend, comment, 0, me.uid));
        });
        server.routeJson("SongFriends.deleteComment", request -> {
            JSONObject comment = find(snapshotJson(backend.list("song_comments")), request.intParam("comment_id", 0));
            JSONObject work = comment == null ? null : work(backend, comment.optInt("sid"));
            int uid = request.intParam("uid", 0);
            if (backend.session(uid, request.param("token")) == null) {
                return ApiServer.failure(401, "not logged in");
            }
            if (comment == null || work == null || uid != comment.optInt("uid") && uid != work.optInt("uid")) {
                return ApiServer.failure(404, "no such comment of yours");
            }
            backend.list("song_comments").removeIf(o -> o == comment || ((JSONObject) o).optInt("root") == comment.optInt("id"));
            return ApiServer.success(true);
        });
        server.routeJson("Follow.isFollowing", request ->
                ApiServer.success(backend.list("follows:" + request.intParam("uid", 0)).contains(request.intParam("target_uid", 0))));
        server.routeJson("song.playDuration", request -> {
            Backend.Account me = backend.session(request.intParam("uid", 0), request.param("token"));
            if (me == null) {
                return ApiServer.failure(401, "not logged in");
            }
            List<Object> plays = backend.list("play_durations:" + request.intParam("sid", 0));
            plays.add(Math.min(request.intParam("dura", 0), request.intParam("songTime", 0)));
            int total = 0;
            for (Object seconds : WorkListEndpoints.snapshot(plays)) {
                total += (Integer) seconds;
            }
            return ApiServer.success(new JSONObject().put("total", total));
        });
    }

    private static JSONObject like(Backend backend, ApiServer.Request request, boolean like) throws JSONException {
        int uid = request.intParam("uid", 0);
        int sid = request.intParam("song_id", 0);
        if (backend.session(uid, request.param("token")) == null) {
            return ApiServer.failure(401, "not logged in");
        }
        if (work(backend, sid) == null) {
            return ApiServer.failure(404, "no such work");
        }
        List<Object> likes = backend.list("song_likes:" + sid);
        synchronized (likes) {
            likes.remove((Object) uid);
            if (like) {
                likes.add(0, uid);
            }
            return ApiServer.success(new JSONObject().put("praise_count", likes.size()));
        }
    }

    private static JSONObject collect(Backend backend, ApiServer.Request request, boolean collect) throws JSONException {
        int uid = request.intParam("uid", 0);
        int sid = request.intParam("song_id", 0);
        if (backend.session(uid, request.param("token")) == null) {
            return ApiServer.failure(401, "not logged in");
        }
        if (work(backend, sid) == null) {
            return ApiServer.failure(404, "no such work");
        }
        List<Object> collected = backend.list("collects:" + uid);
        synchronized (collected) {
            collected.remove((Object) sid);
            if (collect) {
                collected.add(sid);
            }
        }
        return ApiServer.success(collect);
    }

    /** The work as the work page reads it: its singer (and partner), song, counts. */
    private static JSONObject detail(Backend backend, JSONObject work) throws JSONException {
        int sid = WorkListEndpoints.id(work);
        JSONObject detail = new JSONObject().put("id", sid).put("uid", work.optInt("uid"))
                .put("mode", work.optInt("mode")).put("privacy", work.optInt("privacy"))
                .put("type", work.optInt("type")).put("tid", work.optInt("tid"))
                .put("desc", work.optString("desc")).put("partner_uid", work.optInt("partner_uid"))
                .put("create_at", work.optLong("create_at"))
                .put("praise_count", backend.list("song_likes:" + sid).size())
                .put("comment_count", comments(backend, sid).size())
                .put("harmony_count", backend.list("harmonies:" + sid).size())
                .put("chorus_id", work.optInt("chorus_id")).put("chorus_count", WorksEndpoints.joined(backend, sid).length())
                .put("listen_count", backend.list("song_listens:" + sid).size())
                .put("gift_count", work.optInt("gift_count")).put("coins_count", work.optInt("coins_count"))
                .put("user_info", user(backend, work.optInt("uid")))
                .put("song", new JSONObject().put("song_id", sid).put("song_name", work.optString("song_name"))
                        .put("song_time", work.optInt("song_time")));
        JSONArray topics = new JSONArray();
        for (String topic : work.optString("topics").split("#")) {
            if (!topic.isEmpty()) {
                topics.put(topic);
            }
        }
        detail.put("topics", topics);
        if (work.optInt("partner_uid") != 0) {
            detail.put("partner_info", user(backend, work.optInt("partner_uid")));
        }
        for (String kept : new String[] {"gp_info", "tag_name", "tag_url", "show_tag"}) {
            if (work.has(kept)) {
                detail.put(kept, work.get(kept));
            }
        }
        return detail;
    }

    /** A comment as the viewer (uid) is told it: is_owner marks the viewer's own. */
    private static JSONObject answer(Backend backend, JSONObject comment, int replyCount, int viewer) throws JSONException {
        JSONObject answer = new JSONObject().put("id", comment.optInt("id")).put("sender", user(backend, comment.optInt("uid")))
                .put("content", comment.optString("content")).put("create_at", comment.optLong("create_at"))
                .put("is_reply", comment.optInt("root") != 0 ? 1 : 0)
                .put("is_owner", viewer != 0 && viewer == comment.optInt("uid") ? 1 : 0)
                .put("reply_count", replyCount).put("emoji_id", comment.optInt("emoji_id"));
        if (comment.optInt("answer_uid") != 0) {
            answer.put("receiver", user(backend, comment.optInt("answer_uid")));
        }
        return answer;
    }

    static JSONObject user(Backend backend, int uid) throws JSONException {
        Backend.Account account = backend.findByUid(uid);
        JSONObject user = new JSONObject().put("uid", uid).put("nick", account == null ? "" : account.nickname)
                .put("fans_num", UserEndpoints.fans(backend, uid));
        JSONObject room = KRoomEndpoints.find(backend, "uid", uid);
        if (room != null) {
            user.put("ktv_info", new JSONObject().put("rid", room.optInt("rid")).put("rname", room.optString("rname")));
        }
        return user;
    }

    /** The work of the list "works" with this sid (or id). */
    static JSONObject work(Backend backend, int sid) {
        for (Object o : WorkListEndpoints.snapshot(backend.list("works"))) {
            if (WorkListEndpoints.id((JSONObject) o) == sid) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static List<JSONObject> comments(Backend backend, int sid) {
        List<JSONObject> comments = new ArrayList<>();
        for (JSONObject comment : snapshotJson(backend.list("song_comments"))) {
            if (comment.optInt("sid") == sid) {
                comments.add(comment);
            }
        }
        return comments;
    }

    private static List<JSONObject> replies(List<JSONObject> comments, int rootId) {
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject comment : comments) {
            if (comment.optInt("root") == rootId && rootId != 0) {
                replies.add(comment);
            }
        }
        return replies;
    }

    private static JSONObject find(List<JSONObject> comments, int id) {
        for (JSONObject comment : comments) {
            if (comment.optInt("id") == id) {
                return comment;
            }
        }
        return null;
    }

    private static List<JSONObject> snapshotJson(List<Object> list) {
        List<JSONObject> copy = new ArrayList<>();
        for (Object o : WorkListEndpoints.snapshot(list)) {
            copy.add((JSONObject) o);
        }
        return copy;
    }
}
