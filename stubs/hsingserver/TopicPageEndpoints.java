/*
 * Stands in for the topic page call of the app's HTTP API server (songTopic.getTopicPage): a
 * topic of the Backend list "topics" ({"id", "topic", "topicDesc", "playListTitle", "hasFeatured"}),
 * found by id or by name, with the
 * published works that name it (list "works", each {"id" (or "sid"), "uid", "song_name",
 * "topics" as "#a#b"}; the featured list, "type" 2, only those marked "featured"), in the order "sort" asks (0: the most liked first, "song_likes:<sid>"; 1: the newest
 * first), a page ("page" from 1, "size") at a time (the last page's nextPage is 0), each work's song under its own
 * id as the work pages have it (SongFriendsEndpoints), and their singers; the topic tells how many
 * times its works were played ("play_durations:<sid>", one entry a play) and how many moments name it. The topic's
 * feed (FeedMoment.getTopicMoments) is the moments (list "moments", each {"uid", "content",
 * "topics" as "#a#b", "likes"}) that name the topic: the most liked first ("type" hot) or the
 * newest first ("new"). FeedMoment.publish adds a signed-in user's moment (its "content", refused when
 * empty, and its "topics") to that list. FeedMoment.getHotMoments (the community's hot page) is every moment,
 * the most liked first.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TopicPageEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("songTopic.getTopicPage", request -> {
            try {
                int topicId = request.intParam("topicId", 0);
                String name = request.param("topic") == null ? "" : request.param("topic");
                JSONObject topic = null;
                for (Object entry : snapshot(backend.list("topics"))) {
                    JSONObject t = (JSONObject) entry;
                    if ((topicId != 0 && t.optInt("id") == topicId) || (!name.isEmpty() && name.equals(t.optString("topic")))) {
                        topic = t;
                    }
                }
                if (topic == null) {
                    return ApiServer.Response.json(ApiServer.failure(404, "no such topic"));
                }
                List<JSONObject> works = new ArrayList<>();
                for (Object entry : snapshot(backend.list("works"))) {
                    JSONObject work = (JSONObject) entry;
                    for (String tag : work.optString("topics").split("#")) {
                        if (tag.equals(topic.optString("topic")) && (request.intParam("type", 1) != 2 || work.optBoolean("featured"))) {
                            works.add(work);
                            break;
                        }
                    }
                }
                if (request.intParam("sort", 0) == 1) {
                    java.util.Collections.reverse(works);
                } else {
                    works.sort((a, b) -> backend.list("song_likes:" + WorkListEndpoints.id(b)).size()
                            - backend.list("song_likes:" + WorkListEndpoints.id(a)).size());
                }
                int size = Math.max(1, request.intParam("size", 20));
                int page = Math.max(1, request.intParam("page", 1));
                int from = Math.min(works.size(), (page - 1) * size);
                int to = Math.min(works.size(), from + size);
                JSONArray songs = new JSONArray();
                Set<Integer> uids = new LinkedHashSet<>();
                for (JSONObject work : works.subList(from, to)) {
                    songs.put(new JSONObject().put("id", work.optInt("id")).put("uid", work.optInt("uid"))
                            .put("song", new JSONObject().put("song_id", WorkListEndpoints.id(work)).put("song_name", work.optString("song_name"))));
                    uids.add(work.optInt("uid"));
                }
                JSONArray users = new JSONArray();
                for (int uid : uids) {
                    Backend.Account account = backend.findByUid(uid);
                    users.put(new JSONObject().put("uid", uid).put("nick", account == null ? "" : account.nickname));
                }
                // The plays of its works (song.playDuration, "play_durations:<sid>") and its moments.
                int plays = 0;
                for (JSONObject work : works) {
                    plays += snapshot(backend.list("play_durations:" + WorkListEndpoints.id(work))).size();
                }
                int moments = 0;
                for (Object entry : snapshot(backend.list("moments"))) {
                    moments += java.util.Arrays.asList(((JSONObject) entry).optString("topics").split("#")).contains(topic.optString("topic")) ? 1 : 0;
                }
                JSONObject data = new JSONObject()
                        .put("topic", new JSONObject().put("id", topic.optInt("id")).put("topic", topic.optString("topic"))
                                .put("songNum", String.valueOf(works.size())).put("topicDesc", topic.optString("topicDesc"))
                                .put("listenNum", String.valueOf(plays)).put("moments", String.valueOf(moments))
                                .put("playListTitle", topic.optString("playListTitle")).put("hasFeatured", topic.optBoolean("hasFeatured")))
                        .put("song", songs)
                        .put("user", users)
                        .put("songPageInfo", new JSONObject().put("currentPage", page)
                                .put("nextPage", to < works.size() ? page + 1 : 0).put("pageCount", to - from));
                return ApiServer.Response.json(ApiServer.success(data));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("FeedMoment.publish", request -> ApiServer.answer(() -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            String content = request.param("content") == null ? "" : request.param("content").trim();
            if (account == null) {
                return ApiServer.failure(401, "not logged in");
            }
            if (content.isEmpty()) {
                return ApiServer.failure(400, "empty moment");
            }
            backend.list("moments").add(new JSONObject().put("uid", account.uid).put("content", content)
                    .put("topics", request.param("topics") == null ? "" : request.param("topics")).put("likes", 0));
            return ApiServer.success(true);
        }));
        server.route("FeedMoment.getTopicMoments", request -> {
            try {
                if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                String name = request.param("topic") == null ? "" : request.param("topic");
                List<JSONObject> moments = new ArrayList<>();
                for (Object entry : snapshot(backend.list("moments"))) {
                    JSONObject moment = (JSONObject) entry;
                    if (!name.isEmpty() && java.util.Arrays.asList(moment.optString("topics").split("#")).contains(name)) {
                        moments.add(0, moment);
                    }
                }
                if ("hot".equals(request.param("type"))) {
                    moments.sort((a, b) -> Integer.compare(b.optInt("likes"), a.optInt("likes")));
                }
                return ApiServer.Response.json(ApiServer.success(new JSONArray(moments)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        // The community's hot page: every moment, the most liked first (the newest first among equals).
        server.route("FeedMoment.getHotMoments", request -> {
            if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
                return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
            }
            List<Object> moments = snapshot(backend.list("moments"));
            java.util.Collections.reverse(moments);
            moments.sort((a, b) -> Integer.compare(((JSONObject) b).optInt("likes"), ((JSONObject) a).optInt("likes")));
            return ApiServer.Response.json(ApiServer.success(new JSONArray(moments)));
        });
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
