/*
 * Stands in for the resource call of the app's HTTP API server: the resources the app downloads
 * ahead (the world boss's art, the batch-send gift art). Each group is the Backend's list
 * "resources:boss" / "resources:batch_send_gift", each entry {"preview_img", "resource_url"}.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class ResourceEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Resource.getResource", request -> {
            try {
                JSONObject data = new JSONObject()
                        .put("boss", group(backend.list("resources:boss")))
                        .put("batch_send_gift", group(backend.list("resources:batch_send_gift")));
                return ApiServer.Response.json(ApiServer.success(data));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static JSONObject group(List<Object> list) throws JSONException {
        synchronized (list) {
            return new JSONObject().put("list", new JSONArray(list));
        }
    }
}
