package app.util;

import com.google.gson.Gson;
import com.quavovo.hsing.model.RedEnvelopeUserRecordResponse;

import net.HttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.event.EventBus;

/**
 * Loads the red-envelope records from the server: a page of the user's own (by the room kind they
 * were sent in) or all of one room's. The answer is posted as event 411, with success and the
 * RedEnvelopeUserRecordResponse as its data.
 */
public final class RedEnvelopeService {
    private static final RedEnvelopeService INSTANCE = new RedEnvelopeService();

    /** The last page of records loaded; null until one loads or after resetData. */
    private volatile RedEnvelopeUserRecordResponse records;

    public static RedEnvelopeService getInstance() {
        return INSTANCE;
    }

    /** Loads the signed-in user's first page of records again. */
    public void requestData() {
        open();
    }

    /** Forgets the records loaded so far. */
    public void resetData() {
        records = null;
    }

    /** Starts the service for the signed-in user: their first page of red-envelope records is loaded. */
    public void open() {
        requestRecords(0, 0, 20);
    }

    public void requestRecords(int fromType, int offset, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserInfo().uid);
        params.put("type", fromType);
        params.put("offset", offset);
        params.put("count", count);
        request("RedEnvelope.userRecords", params);
    }

    /** The first page of the records of the user given (a work's singer). */
    public void query(int uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", 0);
        params.put("offset", 0);
        params.put("count", 20);
        request("RedEnvelope.userRecords", params);
    }

    public void requestRoomRecords(int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("rid", roomId);
        request("RedEnvelope.roomRecords", params);
    }

    private void request(String action, Map<String, Object> params) {
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(411);
            try {
                JSONObject data = new JSONObject(result).getJSONObject("response_data");
                records = new Gson().fromJson(data.toString(), RedEnvelopeUserRecordResponse.class);
                message.data = records;
                message.success = true;
            } catch (Exception e) {
                message.success = false;
            }
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
