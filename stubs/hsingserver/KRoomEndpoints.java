/*
 * Stands in for the K-room lookups of the app's HTTP API server: a room by its id, and the
 * signed-in user's own room, and the creation of the signed-in user's room (refused when the name is
 * empty or the user has one already), and the rooms recommended on the room lists; a room's
 * activity entries (Kroom.getDynamicConfig) and its running draw (Kroom.getPlayInfo). They
 * answer from the Backend's list "party_rooms" (entries with
 * "rid", "rname", "pic_url", "users" and the owner's "uid") as {"list": [room]}.
 */
package hsingserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KRoomEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Kroom.getRoomInfo", request -> answer(find(backend, "rid", request.intParam("rid", 0))));
        server.route("Kroom.getMyRoom", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            return account == null ? refuse(401, "not logged in") : answer(find(backend, "uid", account.uid));
        });
        server.route("Kroom.getRtInfo", request -> {
            try {
                JSONObject infos = new JSONObject();
                String rids = request.param("rids");
                for (String rid : rids == null ? new String[0] : rids.split(",")) {
                    JSONObject room = find(backend, "rid", parse(rid));
                    if (room != null && room.has("media_channel")) {
                        infos.put(rid.trim(), new JSONObject().put("media_channel", room.optString("media_channel"))
                                .put("media_type", room.optString("media_type")));
                    }
                }
                return json(ApiServer.success(new JSONObject().put("room_infos", infos)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        // The rooms with the most users first, as {"list": [room]}.
        server.route("Kroom.getRecommendRooms", request -> {
            List<JSONObject> rooms = new ArrayList<>();
            for (Object o : new ArrayList<>(backend.list("party_rooms"))) {
                rooms.add((JSONObject) o);
            }
            rooms.sort((a, b) -> Integer.compare(b.optInt("users"), a.optInt("users")));
            try {
                return json(ApiServer.success(new JSONObject().put("list", new JSONArray(rooms))));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        // The room's activity entries, from the list "kroom_dynamic_config:<rid>", as {"list": [entry]}.
        server.route("Kroom.getDynamicConfig", request -> {
            try {
                List<Object> entries = new ArrayList<>(backend.list("kroom_dynamic_config:" + request.intParam("rid", 0)));
                return json(ApiServer.success(new JSONObject().put("list", new JSONArray(entries))));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        // The room's draw that runs now: the last of the list "kroom_draws:<rid>" ({"id": n}).
        server.route("Kroom.getPlayInfo", request -> {
            List<Object> draws = new ArrayList<>(backend.list("kroom_draws:" + request.intParam("rid", 0)));
            return draws.isEmpty() ? refuse(404, "no draw") : json(success(draws.get(draws.size() - 1)));
        });
        server.route("Kroom.getTabs", request -> {
            try {
                List<Object> tabs = new ArrayList<>(backend.list("ktv_tabs:" + request.intParam("type", 0)));
                int from = Math.max(0, request.intParam("from", 0));
                int size = request.intParam("size", 20);
                JSONArray list = new JSONArray();
                for (int i = from; i < tabs.size() && list.length() < size; i++) {
                    list.put(tabs.get(i));
                }
                return json(ApiServer.success(new JSONObject().put("new_list", list)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Kroom.createRoom", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            String name = request.param("rname");
            if (account == null) {
                return refuse(401, "not logged in");
            }
            if (name == null || name.trim().isEmpty()) {
                return refuse(400, "empty room name");
            }
            synchronized (backend) {
                if (find(backend, "uid", account.uid) != null) {
                    return refuse(409, "room exists");
                }
                int rid = 1;
                for (Object o : backend.list("party_rooms")) {
                    rid = Math.max(rid, ((JSONObject) o).optInt("rid") + 1);
                }
                try {
                    JSONObject room = new JSONObject().put("rid", rid).put("rname", name.trim()).put("uid", account.uid)
                            .put("pic_url", "").put("users", 0);
                    backend.list("party_rooms").add(room);
                    return answer(room);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JSONObject find(Backend backend, String key, int value) {
        for (Object o : new ArrayList<>(backend.list("party_rooms"))) {
            JSONObject room = (JSONObject) o;
            if (value != 0 && room.optInt(key) == value) {
                return room;
            }
        }
        return null;
    }

    private static ApiServer.Response answer(JSONObject room) {
        try {
            if (room == null) {
                return refuse(404, "no such room");
            }
            return json(ApiServer.success(new JSONObject().put("list", new JSONArray().put(room))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ApiServer.Response refuse(int code, String message) {
        try {
            return json(ApiServer.failure(code, message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject success(Object data) {
        try {
            return ApiServer.success(data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ApiServer.Response json(Object json) {
        return ApiServer.Response.json(json);
    }
}
