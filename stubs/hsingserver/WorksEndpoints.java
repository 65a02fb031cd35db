/*
 * Stands in for the publishing call of the app's HTTP API server (Works.publish): a recorded work,
 * with its description, topics ("#a#b") and privacy, is kept in the Backend list "works" for the
 * signed-in user, and its new id is answered. A draft (draft=1) is kept too but not as published.
 */
package hsingserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public final class WorksEndpoints implements ApiServer.Endpoints {
    private final AtomicInteger nextId = new AtomicInteger(1000);

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Works.publish", request -> {
            try {
                Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
                if (user == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                int id = nextId.getAndIncrement();
                JSONObject work = new JSONObject().put("id", id).put("uid", user.uid)
                        .put("song_id", request.intParam("song_id", 0)).put("mid", request.intParam("music_id", 0))
                        .put("time_span", nonNull(request.param("time_span"))).put("desc", nonNull(request.param("desc")))
                        .put("topics", nonNull(request.param("topic"))).put("score", nonNull(request.param("score")))
                        .put("privacy", request.intParam("privacy", 0)).put("published", request.intParam("draft", 0) == 0);
                backend.list("works").add(work);
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("id", id)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
