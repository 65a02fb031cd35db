/*
 * Stands in for the calls of the app's HTTP API server that the quick-sing edit screens make:
 * the MV template list (the "mv_templates" list of the backend, of the type asked), publishing a
 * work (kept in the "works" list, with its song's name, its topics, type (1: a video), template tid and the song-PK period it joins), the hot topics of a song (counted from the
 * published works), the song-PK state of a song (from the "song_pk_periods" list), the user's works in
 * song PKs with their places by score among their period's works (SongPk.getMyRank), a new
 * challenge game against a rival's song (kept in "challenge_games:<uid>" until its result), the
 * songs recommended to challenge (the "song_challenges" list, a page from start, each song's clip
 * being the whole song: qStart 0 to qEnd, qDuration its "song_time" in ms, its accompaniment and
 * lyric served as SearchEndpoints.files serves them, and its score file (SearchEndpoints.scoreFile); "my_info" the user's own
 * score and rank once they stand in the song's rivals, the rival's level given as the challenger
 * calls give it; with the user's
 * level from "challenger_level:<uid>"; the first page also tells a game left unsung as lost,
 * ChallengerEndpoints.leftGames), and the first-edit report. Calls
 * that need a user check its session. Before a work is composed with a template the app checks it
 * (SongTemplate.checkSongTemplate, "tid"): a VIP template ("vip" 1) is refused with code 304 to
 * a user who is not on the Backend list "vips" (uids; only a test's own call adds one), and an
 * unknown one with 404.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class QuickSingEndpoints implements ApiServer.Endpoints {
    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Template.getList", request -> ApiServer.answer(() -> {
            int type = request.intParam("type", 1);
            JSONArray list = new JSONArray();
            for (Object o : new ArrayList<>(backend.list("mv_templates"))) {
                JSONObject t = (JSONObject) o;
                if (t.optInt("type", 1) == type) list.put(t);
            }
            return ApiServer.success(new JSONObject().put("list", list));
        }));
        server.route("SongTemplate.checkSongTemplate", request -> ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) return ApiServer.failure(401, "not logged in");
            for (Object o : new ArrayList<>(backend.list("mv_templates"))) {
                JSONObject t = (JSONObject) o;
                if (t.optInt("id") == request.intParam("tid", 0)) {
                    if (t.optInt("vip") == 1 && !backend.list("vips").contains(user.uid)) {
                        return ApiServer.failure(304, "VIP template");
                    }
                    return ApiServer.success(true);
                }
            }
            return ApiServer.failure(404, "no such template");
        }));
        server.route("Song.publishQuick", request -> ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) return ApiServer.failure(401, "not logged in");
            int id = nextId.getAndIncrement();
            JSONObject work = new JSONObject().put("id", id).put("uid", user.uid)
                    .put("mid", request.intParam("mid", 0)).put("song_name", WorksEndpoints.songName(backend, request.intParam("mid", 0)))
                    .put("desc", nonNull(request.param("desc")))
                    .put("score", nonNull(request.param("score"))).put("topics", nonNull(request.param("topics")))
                    .put("time_span", nonNull(request.param("time_span")))
                    .put("type", request.intParam("type", 0)).put("tid", request.intParam("tid", 0))
                    .put("privacy", request.intParam("privacy", 0)).put("song_pk_period_id", request.intParam("song_pk_period_id", -1));
            backend.list("works").add(work);
            return ApiServer.success(new JSONObject().put("id", id));
        }));
        server.route("songTopic.getHotSongTopic", request -> ApiServer.answer(() -> {
            int mid = request.intParam("mid", 0);
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Object o : new ArrayList<>(backend.list("works"))) {
                JSONObject work = (JSONObject) o;
                if (mid != 0 && work.optInt("mid") != mid) continue;
                for (String topic : work.optString("topics").split("#")) {
                    if (!topic.isEmpty()) counts.merge(topic, 1, Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Integer> e : sorted) {
                list.put(new JSONObject().put("topic", e.getKey()).put("listenNum", String.valueOf(e.getValue())));
            }
            return new JSONObject().put("response_status", new JSONObject().put("error", "")).put("response_data", list);
        }));
        server.route("SongPk.checkStatus", request -> ApiServer.answer(() -> {
            int mid = request.intParam("music_id", 0);
            for (Object o : new ArrayList<>(backend.list("song_pk_periods"))) {
                JSONObject period = (JSONObject) o;
                if (period.optInt("music_id") == mid) {
                    return ApiServer.success(new JSONObject().put("period_id", period.optInt("period_id"))
                            .put("min_song_score", period.optInt("min_song_score")));
                }
            }
            return ApiServer.failure(404, "no song pk");
        }));
        server.route("SongPk.getMyRank", request -> ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) return ApiServer.failure(401, "not logged in");
            List<Object> works = new ArrayList<>(backend.list("works"));
            JSONArray ranks = new JSONArray();
            for (Object o : works) {
                JSONObject mine = (JSONObject) o;
                if (mine.optInt("uid") != user.uid || mine.optInt("song_pk_period_id", -1) < 0) continue;
                int rank = 1;
                for (Object other : works) {
                    JSONObject w = (JSONObject) other;
                    rank += w.optInt("song_pk_period_id", -1) == mine.optInt("song_pk_period_id") && w.optDouble("score", 0) > mine.optDouble("score", 0) ? 1 : 0;
                }
                ranks.put(new JSONObject().put("rank", rank).put("song_id", mine.optInt("id")).put("song_name", mine.optString("song_name")));
            }
            return ApiServer.success(new JSONObject().put("song_rank", ranks));
        }));
        server.route("SongChallenge.initGame", request -> ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) return ApiServer.failure(401, "not logged in");
            JSONObject game = new JSONObject().put("id", "g" + nextId.getAndIncrement())
                    .put("mid", request.intParam("mid", 0)).put("challenge_sid", request.intParam("challenge_sid", 0));
            backend.list("challenge_games:" + user.uid).add(game);
            return ApiServer.success(new JSONObject().put("id", game.getString("id")));
        }));
        server.route("SongChallenge.getRecommendList", request -> ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) return ApiServer.failure(401, "not logged in");
            List<Object> all = new ArrayList<>(backend.list("song_challenges"));
            int start = Math.max(0, request.intParam("start", 0));
            int end = Math.min(all.size(), start + Math.max(0, request.intParam("num", 20)));
            JSONArray list = new JSONArray();
            for (int i = start; i < end; i++) {
                // Each song's challenge clip is the whole song, as Challenger.getSongChallenger gives it.
                JSONObject item = new JSONObject(all.get(i).toString());
                JSONObject music = item.optJSONObject("music_info");
                if (music != null) music.put("qStart", 0).put("qEnd", music.optLong("song_time")).put("qDuration", music.optLong("song_time"));
                // Its accompaniment and lyric, as the song library's songs have them.
                if (music != null) SearchEndpoints.files(server, music, music, "lyric_url");
                // A challenge is scored: its song's score file.
                if (music != null) SearchEndpoints.scoreFile(server, music, music);
                // The user's own score and rank once they have sung the song, as Challenger.getSongChallenger gives them.
                JSONObject own = music == null ? null : ChallengerEndpoints.ownEntry(backend, music.optInt("music_id"), user.uid);
                if (own != null) item.put("my_info", new JSONObject().put("score", own.optJSONObject("song_info").optInt("score")).put("rank", own.optInt("rank")));
                JSONObject rival = item.optJSONObject("rival_info");
                if (rival != null) rival.put("level_info", ChallengerEndpoints.levelInfo(backend, rival));
                list.put(item);
            }
            JSONObject answer = new JSONObject().put("list", list).put("my_level_info", ChallengerEndpoints.level(backend, user.uid));
            return ApiServer.success(start == 0 ? answer.putOpt("challenge_result", ChallengerEndpoints.leftGames(backend, user)) : answer);
        }));
        server.route("song.firstEditRecord", request -> ApiServer.answer(() -> {
            // The songs (mid) that a user has edited a take of, in "first_edits:<uid>"; first tells whether this was the first.
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                return ApiServer.failure(401, "not signed in");
            }
            List<Object> edited = backend.list("first_edits:" + account.uid);
            synchronized (edited) {
                boolean first = !edited.contains(request.intParam("mid", 0));
                if (first) {
                    edited.add(request.intParam("mid", 0));
                }
                return ApiServer.success(new JSONObject().put("first", first));
            }
        }));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
