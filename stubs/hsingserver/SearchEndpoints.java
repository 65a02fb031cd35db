/*
 * Stands in for the global search calls of the app's HTTP API server: the suggestions for a typed
 * keyword, the quick-sing song search, the hot topics, the hot songs and the hot accompaniments (as the
 * app's Song fields name them). The song catalogue is the Backend list "songs", each
 * {"song_id", "song_name", "singer", "hot"}; the topics are the Backend list "topics" ({"id",
 * "topic"}), each as hot as the published works ("works", "topics" as "#a#b") that name it. The
 * topic search (songTopic.searchTopic) gives the topics whose name holds the keyword (any case),
 * hottest first, from index sidx to eidx; with a music id (mid) only those its works name. A song
 * found by the quick-sing search or listed in the hot accompaniments has its accompaniment and
 * lyric files served (a song to challenge, its score file too). A song the search did not find is asked for with "Feedback.music"
 * (song_name, singer), kept in the Backend list "music_feedback" ({"uid", "song_name", "singer"}).
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SearchEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        // The names of the songs whose name or singer holds the keyword (any case), each once, with the first such song's id.
        server.route("SearchKeyword.search", request -> {
            String query = request.param("query") == null ? "" : request.param("query").trim().toLowerCase(Locale.ROOT);
            try {
                Map<String, Integer> titles = new LinkedHashMap<>();
                for (Object entry : snapshot(backend.list("songs"))) {
                    JSONObject song = (JSONObject) entry;
                    if (!query.isEmpty() && (song.optString("song_name").toLowerCase(Locale.ROOT).contains(query)
                            || song.optString("singer").toLowerCase(Locale.ROOT).contains(query))) {
                        titles.putIfAbsent(song.optString("song_name"), song.optInt("song_id"));
                    }
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, Integer> title : titles.entrySet()) {
                    list.put(new JSONObject().put("title", title.getKey()).put("id", title.getValue()));
                }
                return ApiServer.Response.json(ApiServer.success(list));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("songTopic.getHotTopicList", request -> {
            try {
                return ApiServer.Response.json(ApiServer.success(hotTopics(backend, request)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("songTopic.searchTopic", request -> {
            String keyword = request.param("topic") == null ? "" : request.param("topic").trim().toLowerCase(Locale.ROOT);
            int mid = request.intParam("mid", 0);
            try {
                List<Object> works = snapshot(backend.list("works"));
                List<JSONObject> found = new ArrayList<>();
                for (Object entry : snapshot(backend.list("topics"))) {
                    String name = ((JSONObject) entry).optString("topic");
                    if (keyword.isEmpty() || !name.toLowerCase(Locale.ROOT).contains(keyword)) {
                        continue;
                    }
                    int hot = 0;
                    boolean ofMusic = mid == 0;
                    for (Object work : works) {
                        if (java.util.Arrays.asList(((JSONObject) work).optString("topics").split("#")).contains(name)) {
                            hot++;
                            ofMusic |= ((JSONObject) work).optInt("mid") == mid;
                        }
                    }
                    if (ofMusic) {
                        found.add(new JSONObject().put("topic", name).put("hot_num", hot));
                    }
                }
                found.sort(Comparator.comparingInt((JSONObject t) -> t.optInt("hot_num")).reversed());
                int from = Math.min(found.size(), Math.max(0, request.intParam("sidx", 0)));
                int to = Math.min(found.size(), Math.max(from, request.intParam("eidx", from + 19) + 1));
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", new JSONArray(found.subList(from, to)))));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Feedback.music", request -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return ApiServer.refused(401, "not logged in");
            }
            if (request.param("song_name") == null || request.param("song_name").trim().isEmpty()) {
                return ApiServer.refused(400, "no song name");
            }
            backend.list("music_feedback").add(new JSONObject().put("uid", user.uid)
                    .put("song_name", request.param("song_name").trim()).put("singer", request.param("singer") == null ? "" : request.param("singer").trim()));
            return ApiServer.ok(true);
        });
        // The quick-sing song search: a page ("page" from 0, "num" a page) of the catalogue's songs
        // whose name or singer holds the keyword (any case).
        server.route("Song.searchSong", request -> {
            String keyword = request.param("keyword") == null ? "" : request.param("keyword").trim().toLowerCase(Locale.ROOT);
            try {
                List<JSONObject> found = new ArrayList<>();
                for (Object entry : snapshot(backend.list("songs"))) {
                    JSONObject song = (JSONObject) entry;
                    if (!keyword.isEmpty() && (song.optString("song_name").toLowerCase(Locale.ROOT).contains(keyword)
                            || song.optString("singer").toLowerCase(Locale.ROOT).contains(keyword))) {
                        found.add(song);
                    }
                }
                int num = Math.max(1, request.intParam("num", 20));
                int from = Math.min(found.size(), Math.max(0, request.intParam("page", 0)) * num);
                JSONArray list = new JSONArray();
                for (JSONObject song : found.subList(from, Math.min(found.size(), from + num))) {
                    list.put(files(server, song, new JSONObject().put("song_id", song.optInt("song_id")).put("song_name", song.optString("song_name"))
                            .put("singer", song.optString("singer")).put("music_id", song.optInt("music_id")), "lyric_url"));
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", list)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        // The catalogue's songs, hottest first.
        server.route("Search.getHotSearchMusicList", request -> {
            try {
                JSONArray list = new JSONArray();
                for (JSONObject song : hottestSongs(backend)) {
                    list.put(new JSONObject().put("id", song.optInt("song_id")).put("name", song.optString("song_name"))
                            .put("artist", song.optString("singer")).put("manual_conf", 0));
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("song_list", list)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        // The accompaniments to choose from (the K room's song list, the live room's hot songs): the
        // catalogue's songs, hottest first, under the names of the app's Song fields.
        server.route("Song.getHotAccompany", request -> {
            try {
                JSONArray list = new JSONArray();
                for (JSONObject song : hottestSongs(backend)) {
                    list.put(files(server, song, new JSONObject().put("SongId", song.optInt("song_id")).put("SongName", song.optString("song_name"))
                            .put("singer", song.optString("singer")).put("musicId", song.optInt("music_id")), "lyricUrl"));
                }
                return ApiServer.Response.json(ApiServer.success(list));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The topics, hottest first, a page ("page" from 1, "size") at a time, with whether more follow. */
    private static JSONObject hotTopics(Backend backend, ApiServer.Request request) throws JSONException {
        List<JSONObject> topics = new ArrayList<>();
        for (Object entry : snapshot(backend.list("topics"))) {
            JSONObject topic = (JSONObject) entry;
            int hot = 0;
            for (Object work : snapshot(backend.list("works"))) {
                for (String name : ((JSONObject) work).optString("topics").split("#")) {
                    if (!name.isEmpty() && name.equals(topic.optString("topic"))) {
                        hot++;
                    }
                }
            }
            topics.add(new JSONObject().put("id", topic.optInt("id")).put("topic", topic.optString("topic")).put("hot_num", hot));
        }
        topics.sort(Comparator.comparingInt((JSONObject t) -> t.optInt("hot_num")).reversed());
        int size = Math.max(1, request.intParam("size", 20));
        int from = Math.min(topics.size(), (Math.max(1, request.intParam("page", 1)) - 1) * size);
        int to = Math.min(topics.size(), from + size);
        return new JSONObject().put("topic_list", new JSONArray(topics.subList(from, to)))
                .put("page_info", new JSONObject().put("hasMore", to < topics.size()));
    }

    /**
     * Serves the song's accompaniment (silent 16-bit stereo PCM at 44100 Hz, as long as its
     * "song_time" in ms, 3 s without one) and its lyric (its name, then its singer a second on),
     * and puts their addresses in out (music_url, and the lyric's under lyricKey).
     */
    static JSONObject files(ApiServer server, JSONObject song, JSONObject out, String lyricKey) throws JSONException {
        int id = song.optInt("song_id");
        server.route("songs/" + id + ".pcm", request ->
                new ApiServer.Response(200, new String(new char[(int) (song.optLong("song_time", 3000) * 441 / 10 * 4)])));
        server.route("songs/" + id + ".lrc", request -> new ApiServer.Response(200,
                "[00:00.00]" + song.optString("song_name") + "\n[00:01.00]" + song.optString("singer") + "\n"));
        return out.put("music_url", server.url() + "songs/" + id + ".pcm").put(lyricKey, server.url() + "songs/" + id + ".lrc");
    }

    /**
     * Serves the song's score file, the pitch words that the app's score view reads (as JSON): a note
     * at the song's "pitch" level (5 without one) for the lyric's line after its first, which the
     * view skips, from that line's time (1 s, as files() serves the lyric) to the song's end; and
     * puts its address in out (score_file).
     */
    static JSONObject scoreFile(ApiServer server, JSONObject song, JSONObject out) throws JSONException {
        int id = song.optInt("song_id");
        int level = song.optInt("pitch", 5);
        JSONObject note = new JSONObject().put("startTime", 1000).put("lastTime", song.optLong("song_time", 3000))
                .put("level", level).put("position", level);
        server.route("songs/" + id + ".hsk", request -> new ApiServer.Response(200, new JSONArray().put(note).toString()));
        return out.put("score_file", server.url() + "songs/" + id + ".hsk");
    }

    /** The catalogue's songs (the Backend list "songs"), hottest first. */
    private static List<JSONObject> hottestSongs(Backend backend) {
        List<JSONObject> songs = new ArrayList<>();
        for (Object entry : snapshot(backend.list("songs"))) {
            songs.add((JSONObject) entry);
        }
        songs.sort(Comparator.comparingInt((JSONObject s) -> s.optInt("hot")).reversed());
        return songs;
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
