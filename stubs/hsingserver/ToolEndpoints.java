/*
 * Stands in for the calls of the app's HTTP API server that the network test screen makes: a page
 * of entries (the registered users, ten a page), an echo of the POST parameters, and an upload
 * whose size is answered. Answers carry "response_data" as the app's MidaVanBean reads it.
 * "Tools.uploadPing" keeps the ping report that the app sends back for a ping request of the IM
 * service (its "sn" and the "ping" text) in the Backend list "pings" ({"uid", "sn", "ping"}).
 * "Tools.getH5Dialogs" lists the H5 dialogs configured for the screen named by "room" (the
 * Backend list "h5_dialogs:<room>", each an H5Config object).
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ToolEndpoints implements ApiServer.Endpoints {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Test.getPage", request -> {
            List<Backend.Account> accounts = new ArrayList<>(backend.accounts());
            accounts.sort(Comparator.comparingInt(a -> a.uid));
            int from = Math.max(0, request.intParam("page", 0)) * PAGE_SIZE;
            try {
                JSONArray list = new JSONArray();
                for (int i = from; i < Math.min(accounts.size(), from + PAGE_SIZE); i++) {
                    list.put(accounts.get(i).nickname);
                }
                JSONObject data = new JSONObject().put("list", list).put("total", accounts.size());
                return ApiServer.Response.json(new JSONObject().put("response_data", data));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Test.getSelfCp", request -> {
            try {
                String echo = request.param("param1") + "," + request.param("param2") + "," + request.param("param3");
                return ApiServer.Response.json(new JSONObject().put("response_data", echo));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Tools.uploadPing", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                backend.list("pings").add(new JSONObject().put("uid", account.uid)
                        .put("sn", request.intParam("sn", 0)).put("ping", request.param("ping")));
                return ApiServer.Response.json(ApiServer.success(true));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Tools.getH5Dialogs", request ->
                ApiServer.ok(new JSONObject().put("list", new JSONArray(new ArrayList<>(backend.list("h5_dialogs:" + request.param("room")))))));
        server.route("Test.upload", request -> {
            try {
                String length = request.header("content-length");
                return ApiServer.Response.json(new JSONObject().put("response_data", (length != null ? length : "0") + " bytes"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
