/*
 * Stands in for the K-room management calls of the app's HTTP API server: the room's management
 * info (its admins, VIPs and singers, the counts of users kept from chat and banned, the room's
 * level and theme), muting and unmuting the room (its owner or an admin) and closing it (its owner).
 * The rooms are those of the K-room service (KRooms) and of the Backend's list "party_rooms"; the
 * admins, VIPs, users kept from chat and banned users are the uids of the Backend lists
 * "kroom_admins:<rid>", "kroom_vips:<rid>", "kroom_untext:<rid>" and "kroom_banned:<rid>", and the
 * muted rooms the rids of the list "kroom_muted".
 */
package hsingserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KRoomManageEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Kroom.getManageInfo", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            int rid = request.intParam("rid", 0);
            KRooms.Room room = KRooms.get().find(rid);
            if (account == null) {
                return refuse(401, "not logged in");
            }
            if (room == null) {
                return refuse(404, "no such room");
            }
            try {
                JSONArray singers = new JSONArray();
                List<Integer> seen = new ArrayList<>();
                synchronized (KRooms.get()) {
                    for (KRooms.Mic mic : room.mics) {
                        if (!seen.contains(mic.uid)) {
                            seen.add(mic.uid);
                            singers.put(user(backend, room, mic.uid));
                        }
                    }
                }
                JSONObject entry = partyRoom(backend, rid);
                JSONObject rinfo = new JSONObject()
                        .put("can_upgrade", entry != null ? entry.optInt("can_upgrade") : 0)
                        .put("room_theme", entry != null ? entry.optString("room_theme") : "")
                        .put("kroom_type", entry != null ? entry.optString("kroom_type") : "")
                        .put("total", room.users.size())
                        .put("voice_exposed", entry != null && entry.optBoolean("voice_exposed"));
                return ApiServer.Response.json(ApiServer.success(new JSONObject()
                        .put("rinfo", rinfo)
                        .put("admin_list", users(backend, room, "kroom_admins:" + rid))
                        .put("vip_list", users(backend, room, "kroom_vips:" + rid))
                        .put("host_list", singers)
                        .put("untext_cnt", backend.list("kroom_untext:" + rid).size())
                        .put("banned_cnt", backend.list("kroom_banned:" + rid).size())));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Kroom.mute", request -> setMuted(backend, request, true));
        server.route("Kroom.unmute", request -> setMuted(backend, request, false));
        // Only the owner closes the room: everyone leaves it and it leaves the room lists.
        server.route("Kroom.close", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            int rid = request.intParam("rid", 0);
            KRooms.Room room = KRooms.get().find(rid);
            if (account == null) {
                return refuse(401, "not logged in");
            }
            if (room == null) {
                return refuse(404, "no such room");
            }
            if (room.owner != account.uid) {
                return refuse(403, "not the owner");
            }
            for (Integer uid : new ArrayList<>(room.users.keySet())) {
                KRooms.get().leave(rid, uid);
            }
            JSONObject entry = partyRoom(backend, rid);
            if (entry != null) {
                backend.list("party_rooms").remove(entry);
            }
            return ok();
        });
    }

    private static ApiServer.Response setMuted(Backend backend, ApiServer.Request request, boolean muted) {
        Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
        int rid = request.intParam("rid", 0);
        KRooms.Room room = KRooms.get().find(rid);
        if (account == null) {
            return refuse(401, "not logged in");
        }
        if (room == null) {
            return refuse(404, "no such room");
        }
        if (room.owner != account.uid && !backend.list("kroom_admins:" + rid).contains(account.uid)) {
            return refuse(403, "not the owner or an admin");
        }
        List<Object> mutedRooms = backend.list("kroom_muted");
        synchronized (mutedRooms) {
            mutedRooms.remove((Object) rid);
            if (muted) {
                mutedRooms.add(rid);
            }
        }
        return ok();
    }

    private static JSONObject partyRoom(Backend backend, int rid) {
        for (Object o : new ArrayList<>(backend.list("party_rooms"))) {
            if (((JSONObject) o).optInt("rid") == rid) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray users(Backend backend, KRooms.Room room, String list) throws JSONException {
        JSONArray users = new JSONArray();
        for (Object uid : new ArrayList<>(backend.list(list))) {
            users.put(user(backend, room, (Integer) uid));
        }
        return users;
    }

    /** A user as the room knows them (their nick in the room), else as their account. */
    private static JSONObject user(Backend backend, KRooms.Room room, int uid) throws JSONException {
        KRooms.User inRoom = room.users.get(uid);
        Backend.Account account = backend.findByUid(uid);
        String nick = inRoom != null ? inRoom.nick : account != null ? account.nickname : "";
        String avatar = inRoom != null ? inRoom.avatar : "";
        return new JSONObject().put("uid", uid).put("nick", nick).put("head_img", avatar);
    }

    private static ApiServer.Response ok() {
        try {
            return ApiServer.Response.json(ApiServer.success(new JSONObject()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ApiServer.Response refuse(int code, String message) {
        try {
            return ApiServer.Response.json(ApiServer.failure(code, message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
