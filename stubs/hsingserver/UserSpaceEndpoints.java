/*
 * Stands in for the user-space calls of the app's HTTP API server: where the user looked at
 * (target_uid) is now (live in its live room, or in a K room, named as "party_rooms" lists it), the games it played last (Backend
 * list "recent_games:<uid>"), its works (list "works", each {"uid", "song_name"}) and their count,
 * its medals ("medals:<uid>", each {"name"}), its album ("album:<uid>", each {"path"}), its moments
 * ("moments", each {"uid", "content"}), its imported music ("music:<uid>", each {"music_id",
 * "song_id", "song_name"}; the signed-in user's own on its upload page, MusicImport.getImportMusic;
 * MusicImport.delete takes one off the signed-in user's) and its entrance effect
 * ("enter_effect:<uid>", {"id", "url"}); the visits to a space ("visits:<uid>", each {"uid",
 * "visit_time"}) and the signed-in user's blacklist ("blacks:<uid>", uids).
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserSpaceEndpoints implements ApiServer.Endpoints {

    private interface Answer {
        Object compute(Backend.Account caller, ApiServer.Request request) throws JSONException;
    }

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        signedIn(server, "Live.getUserStatus", (caller, request) -> {
            LiveRooms.Room room = LiveRooms.get().room(request.intParam("target_uid", 0));
            if (room == null || !room.live) {
                return new JSONObject().put("status", 0);
            }
            return new JSONObject().put("status", 1).put("anchor_info", new JSONObject()
                    .put("uid", room.anchorUid).put("rid", room.rid).put("cover", room.cover)
                    .put("live_title", room.title).put("live_onlines", room.users.size()).put("is_live", 1));
        });
        signedIn(server, "KRoom.getUserStatus", (caller, request) -> {
            KRooms.Room room = KRooms.get().roomOf(request.intParam("target_uid", 0));
            if (room == null) {
                return new JSONObject().put("status", 0);
            }
            Backend.Account owner = backend.findByUid(room.owner);
            JSONObject listed = KRoomEndpoints.find(backend, "rid", room.rid);
            return new JSONObject().put("status", 1).put("roomInfo", new JSONObject().put("rid", room.rid)
                    .put("roomName", listed != null ? listed.optString("rname") : owner != null ? owner.nickname : ""));
        });
        signedIn(server, "Game.getRecentPlay", (caller, request) ->
                new JSONArray(snapshot(backend.list("recent_games:" + request.intParam("target_uid", 0)))));
        signedIn(server, "Song.getCount", (caller, request) -> works(backend, request.intParam("target_uid", 0)).size());
        signedIn(server, "Song.getUserWorks", (caller, request) -> new JSONArray(works(backend, request.intParam("target_uid", 0))));
        signedIn(server, "Medal.getUserMedals", (caller, request) ->
                new JSONArray(snapshot(backend.list("medals:" + request.intParam("target_uid", 0)))));
        signedIn(server, "Album.getList", (caller, request) ->
                new JSONArray(snapshot(backend.list("album:" + request.intParam("target_uid", 0)))));
        signedIn(server, "FeedMoment.getPersonalMoments", (caller, request) -> {
            int target = request.intParam("t_uid", 0);
            JSONArray moments = new JSONArray();
            for (Object entry : snapshot(backend.list("moments"))) {
                if (((JSONObject) entry).optInt("uid") == target) {
                    moments.put(entry);
                }
            }
            return moments;
        });
        signedIn(server, "MusicImport.getImportMusic", (caller, request) -> myMusic(backend, caller.uid, request));
        signedIn(server, "MusicImport.getMyMusic", (caller, request) -> myMusic(backend, request.intParam("self_uid", 0), request));
        signedIn(server, "MusicImport.delete", (caller, request) -> {
            List<Object> music = backend.list("music:" + caller.uid);
            synchronized (music) {
                for (Iterator<Object> it = music.iterator(); it.hasNext(); ) {
                    if (((JSONObject) it.next()).optInt("music_id") == request.intParam("music_id", 0)) {
                        it.remove();
                        return true;
                    }
                }
            }
            return false;
        });
        signedIn(server, "User.getEnterEffect", (caller, request) -> {
            List<Object> effect = snapshot(backend.list("enter_effect:" + request.intParam("target_uid", 0)));
            return effect.isEmpty() ? new JSONObject().put("id", 0) : effect.get(0);
        });
        // A visit by the signed-in user to host_uid's space, now.
        signedIn(server, "UserVisit.visit", (caller, request) -> {
            int host = request.intParam("host_uid", 0);
            if (host != caller.uid) {
                List<Object> visits = backend.list("visits:" + host);
                synchronized (visits) {
                    visits.add(new JSONObject().put("uid", caller.uid).put("visit_time", System.currentTimeMillis() / 1000));
                }
            }
            return true;
        });
        // Takes the signed-in user's visits off host_uid's record.
        signedIn(server, "UserVisit.delVisitedLog", (caller, request) -> {
            List<Object> visits = backend.list("visits:" + request.intParam("host_uid", 0));
            synchronized (visits) {
                for (Iterator<Object> it = visits.iterator(); it.hasNext(); ) {
                    if (((JSONObject) it.next()).optInt("uid") == caller.uid) {
                        it.remove();
                    }
                }
            }
            return true;
        });
        signedIn(server, "User.isBlack", (caller, request) ->
                snapshot(backend.list("blacks:" + caller.uid)).contains(request.intParam("tid", 0)));
        signedIn(server, "User.addBlack", (caller, request) -> {
            int target = request.intParam("tid", 0);
            List<Object> blacks = backend.list("blacks:" + caller.uid);
            synchronized (blacks) {
                if (!blacks.contains(target)) {
                    blacks.add(target);
                }
            }
            List<Object> follows = backend.list("follows:" + caller.uid);
            synchronized (follows) {
                follows.remove((Object) target);
            }
            return true;
        });
        signedIn(server, "User.removeBlack", (caller, request) -> {
            List<Object> blacks = backend.list("blacks:" + caller.uid);
            synchronized (blacks) {
                blacks.remove((Object) request.intParam("tid", 0));
            }
            return true;
        });
    }

    private static void signedIn(ApiServer server, String action, Answer answer) {
        Backend backend = server.backend();
        server.route(action, request -> {
            Backend.Account caller = backend.session(request.intParam("uid", 0), request.param("token"));
            try {
                if (caller == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                return ApiServer.Response.json(ApiServer.success(answer.compute(caller, request)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static List<Object> works(Backend backend, int uid) {
        List<Object> works = new ArrayList<>();
        for (Object work : snapshot(backend.list("works"))) {
            if (((JSONObject) work).optInt("uid") == uid) {
                works.add(work);
            }
        }
        return works;
    }

    /** A page of uid's imported music, with their total. */
    private static JSONObject myMusic(Backend backend, int uid, ApiServer.Request request) throws JSONException {
        List<Object> music = snapshot(backend.list("music:" + uid));
        int size = Math.max(1, request.intParam("size", 20));
        int from = Math.max(0, request.intParam("page", 1) - 1) * size;
        return new JSONObject().put("total", music.size())
                .put("list", new JSONArray(music.subList(Math.min(from, music.size()), Math.min(from + size, music.size()))));
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
