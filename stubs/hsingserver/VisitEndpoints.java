/*
 * Stands in for the visit-record calls of the app's HTTP API server: who visited the signed-in
 * user's page. The visits are the Backend list "visits:<uid>", each {"uid": visitor, "visit_time":
 * seconds}; the counter and the pages are computed from it and the request.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class VisitEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        // The visits since lastReadTime ("daily"), all of them ("total") and the latest one's time.
        server.route("UserVisit.getCounter", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                long lastRead = parseLong(request.param("lastReadTime"));
                List<JSONObject> visits = visits(backend, account.uid);
                int daily = 0;
                long lastTime = lastRead;
                for (JSONObject visit : visits) {
                    long time = visit.optLong("visit_time");
                    if (time > lastRead) {
                        daily++;
                    }
                    lastTime = Math.max(lastTime, time);
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject()
                        .put("daily", daily).put("total", visits.size()).put("lastTime", lastTime)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        // One page of visits, newest first, with the visitors' profiles.
        server.route("UserVisit.getList", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                List<JSONObject> visits = visits(backend, account.uid);
                int start = Math.max(0, request.intParam("start", 0));
                int end = Math.min(visits.size(), start + Math.max(0, request.intParam("length", 20)));
                JSONArray logs = new JSONArray();
                JSONArray users = new JSONArray();
                for (int i = start; i < end; i++) {
                    JSONObject visit = visits.get(i);
                    logs.put(new JSONObject().put("uid", visit.optInt("uid")).put("visit_time", visit.optLong("visit_time")));
                    Backend.Account visitor = backend.findByUid(visit.optInt("uid"));
                    if (visitor != null) {
                        users.put(new JSONObject().put("uid", visitor.uid).put("nick", visitor.nickname));
                    }
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject()
                        .put("hasNext", end < visits.size() ? 1 : 0).put("visitLogs", logs).put("users", users)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static List<JSONObject> visits(Backend backend, int uid) {
        List<Object> list = backend.list("visits:" + uid);
        List<JSONObject> visits = new ArrayList<>();
        synchronized (list) {
            for (Object entry : list) {
                visits.add((JSONObject) entry);
            }
        }
        visits.sort(Comparator.comparingLong((JSONObject v) -> v.optLong("visit_time")).reversed());
        return visits;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
