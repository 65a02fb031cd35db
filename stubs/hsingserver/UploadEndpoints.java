/*
 * Stands in for the upload-token calls of the app's HTTP API server: for a signed-in user it
 * names the cloud storage's host (CloudStorage), a new key per file, and the authorizations of
 * each file's init, part and fin steps. "Upload.getTokens" gives "count" files (UCloudFilesManager),
 * "Upload.getVideoTokens" a cover and a video (UCloudUploadManager).
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public final class UploadEndpoints implements ApiServer.Endpoints {
    private final AtomicInteger seq = new AtomicInteger(1);

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Upload.getTokens", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not signed in"));
                }
                int seqId = seq.getAndIncrement();
                JSONArray files = new JSONArray();
                for (int i = 0; i < Math.max(1, request.intParam("count", 1)); i++) {
                    files.put(fileInfo("moment/" + account.uid + "/" + seqId + "-" + i));
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("files", files).put("seqId", seqId)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Upload.getVideoTokens", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not signed in"));
                }
                int seqId = seq.getAndIncrement();
                String prefix = "video/" + account.uid + "/" + seqId;
                return ApiServer.Response.json(ApiServer.success(new JSONObject()
                        .put("imageInfo", fileInfo(prefix + ".jpg"))
                        .put("videoInfo", fileInfo(prefix + ".mp4"))
                        .put("seqId", seqId)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static JSONObject fileInfo(String key) throws JSONException {
        CloudStorage storage = CloudStorage.get();
        return new JSONObject().put("host", storage.host()).put("key", key)
                .put("init", storage.grant(key, "init"))
                .put("part", storage.grant(key, "part"))
                .put("fin", storage.grant(key, "fin"));
    }
}
