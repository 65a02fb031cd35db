/*
 * Stands in for the follow calls of the app's HTTP API server: "User.focus" and "User.cancelFocus"
 * make the signed-in user follow or stop following user tid. Who follows whom is the Backend list
 * "follows:<uid>" (the uids that uid follows); the answer carries the followed user's follower
 * count ("fans_num"), counted over those lists.
 */
package hsingserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class FollowEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("User.focus", request -> change(backend, request, true));
        server.route("User.cancelFocus", request -> change(backend, request, false));
    }

    private static ApiServer.Response change(Backend backend, ApiServer.Request request, boolean follow) {
        Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
        int target = request.intParam("tid", 0);
        try {
            if (account == null) {
                return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
            }
            if (backend.findByUid(target) == null || target == account.uid) {
                return ApiServer.Response.json(ApiServer.failure(400, "no such user"));
            }
            List<Object> follows = backend.list("follows:" + account.uid);
            synchronized (follows) {
                follows.remove((Object) target);
                if (follow) {
                    follows.add(target);
                }
            }
            int fans = 0;
            for (Backend.Account other : backend.accounts()) {
                List<Object> theirs = backend.list("follows:" + other.uid);
                synchronized (theirs) {
                    if (theirs.contains(target)) {
                        fans++;
                    }
                }
            }
            return ApiServer.Response.json(ApiServer.success(new JSONObject().put("fans_num", fans)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
