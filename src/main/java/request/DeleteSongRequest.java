/*
 * Sends one delete request for a work, with the user's uid and token, and turns the server's
 * answer into an event on the bus. The instance is its own callback, so the work id and mode it
 * was built with are what the event reports.
 */
package request;

import com.quavovo.hsing.HSingApplication;

import net.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.HashMap;

import app.event.EventBus;
import app.util.ApiConfig;
import app.util.JsonUtils;

/**
 * Asks the server to delete one of the user's works (mode: 2 for a chorus work) and posts the
 * answer as event 211: arg1 the work, success when it was deleted.
 */
public final class DeleteSongRequest implements HttpClient.ApiCallback {

    private final int songId;
    private final int mode;

    public DeleteSongRequest(int songId, int mode) {
        this.songId = songId;
        this.mode = mode;
    }

    public void send() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("song_id", songId);
        params.put("mode", mode);
        // 211 is passed as the request id and is also the id of the posted event.
        HttpClient.request(ApiConfig.baseUrl, "SongFriends.delete", HttpClient.HttpMethod.POST, params, this, 211, null);
    }

    @Override
    public void onResult(int status, String result, int requestId, Object extra) {
        EventBus.EventMessage msg = new EventBus.EventMessage(211);
        msg.arg1 = songId;
        // Status 0 means no answer came, and it is flagged as a timeout.
        msg.timeout = status == 0;
        // Success needs HTTP 200, a body, and JSON that JsonUtils accepts as a success. A body
        // that can't be parsed counts as not deleted.
        if (status == HttpURLConnection.HTTP_OK && result != null) {
            try {
                msg.success = JsonUtils.isSuccess(new JSONObject(result));
            } catch (JSONException e) {
                msg.success = false;
            }
        }
        // failed is always the opposite of success, so listeners can test either one.
        msg.failed = !msg.success;
        EventBus.getInstance().post(msg);
    }
}
