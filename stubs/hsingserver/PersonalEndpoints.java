/*
 * Stands in for the personal-page calls of the app's HTTP API server: a user's rank record. The
 * record is computed from the Backend: the account (nick), its published works (list "works") and
 * its honors (list "honors:<uid>", each {"title", "name", "color", "new"}), grouped by title.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PersonalEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Rank.getRankRecord", request -> {
            Backend.Account account = backend.findByUid(request.intParam("uid", 0));
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(404, "no such user"));
                }
                int works = 0;
                for (Object work : snapshot(backend.list("works"))) {
                    if (((JSONObject) work).optInt("uid") == account.uid) {
                        works++;
                    }
                }
                List<Object> honors = snapshot(backend.list("honors:" + account.uid));
                Map<String, JSONObject> groups = new LinkedHashMap<>();
                int newHonors = 0;
                for (Object entry : honors) {
                    JSONObject honor = (JSONObject) entry;
                    JSONObject group = groups.get(honor.optString("title"));
                    if (group == null) {
                        group = new JSONObject().put("title", honor.optString("title")).put("color", honor.optInt("color")).put("list", new JSONArray());
                        groups.put(honor.optString("title"), group);
                    }
                    group.getJSONArray("list").put(honor.optString("name"));
                    if (honor.optBoolean("new")) {
                        newHonors++;
                    }
                }
                JSONObject record = new JSONObject()
                        .put("all_list", new JSONArray(groups.values()))
                        .put("honor_list_num", honors.size())
                        .put("honor", new JSONObject().put("num", honors.size()).put("new", newHonors))
                        .put("works", new JSONObject().put("num", works).put("new", 0))
                        .put("anchor", new JSONObject().put("num", 0).put("new", 0))
                        .put("other", new JSONObject().put("num", 0).put("new", 0))
                        .put("live_achor", false)
                        .put("user_info", new JSONObject().put("uid", account.uid).put("nick", account.nickname).put("avatar", ""));
                return ApiServer.Response.json(ApiServer.success(record));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
