/*
 * Stands in for the calls of the app's HTTP API server about the award for turning on
 * notifications. The award on offer is the Backend list "push_award" (its first entry,
 * {"name", "numStr"}); "Push.queryAward" tells whether one is on offer and which, "Push.getAward"
 * hands it out once to each signed-in user (the list "push_award_given" remembers their uids).
 */
package hsingserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class PushEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Push.queryAward", request -> answer(offer(backend)));
        server.route("Push.getAward", request -> {
            JSONObject award = offer(backend);
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            List<Object> given = backend.list("push_award_given");
            synchronized (given) {
                if (award == null || account == null || given.contains(account.uid)) {
                    return answer(null);
                }
                given.add(account.uid);
            }
            return answer(award);
        });
    }

    private static JSONObject offer(Backend backend) {
        List<Object> offers = backend.list("push_award");
        synchronized (offers) {
            return offers.isEmpty() ? null : (JSONObject) offers.get(0);
        }
    }

    /** {"ret": whether an award is on offer (or was given), "award": it}. */
    private static ApiServer.Response answer(JSONObject award) {
        try {
            JSONObject data = new JSONObject().put("ret", award != null);
            if (award != null) {
                data.put("award", award);
            }
            return ApiServer.Response.json(ApiServer.success(data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
