/*
 * Stands in for the live room's side calls of the app's HTTP API server: a room's black list
 * (the users locked out of it) and letting one back in, and the stage assistant's texts (the
 * welcome, follow thanks and gift thanks of the signed-in anchor's room), a live room's quick
 * messages (the phrases of Backend list "quick_messages", naming its anchor) and a new viewer's stamp of an anchor (the catalogue's
 * cheapest gift, once per anchor: Backend list "pokes:<uid>") and a room's wish bill (the gifts its
 * anchor wishes for, Backend list "wishes:<rid>", each {"gift_id", "gift_total", "wish_thx"}, with
 * how many of each the anchor got in the live). Answers are computed from the live rooms' state
 * (LiveRooms) and the accounts, sessions and gift catalogue (Backend).
 */
package hsingserver;

import static hsingserver.ApiServer.ok;
import static hsingserver.ApiServer.refused;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LiveSideEndpoints implements ApiServer.Endpoints {

    /** The stage assistant's fields, as the app sends and reads them. */
    private static final String WELCOME = "welcome_join";
    private static final String FOLLOW = "follow_thanks";
    private static final String GIFT = "gift_thanks";

    /** The live room's quick messages (room_type 2); %s is the anchor's nickname. */
    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        LiveRooms rooms = LiveRooms.get();
        server.route("Live.getBlackList", request -> {
            int uid = request.intParam("uid", 0);
            if (backend.session(uid, request.param("token")) == null) {
                return refused(401, "not logged in");
            }
            // The anchor's settings, opened before a live, name no room (0): the caller's own.
            int rid = request.intParam("rid", 0) != 0 ? request.intParam("rid", 0) : uid;
            if (rooms.room(rid) == null) {
                return refused(404, "no such room");
            }
            JSONArray list = new JSONArray();
            for (LiveRooms.User user : rooms.withRole(rid, LiveRooms.ROLE_LOCKED)) {
                list.put(new JSONObject().put("uid", user.uid).put("nick", user.nick)
                        .put("avatar", user.avatar == null ? "" : user.avatar).put("role", user.role));
            }
            return ok(list);
        });
        server.route("Live.removeBlack", request -> {
            int operator = request.intParam("uid", 0);
            if (backend.session(operator, request.param("token")) == null) {
                return refused(401, "not logged in");
            }
            int rid = request.intParam("rid", 0) != 0 ? request.intParam("rid", 0) : operator;
            int target = request.intParam("to_uid", 0);
            LiveRooms.Room room = rooms.room(rid);
            synchronized (rooms) {
                LiveRooms.User user = room == null ? null : room.users.get(target);
                if (user == null || user.role != LiveRooms.ROLE_LOCKED) {
                    return refused(400, "not on the black list");
                }
            }
            int code = rooms.setRole(rid, operator, target, LiveRooms.ROLE_NORMAL);
            if (code != LiveRooms.OK) {
                return refused(code, "no right to change the black list");
            }
            return ok(new JSONObject().put("success", true));
        });
        server.route("RoomText.getQuickMessages", request -> {
            if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
                return refused(401, "not logged in");
            }
            LiveRooms.Room room = rooms.room(request.intParam("rid", 0));
            // Only live rooms (room_type 2) have quick messages here.
            if (room == null || request.intParam("room_type", 0) != 2) {
                return refused(404, "no such room");
            }
            Backend.Account anchor = backend.findByUid(room.anchorUid);
            String nick = anchor != null ? anchor.nickname : "user" + room.anchorUid;
            JSONArray list = new JSONArray();
            // The phrases kept for live rooms; %s stands for the anchor's name.
            synchronized (backend.list("quick_messages")) {
                for (Object phrase : backend.list("quick_messages")) {
                    list.put(new JSONObject().put("text", String.format((String) phrase, nick)));
                }
            }
            return ok(new JSONObject().put("list", list));
        });
        server.route("Poke.getPokeAsset", request -> {
            int uid = request.intParam("uid", 0);
            if (backend.session(uid, request.param("token")) == null) {
                return refused(401, "not logged in");
            }
            int anchor = request.intParam("anchor", 0);
            if (rooms.room(anchor) == null) {
                return refused(404, "no such room");
            }
            // The poke gift is the cheapest gift of the catalogue.
            JSONObject gift = null;
            synchronized (backend.list("gifts")) {
                for (Object o : backend.list("gifts")) {
                    JSONObject g = (JSONObject) o;
                    if (g.has("price") && (gift == null || g.optInt("price") < gift.optInt("price"))) {
                        gift = g;
                    }
                }
            }
            if (gift == null) {
                return refused(404, "no poke gift");
            }
            // A user gets the stamp of an anchor once; 6149003: already stamped.
            java.util.List<Object> stamped = backend.list("pokes:" + uid);
            synchronized (stamped) {
                if (stamped.contains(anchor)) {
                    return refused(6149003, "stamped already");
                }
                stamped.add(anchor);
            }
            return ok(new JSONObject().put("avatar_frame", new JSONObject()).put("poke_gift", gift));
        });
        server.route("LiveWish.getWishListByUser", request -> {
            if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
                return refused(401, "not logged in");
            }
            int rid = request.intParam("rid", 0);
            LiveRooms.Room room = rooms.room(rid);
            JSONArray list = new JSONArray();
            java.util.List<Object> wishes = backend.list("wishes:" + rid);
            synchronized (wishes) {
                for (Object o : wishes) {
                    JSONObject wish = new JSONObject(o.toString());
                    list.put(wish.put("gift_num", received(rooms, room, wish.optInt("gift_id"))));
                }
            }
            return ok(list);
        });
        server.route("Live.getFieldControlInfo", request -> {
            int uid = request.intParam("uid", 0);
            if (backend.session(uid, request.param("token")) == null) {
                return refused(401, "not logged in");
            }
            LiveRooms.Room room = rooms.anchorRoom(uid);
            synchronized (rooms) {
                return ok(new JSONObject().put(WELCOME, room.welcome).put(FOLLOW, room.followText)
                        .put(GIFT, room.giftText));
            }
        });
        server.route("Live.changeFieldControlInfo", request -> {
            int uid = request.intParam("uid", 0);
            if (backend.session(uid, request.param("token")) == null) {
                return refused(401, "not logged in");
            }
            LiveRooms.Room room = rooms.anchorRoom(uid);
            synchronized (rooms) {
                // Only the texts sent change.
                if (request.param(WELCOME) != null) {
                    room.welcome = request.param(WELCOME);
                }
                if (request.param(FOLLOW) != null) {
                    room.followText = request.param(FOLLOW);
                }
                if (request.param(GIFT) != null) {
                    room.giftText = request.param(GIFT);
                }
            }
            return ok(new JSONObject().put("success", true));
        });
    }

    /** How many of a gift the room's anchor got in its live (none when there is no room). */
    private static int received(LiveRooms rooms, LiveRooms.Room room, int giftId) {
        int count = 0;
        if (room != null) {
            synchronized (rooms) {
                for (LiveRooms.Gift gift : room.gifts) {
                    if (gift.toUid == room.anchorUid && gift.giftId == giftId) {
                        count += gift.count;
                    }
                }
            }
        }
        return count;
    }
}
