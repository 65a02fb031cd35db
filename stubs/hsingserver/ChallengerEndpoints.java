/*
 * Stands in for the song-challenge calls of the app's HTTP API server that the challenger pages
 * make: the rivals who sang a song (SongChallenge.getRivals, by "mid"), from the Backend list
 * "challenge_rivals:<mid>" (each {"song_info", "user_info", "rank", "level_info"}; without a level_info the
 * level kept for the rival's user, else the first level, is given). Each call hands
 * the caller the next page of rivals it has not been given yet (counted in the list
 * "challenge_rivals_given:<uid>:<mid>") and tells whether that was the last page.
 *
 * The challenge screen's dialogs: the challenge songs (the "song_challenges" list, each
 * {"music_info", "my_info"}) searched by name (SongChallenge.search); one song's challenger
 * (Challenger.getSongChallenger, by "song_id" = music id: the song, its challenge clip being the
 * whole song (qStart 0 to qEnd, qDuration: its "song_time" in ms), the caller's score and rank
 * (their own song, "mSong", with its best score and rank when they stand in the song's rivals),
 * the caller's level from "challenger_level:<uid>" and the best-ranked rival of the song who is not the caller), in the field
 * names of the app's HSingChallenger; the songs in whose rivals the caller stands, with the rank
 * held (SongChallenge.getMyList); and one song's rivals by rank (SongChallenge.getRank, by
 * "music_id"). Singing a challenge song gives its result (SongChallenge.getResult): the score
 * enters the song's rivals, which are ranked again, and the caller's level changes by the rules
 * at result(); a song sung against a rival counts a challenge won or lost for both singers
 * ("challenge_pk:<uid>"), which a user's challenger card counts (SongChallenge.getUserInfo, by
 * "target_uid", with the level, and the user's followers and published works counted over the
 * lists "follows:<uid>" and "works"). The season ranks (SongChallenge.getSeasonRank, and
 * SongChallenge.getSeasonTopRank for all seasons, the stand-in keeping one season): the users with
 * a level or a challenge record ranked by level, stars and challenges won, a page of them ("start",
 * "num") and the caller's own row ("my_info", rank "-" when unranked). A challenge game against a
 * rival (SongChallenge.initGame) left without its result counts as lost (leftGames). Calls of a
 * user check its session.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChallengerEndpoints implements ApiServer.Endpoints {

    private static final int PAGE_SIZE = 3;
    /** A rank challenge succeeds at this rank or better. */
    private static final int TOP_RANKS = 10;
    /** The stars of a level. */
    private static final int STARS_PER_LEVEL = 3;

    private final AtomicInteger nextSongId = new AtomicInteger(5_000_000);

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("SongChallenge.getRivals", request -> {
            int mid = request.intParam("mid", 0);
            List<Object> rivals = new ArrayList<>(backend.list("challenge_rivals:" + mid));
            List<Object> given = backend.list("challenge_rivals_given:" + request.intParam("uid", 0) + ":" + mid);
            try {
                JSONArray page = new JSONArray();
                boolean last;
                synchronized (given) {
                    int from = given.size();
                    for (int i = from; i < rivals.size() && i < from + PAGE_SIZE; i++) {
                        page.put(new JSONObject(rivals.get(i).toString()).put("level_info", levelInfo(backend, (JSONObject) rivals.get(i))));
                        given.add(rivals.get(i));
                    }
                    last = given.size() >= rivals.size();
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", page).put("is_last_page", last)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("SongChallenge.search", request -> ApiServer.answer(() -> {
            if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
                return ApiServer.failure(401, "not logged in");
            }
            String keyword = request.param("keyword") == null ? "" : request.param("keyword").toLowerCase(Locale.ROOT);
            JSONArray list = new JSONArray();
            for (Object o : new ArrayList<>(backend.list("song_challenges"))) {
                JSONObject music = ((JSONObject) o).optJSONObject("music_info");
                if (music != null && !keyword.isEmpty() && music.optString("song_name").toLowerCase(Locale.ROOT).contains(keyword)) {
                    list.put(music);
                }
            }
            return ApiServer.success(new JSONObject().put("list", list));
        }));
        server.route("Challenger.getSongChallenger", request -> ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return ApiServer.failure(401, "not logged in");
            }
            int mid = request.intParam("song_id", 0);
            JSONObject challenge = challenge(backend, mid);
            if (challenge == null) {
                return ApiServer.failure(404, "no such challenge song");
            }
            JSONObject music = challenge.optJSONObject("music_info");
            JSONObject mine = challenge.optJSONObject("my_info") == null ? new JSONObject() : challenge.optJSONObject("my_info");
            List<Object> level = new ArrayList<>(backend.list("challenger_level:" + user.uid));
            JSONObject answer = new JSONObject()
                    .put("music", new JSONObject().put("musicId", mid).put("SongId", music.optInt("song_id"))
                            .put("SongName", music.optString("song_name")).put("singer", music.optString("singer"))
                            .put("lyricUrl", music.optString("lyric_url")).put("music_cover", music.optString("music_cover"))
                            .put("qEnd", music.optLong("song_time")).put("qDuration", music.optLong("song_time")))
                    .put("mScore", mine.optInt("score")).put("mRank", mine.optInt("rank"))
                    .put("my_level_info", level.isEmpty() ? new JSONObject().put("lv", 1).put("lv_title", "").put("lv_icon", "")
                            .put("lv_stars", 0).put("is_top_lv", 0) : level.get(0));
            JSONObject own = ownEntry(backend, mid, user.uid);
            if (own != null) {
                answer.put("mScore", own.optJSONObject("song_info").optInt("score")).put("mRank", own.optInt("rank"))
                        .put("mSong", new JSONObject().put("id", own.optJSONObject("song_info").optInt("id"))
                                .put("mScore", own.optJSONObject("song_info").optInt("score")));
            }
            JSONObject rival = null;
            for (Object r : new ArrayList<>(backend.list("challenge_rivals:" + mid))) {
                JSONObject other = (JSONObject) r;
                if (other.optJSONObject("user_info").optInt("uid") != user.uid && (rival == null || other.optInt("rank") < rival.optInt("rank"))) {
                    rival = other;
                }
            }
            if (rival != null) {
                JSONObject song = rival.optJSONObject("song_info");
                answer.put("user", rival.optJSONObject("user_info")).put("rank", rival.optInt("rank"))
                        .put("song", new JSONObject().put("id", song.optInt("id")).put("mScore", song.optInt("score")))
                        .put("level_info", levelInfo(backend, rival));
            }
            return ApiServer.success(answer);
        }));
        server.route("SongChallenge.getMyList", request -> ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return ApiServer.failure(401, "not logged in");
            }
            JSONArray list = new JSONArray();
            for (Object o : new ArrayList<>(backend.list("song_challenges"))) {
                JSONObject music = ((JSONObject) o).optJSONObject("music_info");
                int mid = music == null ? 0 : music.optInt("music_id");
                for (Object r : new ArrayList<>(backend.list("challenge_rivals:" + mid))) {
                    JSONObject rival = (JSONObject) r;
                    if (rival.optJSONObject("user_info").optInt("uid") == user.uid) {
                        list.put(new JSONObject().put("song_id", mid).put("song_name", music.optString("song_name"))
                                .put("song_cover", music.optString("music_cover"))
                                .put("id", rival.optJSONObject("song_info").optInt("id")).put("tag", 0)
                                .put("rank", rival.optInt("rank")).put("rank_status", 0));
                    }
                }
            }
            return ApiServer.success(new JSONObject().put("list", list));
        }));
        server.route("SongChallenge.getResult", request -> result(backend, request));
        server.route("SongChallenge.getUserInfo", request -> ApiServer.answer(() -> {
            Backend.Account target = backend.findByUid(request.intParam("target_uid", 0));
            if (target == null) {
                return ApiServer.failure(404, "no such user");
            }
            List<Object> pks = new ArrayList<>(backend.list("challenge_pk:" + target.uid));
            int wins = java.util.Collections.frequency(pks, Boolean.TRUE);
            int rate = pks.isEmpty() ? 0 : wins * 100 / pks.size();
            List<Object> levels = new ArrayList<>(backend.list("challenger_level:" + target.uid));
            Object level = levels.isEmpty() ? new JSONObject().put("lv", 1).put("lv_title", "").put("lv_icon", "")
                    .put("lv_stars", 0).put("is_top_lv", 0) : levels.get(0);
            return ApiServer.success(new JSONObject().put("level_info", level).put("top_level_info", level)
                    .put("pk_times", pks.size()).put("win_rate", rate).put("total_pk_times", pks.size())
                    .put("total_win_times", wins).put("total_win_rate", rate)
                    .put("base_info", new JSONObject().put("uid", target.uid).put("nick", target.nickname)
                            .put("fans_num", UserEndpoints.fans(backend, target.uid)).put("music_amount", works(backend, target.uid))));
        }));
        server.route("SongChallenge.getSeasonRank", request -> seasonRank(backend, request));
        server.route("SongChallenge.getSeasonTopRank", request -> seasonRank(backend, request));
        server.route("SongChallenge.getRank", request -> ApiServer.answer(() -> {
            List<Object> rivals = new ArrayList<>(backend.list("challenge_rivals:" + request.intParam("music_id", 0)));
            rivals.sort(Comparator.comparingInt(r -> ((JSONObject) r).optInt("rank")));
            JSONArray rank = new JSONArray();
            for (Object r : rivals) {
                JSONObject rival = (JSONObject) r;
                JSONObject song = rival.optJSONObject("song_info");
                rank.put(new JSONObject().put("rank", rival.optInt("rank")).put("score", String.valueOf(song.optInt("score")))
                        .put("sid", String.valueOf(song.optInt("id"))).put("user_info", rival.optJSONObject("user_info"))
                        .put("level_info", levelInfo(backend, rival)));
            }
            return ApiServer.success(new JSONObject().put("rank", rank));
        }));
    }

    /**
     * The result of singing a challenge song (SongChallenge.getResult): the caller's score enters
     * the song's rivals (their best score kept), the rivals are ranked again by score, and the
     * caller's level ("challenger_level:<uid>") gains a star for beating the rival sung against
     * (song_challenge 1) or for a rank within TOP_RANKS (song_challenge 2), and loses one for
     * losing to the rival; after STARS_PER_LEVEL stars a win goes up a level.
     */
    private ApiServer.Response result(Backend backend, ApiServer.Request request) throws JSONException {
        return ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return ApiServer.failure(401, "not logged in");
            }
            String game = request.param("song_challenge_id");
            backend.list("challenge_games:" + user.uid).removeIf(g -> ((JSONObject) g).optString("id").equals(game));
            int mid = request.intParam("mid", 0);
            int score = request.intParam("score", 0);
            int kind = request.intParam("song_challenge", 3);
            List<Object> rivals = backend.list("challenge_rivals:" + mid);
            List<Object> levels = backend.list("challenger_level:" + user.uid);
            JSONObject before = levels.isEmpty() ? new JSONObject().put("lv", 1).put("lv_title", "").put("lv_icon", "")
                    .put("lv_stars", 0).put("is_top_lv", 0) : (JSONObject) levels.get(0);
            int rank = 0;
            int change = 0;
            synchronized (rivals) {
                JSONObject mine = null;
                for (Object o : rivals) {
                    JSONObject rival = (JSONObject) o;
                    int sid = rival.optJSONObject("song_info").optInt("id");
                    if (kind == 1 && sid == request.intParam("challenge_sid", 0)) {
                        change = score > rival.optJSONObject("song_info").optInt("score") ? 1 : -1;
                        backend.list("challenge_pk:" + user.uid).add(change > 0);
                        backend.list("challenge_pk:" + rival.optJSONObject("user_info").optInt("uid")).add(change < 0);
                    }
                    if (rival.optJSONObject("user_info").optInt("uid") == user.uid) {
                        mine = rival;
                    }
                }
                if (mine == null) {
                    mine = new JSONObject().put("song_info", new JSONObject().put("id", nextSongId.getAndIncrement()).put("score", score))
                            .put("user_info", new JSONObject().put("uid", user.uid).put("nick", user.nickname)).put("level_info", before);
                    rivals.add(mine);
                } else if (score > mine.optJSONObject("song_info").optInt("score")) {
                    mine.optJSONObject("song_info").put("score", score);
                }
                rivals.sort(Comparator.comparingInt(r -> -((JSONObject) r).optJSONObject("song_info").optInt("score")));
                for (int i = 0; i < rivals.size(); i++) {
                    ((JSONObject) rivals.get(i)).put("rank", i + 1);
                }
                rank = mine.optInt("rank");
            }
            if (kind == 2) {
                change = rank <= TOP_RANKS ? 1 : 0;
            }
            JSONObject after = new JSONObject(before.toString());
            int stars = before.optInt("lv_stars") + change;
            if (stars > STARS_PER_LEVEL) {
                after.put("lv", before.optInt("lv") + 1);
                stars = 0;
            }
            after.put("lv_stars", Math.max(0, stars));
            synchronized (levels) {
                levels.clear();
                levels.add(after);
            }
            return ApiServer.success(new JSONObject().put("rank", rank).put("top", TOP_RANKS).put("have_song", true)
                    .put("level_info_before", before).put("level_info_after", after));
        });
    }

    /**
     * The challenge games against a rival (SongChallenge.initGame) that the caller left without
     * their result (getResult with its song_challenge_id) are lost, scored 0: each takes a star
     * from the caller's level and counts a challenge lost for the caller and won for the rival.
     * Gives the last one as the challenger screen reads it (challenge_result: levels before and
     * after, the rival with its level and rank_info), or null when no game was left.
     */
    static JSONObject leftGames(Backend backend, Backend.Account user) throws JSONException {
        List<Object> games = backend.list("challenge_games:" + user.uid);
        List<Object> left;
        synchronized (games) {
            left = new ArrayList<>(games);
            games.clear();
        }
        JSONObject last = null;
        for (Object g : left) {
            JSONObject game = (JSONObject) g;
            for (Object r : new ArrayList<>(backend.list("challenge_rivals:" + game.optInt("mid")))) {
                JSONObject rival = (JSONObject) r;
                if (rival.optJSONObject("song_info").optInt("id") != game.optInt("challenge_sid")) continue;
                List<Object> levels = backend.list("challenger_level:" + user.uid);
                JSONObject before = level(backend, user.uid);
                JSONObject after = new JSONObject(before.toString()).put("lv_stars", Math.max(0, before.optInt("lv_stars") - 1));
                synchronized (levels) {
                    levels.clear();
                    levels.add(after);
                }
                backend.list("challenge_pk:" + user.uid).add(false);
                backend.list("challenge_pk:" + rival.optJSONObject("user_info").optInt("uid")).add(true);
                last = new JSONObject().put("level_info_before", before).put("level_info_after", after)
                        .put("rival_info", new JSONObject().put("user_info", rival.optJSONObject("user_info"))
                                .put("level_info", levelInfo(backend, rival)).put("rank_info", new JSONObject()
                                        .put("rank", rival.optInt("rank")).put("score", rival.optJSONObject("song_info").optInt("score"))));
            }
        }
        return last;
    }

    /**
     * A page of the season's rank: each ranked user's rank (as text), challenges, win rate, level
     * and user, best level first (then stars, then challenges won), and the caller's own row.
     */
    private static ApiServer.Response seasonRank(Backend backend, ApiServer.Request request) throws JSONException {
        return ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return ApiServer.failure(401, "not logged in");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Backend.Account account : new ArrayList<>(backend.accounts())) {
                if (!backend.list("challenger_level:" + account.uid).isEmpty() || !backend.list("challenge_pk:" + account.uid).isEmpty()) {
                    rows.add(seasonRow(backend, account));
                }
            }
            rows.sort(Comparator.comparingInt((JSONObject r) -> -r.optJSONObject("level_info").optInt("lv"))
                    .thenComparingInt(r -> -r.optJSONObject("level_info").optInt("lv_stars"))
                    .thenComparingInt(r -> -r.optInt("wins")));
            JSONObject mine = seasonRow(backend, user).put("rank", "-");
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("rank", String.valueOf(i + 1)).remove("wins");
                if (rows.get(i).optJSONObject("user_info").optInt("uid") == user.uid) {
                    mine = rows.get(i);
                }
            }
            int start = Math.max(0, request.intParam("start", 0));
            int end = Math.min(rows.size(), start + Math.max(0, request.intParam("num", 20)));
            JSONArray rank = new JSONArray();
            for (int i = start; i < end; i++) {
                rank.put(rows.get(i));
            }
            mine.remove("wins");
            return ApiServer.success(new JSONObject().put("rank", rank).put("my_info", mine).put("is_last_page", end >= rows.size()));
        });
    }

    /** A user's row of the season rank, with the challenges won ("wins") to rank by. */
    private static JSONObject seasonRow(Backend backend, Backend.Account account) throws JSONException {
        List<Object> pks = new ArrayList<>(backend.list("challenge_pk:" + account.uid));
        int wins = java.util.Collections.frequency(pks, Boolean.TRUE);
        List<Object> levels = new ArrayList<>(backend.list("challenger_level:" + account.uid));
        JSONObject level = levels.isEmpty() ? new JSONObject().put("lv", 1).put("lv_title", "").put("lv_icon", "")
                .put("lv_stars", 0).put("is_top_lv", 0) : (JSONObject) levels.get(0);
        return new JSONObject().put("pk_times", pks.size()).put("win_rate", pks.isEmpty() ? 0 : wins * 100 / pks.size())
                .put("wins", wins).put("level_info", level)
                .put("user_info", new JSONObject().put("uid", account.uid).put("nick", account.nickname));
    }

    /** How many works uid has published (the list "works"). */
    private static int works(Backend backend, int uid) {
        int works = 0;
        for (Object work : new ArrayList<>(backend.list("works"))) {
            if (((JSONObject) work).optInt("uid") == uid) {
                works++;
            }
        }
        return works;
    }

    /** The entry of "song_challenges" whose song has this music id; null for none. */
    private static JSONObject challenge(Backend backend, int mid) {
        for (Object o : new ArrayList<>(backend.list("song_challenges"))) {
            JSONObject music = ((JSONObject) o).optJSONObject("music_info");
            if (music != null && music.optInt("music_id") == mid) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The caller's own entry in the rivals of the song with this music id; null when they have not sung it. */
    static JSONObject ownEntry(Backend backend, int mid, int uid) {
        JSONObject own = null;
        for (Object r : new ArrayList<>(backend.list("challenge_rivals:" + mid))) {
            if (((JSONObject) r).optJSONObject("user_info").optInt("uid") == uid) {
                own = (JSONObject) r;
            }
        }
        return own;
    }

    /** A user's level: the one kept for them ("challenger_level:<uid>"), else the first level. */
    static JSONObject level(Backend backend, int uid) throws JSONException {
        List<Object> levels = new ArrayList<>(backend.list("challenger_level:" + uid));
        return levels.isEmpty() ? new JSONObject().put("lv", 1).put("lv_title", "").put("lv_icon", "")
                .put("lv_stars", 0).put("is_top_lv", 0) : (JSONObject) levels.get(0);
    }

    /** A rival's level, kept as an object or as its JSON text; without one, the level kept for the rival's user. */
    static JSONObject levelInfo(Backend backend, JSONObject rival) throws JSONException {
        Object level = rival.opt("level_info");
        return level instanceof JSONObject ? (JSONObject) level
                : level == null ? level(backend, rival.optJSONObject("user_info").optInt("uid")) : new JSONObject(level.toString());
    }
}
