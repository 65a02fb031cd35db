/*
 * Stands in for the clan calls of the app's HTTP API server: a clan owner's answer to a request to
 * join, and a clan's members. Agreeing adds the applicant to the Backend's list "clan_members"
 * ({"clan_id", "uid"}); refused when the caller is not signed in, or when the request was answered
 * already. The members are those of the list, in the order they joined. "Clan.getList" lists the
 * clans (list "clans", {"fid", "familyName", "avatar"}) for the clan tab: the signed-in user's own
 * first (user_status 2), then the others by members, most first; each with its members counted.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class ClanEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Clan.getMembers", request -> {
            int clanId = request.intParam("clan_id", 0);
            JSONArray list = new JSONArray();
            for (Object o : WorkListEndpoints.snapshot(backend.list("clan_members"))) {
                Backend.Account member = ((JSONObject) o).optInt("clan_id") == clanId ? backend.findByUid(((JSONObject) o).optInt("uid")) : null;
                if (member != null) {
                    list.put(new JSONObject().put("uid", member.uid).put("nick", member.nickname));
                }
            }
            return ApiServer.ok(new JSONObject().put("list", list));
        });
        server.route("Clan.handleJoinRequest", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                return ApiServer.Response.json(RankEndpoints.status(401, "not logged in"));
            }
            int msgId = request.intParam("msg_id", 0);
            boolean agree = request.intParam("agree", 0) == 1;
            try {
                synchronized (backend) {
                    for (Object o : new ArrayList<>(backend.list("clan_join_answers"))) {
                        if (((JSONObject) o).optInt("msg_id") == msgId) {
                            return ApiServer.Response.json(RankEndpoints.status(409, "already answered"));
                        }
                    }
                    String answer = agree ? "agreed" : "rejected";
                    backend.list("clan_join_answers").add(new JSONObject().put("msg_id", msgId).put("answer", answer));
                    if (agree) {
                        backend.list("clan_members").add(new JSONObject()
                                .put("clan_id", request.intParam("clan_id", 0)).put("uid", request.intParam("apply_uid", 0)));
                    }
                    return ApiServer.Response.json(RankEndpoints.status(200, answer)
                            .put("response_data", new JSONObject().put("answer", answer)));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Clan.getList", request -> ApiServer.answer(() -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                return ApiServer.failure(401, "not logged in");
            }
            java.util.List<JSONObject> clans = new ArrayList<>();
            for (Object o : WorkListEndpoints.snapshot(backend.list("clans"))) {
                JSONObject clan = new JSONObject(o.toString()).put("memberNum", 0).put("user_status", 0);
                for (Object m : WorkListEndpoints.snapshot(backend.list("clan_members"))) {
                    if (((JSONObject) m).optInt("clan_id") == clan.optInt("fid")) {
                        clan.put("memberNum", clan.optInt("memberNum") + 1);
                        clan.put("user_status", ((JSONObject) m).optInt("uid") == account.uid ? 2 : clan.optInt("user_status"));
                    }
                }
                clans.add(clan);
            }
            clans.sort((a, b) -> a.optInt("user_status") != b.optInt("user_status")
                    ? b.optInt("user_status") - a.optInt("user_status") : b.optInt("memberNum") - a.optInt("memberNum"));
            return ApiServer.success(new JSONObject().put("list", new JSONArray(clans)));
        }));
    }
}
