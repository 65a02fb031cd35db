/*
 * Stands in for the new-user guide calls of the app's HTTP API server: the business-lead settings
 * (which lead types to load for which page), the song and chorus leads made from the works that
 * other users have published, and the new-user gift widget with its tasks and the seconds left of
 * the user's new-user day. The settings and the
 * works are the Backend's lists "lead_config" and "works"; the gift tasks on offer are the list
 * "new_user_tasks" ({"type", "awards": [{"icon", "name"}]}), a user's finished ones the list
 * "new_user_tasks_done:<uid>". The preview guide's rooms are the live rooms of LiveRooms; the room
 * leads are computed from the rooms open now: the K room with the most users (KRooms), the newest
 * live (LiveRooms) and the voice-game room with the most players (SyvaviaRooms). The game lead is
 * the game that the most users played last (their lists "recent_games:<uid>", each {"game_id",
 * "name", "cover"}), with those players. Without such a room or game the lead call is refused. The song-challenge lead is the singer ranked first on a challenge
 * song (the lists "song_challenges" and "challenge_rivals:<mid>"). The family lead is the clan with
 * the most members (the list "clan_members", {"clan_id", "uid"}), its first member standing for its head.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class GuideEndpoints implements ApiServer.Endpoints {
    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("NewUserGuide.getConfig", request -> {
            try {
                JSONArray list = new JSONArray();
                for (Object entry : snapshot(backend.list("lead_config"))) {
                    list.put(entry);
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", list)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("NewUserGuide.getSongGuideInfo", request -> workLead(backend, request.intParam("uid", 0), false));
        server.route("NewUserGuide.getChorusGuideInfo", request -> workLead(backend, request.intParam("uid", 0), true));
        server.route("NewUserGuide.getKtvGuideInfo", request -> ktvLead());
        server.route("NewUserGuide.getLiveGuideInfo", request -> liveLead());
        server.route("NewUserGuide.getRushSingInfo", request -> rushSingLead());
        server.route("NewUserGuide.getGameGuideInfo", request -> gameLead(backend));
        server.route("NewUserGuide.getSongChallengeInfo", request -> challengeLead(backend));
        server.route("NewUserGuide.getFamilyGuideInfo", request -> familyLead(backend));
        server.route("NewUserGuide.getPreviewRoom", request -> previewRooms(request.intParam("type", 0)));
        server.route("NewUserTask.getNewUserWidget", request -> {
            int uid = request.intParam("uid", 0);
            List<Object> done = snapshot(backend.list("new_user_tasks_done:" + uid));
            try {
                JSONArray tasks = new JSONArray();
                for (Object entry : snapshot(backend.list("new_user_tasks"))) {
                    JSONObject task = new JSONObject(entry.toString());
                    tasks.put(task.put("isActive", !done.contains(task.optInt("type"))));
                }
                // The seconds left of the user's new-user day (UserEndpoints.NEW_USER_MS from signing up).
                Backend.Account account = backend.findByUid(uid);
                long left = account == null ? 0 : Math.max(0, account.registered + UserEndpoints.NEW_USER_MS - System.currentTimeMillis()) / 1000;
                JSONObject data = new JSONObject().put("icon", "widget.png").put("leftTime", left).put("awardTasks", tasks);
                return ApiServer.Response.json(ApiServer.success(data));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * The rooms that the preview guide shows: for type 1 (the live page) the rooms that are live
     * now, newest first; other types have no preview and get an empty list.
     */
    private static ApiServer.Response previewRooms(int type) {
        try {
            JSONArray list = new JSONArray();
            if (type == 1) {
                for (LiveRooms.Room room : LiveRooms.get().liveRooms()) {
                    list.put(new JSONObject().put("rid", room.anchorUid).put("rname", room.title)
                            .put("pic_url", room.cover).put("tag", room.tag).put("users", room.viewers));
                }
            }
            return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", list)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The K room with the most users: its owner's avatar and nick, and the avatars of its users. */
    private static ApiServer.Response ktvLead() {
        try {
            KRooms.Room best = null;
            for (KRooms.Room room : KRooms.get().rooms()) {
                if (!room.users.isEmpty() && (best == null || room.users.size() > best.users.size())) {
                    best = room;
                }
            }
            if (best == null) {
                return ApiServer.Response.json(ApiServer.failure(404, "no room to lead to"));
            }
            KRooms.User owner = best.users.get(best.owner);
            JSONArray users = new JSONArray();
            for (KRooms.User user : best.users.values()) {
                users.put(new JSONObject().put("headImg", user.avatar));
            }
            JSONObject lead = new JSONObject().put("rid", best.rid).put("headImg", owner != null ? owner.avatar : "")
                    .put("nick", owner != null ? owner.nick : "").put("users", users);
            return ApiServer.Response.json(ApiServer.success(lead));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest live on air: its anchor, whose room a click enters. */
    private static ApiServer.Response liveLead() {
        try {
            List<LiveRooms.Room> rooms = LiveRooms.get().liveRooms();
            if (rooms.isEmpty()) {
                return ApiServer.Response.json(ApiServer.failure(404, "no live to lead to"));
            }
            LiveRooms.Room room = rooms.get(0);
            LiveRooms.User anchor = room.anchor();
            return ApiServer.Response.json(ApiServer.success(new JSONObject().put("uid", room.anchorUid)
                    .put("headImg", anchor != null ? anchor.avatar : "")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The game most users played last: its cover and name, and one avatar a player. */
    private static ApiServer.Response gameLead(Backend backend) {
        try {
            java.util.Map<Integer, JSONObject> games = new java.util.LinkedHashMap<>();
            java.util.Map<Integer, Integer> players = new java.util.LinkedHashMap<>();
            for (Backend.Account account : backend.accounts()) {
                java.util.Set<Integer> played = new java.util.HashSet<>();
                for (Object entry : snapshot(backend.list("recent_games:" + account.uid))) {
                    int id = ((JSONObject) entry).optInt("game_id");
                    if (played.add(id)) {
                        games.putIfAbsent(id, (JSONObject) entry);
                        players.merge(id, 1, Integer::sum);
                    }
                }
            }
            int best = 0;
            for (java.util.Map.Entry<Integer, Integer> e : players.entrySet()) {
                if (best == 0 || e.getValue() > players.get(best)) {
                    best = e.getKey();
                }
            }
            if (best == 0) {
                return ApiServer.Response.json(ApiServer.failure(404, "no game to lead to"));
            }
            JSONArray users = new JSONArray();
            for (int i = 0; i < players.get(best); i++) {
                users.put(new JSONObject().put("headImg", ""));
            }
            JSONObject game = games.get(best);
            return ApiServer.Response.json(ApiServer.success(new JSONObject().put("icon", game.optString("cover"))
                    .put("name", game.optString("name")).put("users", users)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The voice-game room with the most players: their avatars. */
    private static ApiServer.Response rushSingLead() {
        try {
            SyvaviaRooms.Room best = null;
            for (SyvaviaRooms.Room room : SyvaviaRooms.get().rooms()) {
                if (!room.players.isEmpty() && (best == null || room.players.size() > best.players.size())) {
                    best = room;
                }
            }
            if (best == null) {
                return ApiServer.Response.json(ApiServer.failure(404, "no game to lead to"));
            }
            JSONArray heads = new JSONArray();
            for (SyvaviaRooms.Player player : best.players.values()) {
                heads.put(player.avatar);
            }
            return ApiServer.Response.json(ApiServer.success(new JSONObject().put("roomId", best.id).put("headImgs", heads)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The newest published work (a chorus started, "chorus" or mode 2, when chorus is set) of another user than the caller, as
     * a lead: its singer's nick and the song. Without one, the call is refused.
     */
    private static ApiServer.Response workLead(Backend backend, int uid, boolean chorus) {
        try {
            List<Object> works = snapshot(backend.list("works"));
            for (int i = works.size() - 1; i >= 0; i--) {
                JSONObject work = (JSONObject) works.get(i);
                // A chorus started (Works.publish keeps its mode 2) is one to join.
                if (work.optInt("uid") == uid || (work.optBoolean("chorus") || work.optInt("mode") == 2) != chorus) {
                    continue;
                }
                Backend.Account singer = backend.findByUid(work.optInt("uid"));
                JSONObject lead = new JSONObject()
                        .put("headImg", work.optString("headImg"))
                        .put("nick", singer != null ? singer.nickname : "")
                        .put("sid", WorkListEndpoints.id(work))
                        .put("song_name", work.optString("song_name"))
                        .put("song_cover", work.optString("song_cover"));
                return ApiServer.Response.json(ApiServer.success(lead));
            }
            return ApiServer.Response.json(ApiServer.failure(404, "no work to lead to"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The song-challenge lead: the first song of "song_challenges" that someone sang, with the
     * singer who ranks first in its rivals ("challenge_rivals:<mid>") and the score to beat.
     */
    private static ApiServer.Response challengeLead(Backend backend) {
        try {
            for (Object o : snapshot(backend.list("song_challenges"))) {
                JSONObject music = ((JSONObject) o).optJSONObject("music_info");
                JSONObject best = null;
                for (Object r : snapshot(backend.list("challenge_rivals:" + (music == null ? 0 : music.optInt("music_id"))))) {
                    if (best == null || ((JSONObject) r).optInt("rank") < best.optInt("rank")) {
                        best = (JSONObject) r;
                    }
                }
                if (best != null) {
                    JSONObject user = best.optJSONObject("user_info");
                    JSONObject lead = new JSONObject()
                            .put("headImg", user.optString("headImg"))
                            .put("nick", user.optString("nick"))
                            .put("song_name", music.optString("song_name"))
                            .put("song_cover", music.optString("music_cover"))
                            .put("score", best.optJSONObject("song_info").optInt("score"));
                    return ApiServer.Response.json(ApiServer.success(lead));
                }
            }
            return ApiServer.Response.json(ApiServer.failure(404, "no challenge to lead to"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The clan with the most members: its head's nick (the member who joined first) and one avatar a member. */
    private static ApiServer.Response familyLead(Backend backend) throws JSONException {
        java.util.Map<Integer, List<Integer>> clans = new java.util.LinkedHashMap<>();
        for (Object o : snapshot(backend.list("clan_members"))) {
            JSONObject member = (JSONObject) o;
            clans.computeIfAbsent(member.optInt("clan_id"), k -> new ArrayList<>()).add(member.optInt("uid"));
        }
        List<Integer> best = null;
        int clanId = 0;
        for (java.util.Map.Entry<Integer, List<Integer>> clan : clans.entrySet()) {
            if (best == null || clan.getValue().size() > best.size()) {
                best = clan.getValue();
                clanId = clan.getKey();
            }
        }
        if (best == null) {
            return ApiServer.refused(404, "no clan to lead to");
        }
        Backend.Account head = backend.findByUid(best.get(0));
        JSONArray users = new JSONArray();
        for (int i = 0; i < best.size(); i++) {
            users.put(new JSONObject().put("headImg", ""));
        }
        return ApiServer.ok(new JSONObject().put("clanId", clanId).put("headImg", "").put("nick", head != null ? head.nickname : "").put("users", users));
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
