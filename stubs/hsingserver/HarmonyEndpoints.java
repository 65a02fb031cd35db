/*
 * Stands in for the harmony calls of the app's HTTP API server (Harmony.*): a work's harmony takes
 * (the Backend list "harmonies:<sid>": id, uid, sid, stime, picked), a page of them newest first
 * with their singers and praise counts, and praising and unpraising one ("harmony_praises:<id>",
 * the uids of those who praised it).
 */
package hsingserver;

import static hsingserver.ApiServer.ok;
import static hsingserver.ApiServer.refused;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class HarmonyEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Harmony.getList", request -> {
            int sid = request.intParam("sid", 0);
            List<JSONObject> harmonies = harmonies(backend, sid);
            int size = request.intParam("size", 20);
            int from = request.intParam("page", 0) * size;
            int uid = request.intParam("uid", 0);
            JSONArray page = new JSONArray();
            for (int i = harmonies.size() - 1 - from; i >= 0 && i > harmonies.size() - 1 - from - size; i--) {
                page.put(answer(backend, harmonies.get(i), uid));
            }
            return ok(page);
        });
        server.route("Harmony.praise", request -> praise(backend, request, true));
        server.route("Harmony.unpraise", request -> praise(backend, request, false));
    }

    private static ApiServer.Response praise(Backend backend, ApiServer.Request request, boolean praise) throws JSONException {
        int uid = request.intParam("uid", 0);
        if (backend.findByUid(uid) == null) {
            return refused(404, "no such user");
        }
        int sid = request.intParam("sid", 0);
        int hid = request.intParam("hid", 0);
        if (find(harmonies(backend, sid), hid) == null) {
            return refused(404, "no such harmony");
        }
        List<Object> praises = backend.list("harmony_praises:" + hid);
        synchronized (praises) {
            if (praise && !praises.contains(uid)) {
                praises.add(uid);
            } else if (!praise) {
                praises.remove(Integer.valueOf(uid));
            }
        }
        return ok(new JSONObject().put("ret", 0).put("sid", sid));
    }

    private static JSONObject answer(Backend backend, JSONObject harmony, int uid) throws JSONException {
        List<Object> praises = backend.list("harmony_praises:" + harmony.optInt("id"));
        Backend.Account singer = backend.findByUid(harmony.optInt("uid"));
        return new JSONObject().put("id", harmony.optInt("id")).put("uid", harmony.optInt("uid"))
                .put("sid", harmony.optInt("sid")).put("stime", harmony.optLong("stime"))
                .put("picked", harmony.optInt("picked")).put("praised", praises.contains(uid) ? 1 : 0)
                .put("praisednum", praises.size())
                .put("userInfo", new JSONObject().put("uid", harmony.optInt("uid"))
                        .put("nick", singer == null ? "" : singer.nickname));
    }

    private static List<JSONObject> harmonies(Backend backend, int sid) {
        List<Object> list = backend.list("harmonies:" + sid);
        List<JSONObject> harmonies = new ArrayList<>();
        synchronized (list) {
            for (Object o : list) {
                harmonies.add((JSONObject) o);
            }
        }
        return harmonies;
    }

    private static JSONObject find(List<JSONObject> harmonies, int hid) {
        for (JSONObject harmony : harmonies) {
            if (harmony.optInt("id") == hid) {
                return harmony;
            }
        }
        return null;
    }
}
