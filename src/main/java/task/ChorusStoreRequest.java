/*
 * Builds a POST to Chorus.store from the application's uid and token plus the song id, description
 * and privacy fixed at construction, and reports each answer as one event 230 on the app's event
 * bus.
 */
package task;

import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.event.EventBus;
import app.util.ApiConfig;
import net.HttpClient;

/**
 * Stores a chorus (its song) among the user's works with a description, private (1) or public
 * (0). The answer is posted as event 230: success, the server's code as result and its message.
 */
public class ChorusStoreRequest {
    public static final int EVENT_CHORUS_STORED = 230;

    private final int songId;
    private final String desc;
    private final int privacy;

    public ChorusStoreRequest(int songId, String desc, int privacy) {
        this.songId = songId;
        this.desc = desc;
        this.privacy = privacy;
    }

    public void send() {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("song_id", songId);
        params.put("desc", desc);
        params.put("privacy", privacy);
        HttpClient.request(ApiConfig.BASE_URL, "Chorus.store", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(EVENT_CHORUS_STORED);
            try {
                JSONObject json = new JSONObject(result);
                JSONObject answer = json.optJSONObject("response_status");
                // Success follows the HTTP status alone, and the server's code goes to result:
                // with status 200 and response_status {"code":5,"message":"x"}, the event has
                // success true, result 5 and message "x".
                message.success = status == 200;
                message.result = answer != null ? answer.optInt("code") : 0;
                message.message = answer != null ? answer.optString("message", null) : null;
            } catch (Exception e) {
                // A body that is not JSON ends as a failure, with result and message left unset.
                message.success = false;
            }
            // Posted outside the try, so every answer yields exactly one event.
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
