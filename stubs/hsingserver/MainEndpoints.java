/*
 * Stands in for the main screen's list calls of the app's HTTP API server: the live rooms and
 * party rooms recommended on the community tabs. Each answer is a page ("page" from 1, "size"):
 * of the rooms that are live now in the live-room service (LiveRooms: a started live is listed,
 * an ended one is gone), newest first, and of the Backend's list "party_rooms", whose entries the
 * room services add, only of the room mode ("mode") and tag ("tag_id") asked for, when one is.
 * "Config.getAll" answers the app's remote settings: the Backend list "config" ({"name", "value"}),
 * as one object of each name to its value.
 */
package hsingserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Config.getAll", request -> {
            try {
                JSONObject config = new JSONObject();
                for (Object entry : new ArrayList<>(backend.list("config"))) {
                    config.put(((JSONObject) entry).getString("name"), ((JSONObject) entry).opt("value"));
                }
                return ApiServer.Response.json(ApiServer.success(config));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Community.recommendLive", request -> list(page(liveRooms(), request), room -> room));
        server.route("Community.recommendParty", request -> list(page(matching(backend.list("party_rooms"), request), request), room -> {
            JSONArray watchers = room.optJSONArray("watch_users");
            return new JSONObject()
                    .put("rid", room.getInt("rid"))
                    .put("rname", room.optString("rname"))
                    .put("pic_url", room.optString("pic_url"))
                    .put("users", watchers == null ? 0 : watchers.length())
                    .put("watch_users", watchers == null ? new JSONArray() : watchers);
        }));
    }

    private interface Entry {
        JSONObject map(JSONObject entry) throws JSONException;
    }

    /** The rooms of the room mode ("mode", -1 or none: any) and tag ("tag_id", 0 or none: any) asked for. */
    private static List<Object> matching(List<Object> all, ApiServer.Request request) {
        int mode = request.intParam("mode", -1);
        int tag = request.intParam("tag_id", 0);
        List<Object> rooms = new ArrayList<>();
        synchronized (all) {
            for (Object o : all) {
                JSONObject room = (JSONObject) o;
                if ((mode < 0 || room.optInt("mode") == mode) && (tag == 0 || room.optInt("tag_id") == tag)) {
                    rooms.add(room);
                }
            }
        }
        return rooms;
    }

    /** The rooms that are live now, newest first: the anchor, its avatar and the room's id, cover and title. */
    private static List<Object> liveRooms() {
        List<Object> entries = new ArrayList<>();
        LiveRooms rooms = LiveRooms.get();
        synchronized (rooms) {
            for (LiveRooms.Room room : rooms.liveRooms()) {
                try {
                    LiveRooms.User anchor = room.anchor();
                    entries.add(new JSONObject()
                            .put("uid", room.anchorUid)
                            .put("head_img", anchor == null ? "" : anchor.avatar)
                            .put("anchor_info", new JSONObject()
                                    .put("rid", room.rid)
                                    .put("cover", room.cover == null ? "" : room.cover)
                                    .put("title", room.title == null ? "" : room.title)));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return entries;
    }

    /** The entries of one page: "page" counts from 1, "size" entries a page (10 when not given). */
    static List<Object> page(List<Object> all, ApiServer.Request request) {
        int size = Math.max(1, request.intParam("size", 10));
        int from = (Math.max(1, request.intParam("page", 1)) - 1) * size;
        synchronized (all) {
            if (from >= all.size()) {
                return new ArrayList<>();
            }
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    private static ApiServer.Response list(List<Object> entries, Entry mapper) {
        try {
            JSONArray list = new JSONArray();
            for (Object entry : entries) {
                list.put(mapper.map((JSONObject) entry));
            }
            return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", list)));
        } catch (JSONException e) {
            return ApiServer.Response.json(failure(e));
        }
    }

    private static JSONObject failure(JSONException e) {
        try {
            return ApiServer.failure(500, e.getMessage());
        } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
    }
}
