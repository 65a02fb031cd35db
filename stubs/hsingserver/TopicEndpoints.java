/*
 * Stands in for the topic calls of the app's HTTP API server: the accompaniments listed under a
 * topic. The songs are those of the Backend catalogue "songs" ({"song_id", "song_name", "singer",
 * "topic_ids": [ids]}) that name the topic, a page of them ("start", "num") at a time.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class TopicEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Topic.getSongs", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            int topicId = request.intParam("topic_id", 0);
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                List<JSONObject> songs = new ArrayList<>();
                for (Object entry : snapshot(backend.list("songs"))) {
                    JSONObject song = (JSONObject) entry;
                    JSONArray topics = song.optJSONArray("topic_ids");
                    for (int i = 0; topics != null && i < topics.length(); i++) {
                        if (topics.optInt(i) == topicId) {
                            songs.add(song);
                            break;
                        }
                    }
                }
                int start = Math.max(0, request.intParam("start", 0));
                int end = Math.min(songs.size(), start + Math.max(0, request.intParam("num", 20)));
                JSONArray list = new JSONArray();
                for (int i = start; i < end; i++) {
                    JSONObject song = songs.get(i);
                    list.put(new JSONObject().put("id", song.optInt("song_id")).put("song_id", song.optInt("song_id"))
                            .put("song_name", song.optString("song_name")).put("singer", song.optString("singer")));
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("isEnd", end >= songs.size() ? 1 : 0).put("list", list)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
