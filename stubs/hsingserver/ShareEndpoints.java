/*
 * Stands in for the share calls of the app's HTTP API server: "share.uploadImg" keeps the picture
 * that a signed-in user shares (the app sends its bytes as the multipart file "img") in the
 * Backend list "share_images" ({"id", "uid", "size"}) and answers its new id and address, from
 * which the app builds the link it shares.
 */
package hsingserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class ShareEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("share.uploadImg", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            byte[] img = request.files.get("img");
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not signed in"));
                }
                if (img == null || img.length == 0) {
                    return ApiServer.Response.json(ApiServer.failure(400, "no picture"));
                }
                List<Object> images = backend.list("share_images");
                int id;
                synchronized (images) {
                    id = images.size() + 1;
                    images.add(new JSONObject().put("id", id).put("uid", account.uid).put("size", img.length));
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("id", id)
                        .put("url", "share/img/" + id + ".png")));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
