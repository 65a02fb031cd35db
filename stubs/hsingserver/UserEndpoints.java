/*
 * Stands in for the profile calls of the app's HTTP API server: a user's profile, with the wallet
 * (balance of coins, beans), wealth level and whether it was registered within a day ("newuser"),
 * computed from the Backend's account, how many it follows and how many follow it (the lists
 * "follows:<uid>" of FollowEndpoints), its medals ("medals:<uid>"), the gifts it received
 * ("gift_num", counted over "received_gifts" of WorkListEndpoints; the user space shows it), and the user's own K room ("rid",
 * "rname"; 0 for none) from the rooms of "party_rooms" that the user created, the K room the user is in now
 * (KRooms; "room_status" 1 and "ktv_info" rid, rname, which the work page's singer row tells), its honors ("honors:<uid>" of
 * PersonalEndpoints; the user space shows their count, and its entry to the rank record, when there are any); and the brief
 * info (nickname) that a new user sets, for the signed-in user only; and the user labels (tags,
 * from the Backend's "userLabels" list; the call names no user); and the feedback that a signed-in user
 * sends (Feedback.submit, kept in the list "feedbacks", each {"uid", "content"}; an empty one is refused). The profile answer's
 * "response_data" is the user_info object that UserInfo.parseFromJson reads.
 */
package hsingserver;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserEndpoints implements ApiServer.Endpoints {
    /** How long after registering an account counts as a new user's ("newuser"): one day. */
    static final long NEW_USER_MS = 24 * 60 * 60 * 1000L;

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("User.getUserInfo", request -> {
            Backend.Account account = backend.findByUid(request.intParam("uid", 0));
            if (account == null) {
                return ApiServer.Response.json(RankEndpoints.status(404, "no such user"));
            }
            JSONObject room = KRoomEndpoints.find(backend, "uid", account.uid);
            try {
                JSONObject user = new JSONObject()
                        .put("uid", account.uid)
                        .put("nick", account.nickname)
                        .put("balance", account.balance)
                        .put("coin", account.coin)
                        .put("rich_lv", (int) Math.min(RankEndpoints.TOP_LEVEL, account.wealth / RankEndpoints.LEVEL_STEP))
                        .put("charm_value", account.charm)
                        .put("newuser", System.currentTimeMillis() - account.registered < NEW_USER_MS ? 1 : 0)
                        .put("focus_num", backend.list("follows:" + account.uid).size())
                        .put("medal_num", backend.list("medals:" + account.uid).size())
                        .put("gift_num", giftsReceived(backend, account.uid))
                        .put("honor_list_num", backend.list("honors:" + account.uid).size())
                        .put("honor_list_switch", backend.list("honors:" + account.uid).isEmpty() ? 0 : 1)
                        .put("fans_num", fans(backend, account.uid))
                        .put("rid", room == null ? 0 : room.optInt("rid"))
                        .put("rname", room == null ? "" : room.optString("rname"));
                KRooms.Room in = KRooms.get().roomOf(account.uid);
                if (in != null) {
                    JSONObject entered = KRoomEndpoints.find(backend, "rid", in.rid);
                    user.put("room_status", 1).put("ktv_info", new JSONObject().put("rid", in.rid)
                            .put("rname", entered == null ? "" : entered.optString("rname")));
                }
                return ApiServer.Response.json(RankEndpoints.status(200, "ok").put("response_data", user));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("User.setBriefInfo", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            String nick = request.param("nick");
            if (account == null) {
                return ApiServer.Response.json(RankEndpoints.status(401, "not logged in"));
            }
            if (nick == null || nick.trim().isEmpty()) {
                return ApiServer.Response.json(RankEndpoints.status(400, "empty nickname"));
            }
            account.nickname = nick.trim();
            return ApiServer.Response.json(RankEndpoints.status(200, "ok"));
        });
        server.route("Feedback.submit", request -> ApiServer.answer(() -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            String content = request.param("content") == null ? "" : request.param("content").trim();
            if (account == null) {
                return ApiServer.failure(401, "not logged in");
            }
            if (content.isEmpty()) {
                return ApiServer.failure(400, "empty feedback");
            }
            backend.list("feedbacks").add(new JSONObject().put("uid", account.uid).put("content", content));
            return ApiServer.success(true);
        }));
        server.route("UserLabel.get", request -> {
            try {
                return ApiServer.Response.json(ApiServer.success(new JSONObject()
                        .put("tags", new org.json.JSONArray(backend.list("userLabels")))));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** How many gifts a user received: the sends to it that WorkListEndpoints.record keeps. */
    static int giftsReceived(Backend backend, int uid) {
        int gifts = 0;
        for (Object o : WorkListEndpoints.snapshot(backend.list("received_gifts"))) {
            int[] send = (int[]) o;
            gifts += send[1] == uid ? send[3] : 0;
        }
        return gifts;
    }

    /** A user's fans: the users whose follow lists (FollowEndpoints) hold it. */
    static int fans(Backend backend, int uid) {
        int fans = 0;
        for (Backend.Account other : backend.accounts()) {
            fans += backend.list("follows:" + other.uid).contains(uid) ? 1 : 0;
        }
        return fans;
    }
}
