/*
 * Sends the owner's agree or refuse answer for one clan join request, with the current user's uid
 * and token, and turns the server's JSON reply into one event on the EventBus. The singleton keeps
 * no state between calls, so answers to several notices can be in flight at once; a screen matches
 * each event to its notice only by targetId.
 */
package common;

import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.event.EventBus;
import app.util.ApiConfig;
import net.HttpClient;

/**
 * Answers a request to join a clan ("Clan.handleJoinRequest"); the server's answer is posted as
 * event 6822: success, targetId (the notice's id), answerText (the answer kept on the notice) and
 * message (a text for the user).
 */
public class ClanJoinManager {
    private static final ClanJoinManager INSTANCE = new ClanJoinManager();

    public static ClanJoinManager getInstance() {
        return INSTANCE;
    }

    public void handleJoinRequest(int msgId, int clanId, int applyUid, boolean agree) {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.getUid());
        params.put("token", app.getToken());
        params.put("msg_id", msgId);
        params.put("clan_id", clanId);
        params.put("apply_uid", applyUid);
        params.put("agree", agree ? 1 : 0);
        // The callback posts the event whatever happens: an empty or unparsable reply leaves
        // answer null, so success is false and both texts are empty.
        HttpClient.request(ApiConfig.baseUrl, "Clan.handleJoinRequest", HttpClient.HttpMethod.POST, params, (statusCode, result, requestId, extra) -> {
            JSONObject answer = null;
            try {
                answer = result != null ? new JSONObject(result) : null;
            } catch (Exception ignored) {
            }
            EventBus.EventMessage message = new EventBus.EventMessage(6822);
            // Only a rescode of 200 counts as success; a reply without rescode reads as 0 and
            // fails.
            message.success = answer != null && answer.optInt("rescode") == 200;
            message.targetId = msgId;
            message.message = answer != null ? answer.optString("message") : "";
            JSONObject data = answer != null ? answer.optJSONObject("response_data") : null;
            // Without a response_data object the answer text is empty rather than null.
            message.answerText = data != null ? data.optString("answer") : "";
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
