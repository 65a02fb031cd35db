/*
 * Stands in for the anti-brush check of the app's HTTP API server: the server shows a code in the
 * check's image for a target, and "Verify.checkCode" takes the code that the signed-in user typed
 * for that target ("target_id", "code"). The code shown for each target is the Backend list
 * "verify:<target>" (its last entry; issue adds one); a right code is used up, a wrong one refused.
 */
package hsingserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class VerifyEndpoints implements ApiServer.Endpoints {

    /** Shows a new code in the check's image for the target. */
    public static void issue(Backend backend, String targetId, String code) {
        backend.list("verify:" + targetId).add(code);
    }

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Verify.checkCode", request -> {
            try {
                if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                List<Object> codes = backend.list("verify:" + request.param("target_id"));
                synchronized (codes) {
                    if (codes.isEmpty() || !codes.get(codes.size() - 1).equals(request.param("code"))) {
                        return ApiServer.Response.json(ApiServer.failure(400, "wrong code"));
                    }
                    codes.clear();
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("passed", true)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
