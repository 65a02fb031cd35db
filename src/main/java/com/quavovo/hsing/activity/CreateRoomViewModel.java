/*
 * Sends the create-room request and exposes its outcome as two LiveData streams for the screen to
 * observe. createRoom posts the uid, token and name. The reply then sets exactly one of the two
 * values, a room or a failure message.
 */
package com.quavovo.hsing.activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.HSingApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import net.HttpClient;

/**
 * Creates the user's own karaoke room ("Kroom.createRoom") and holds the answer: the created room
 * (with "rid" and "rname"), or the server's message when it refuses.
 */
public class CreateRoomViewModel extends ViewModel {
    /**
     * Read-only views of these fields are handed out, so only this class sets them.
     */
    private final MutableLiveData<JSONObject> createdRoom = new MutableLiveData<>();
    private final MutableLiveData<String> failure = new MutableLiveData<>();

    public LiveData<JSONObject> getCreatedRoom() {
        return createdRoom;
    }

    public LiveData<String> getFailure() {
        return failure;
    }

    /**
     * Each call sends a new request. Nothing stops repeat taps from sending several.
     */
    public void createRoom(String name) {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.getUid());
        params.put("token", app.getToken());
        params.put("rname", name);
        HttpClient.request(ApiConfig.baseUrl, "Kroom.createRoom", HttpClient.HttpMethod.POST, params, (code, result, requestId, extra) -> {
            JSONObject answer = null;
            try {
                answer = result != null ? new JSONObject(result) : null;
            } catch (Exception ignored) {
            }
            JSONObject data = answer != null ? answer.optJSONObject("response_data") : null;
            JSONArray list = data != null ? data.optJSONArray("list") : null;
            // Success means response_data.list holds an object at index 0, which becomes the
            // created room. Anything else, such as an empty list, no body or bad JSON, counts as a
            // refusal.
            if (list != null && list.optJSONObject(0) != null) {
                createdRoom.setValue(list.optJSONObject(0));
            } else {
                JSONObject status = answer != null ? answer.optJSONObject("response_status") : null;
                // Uses response_status.message when present, otherwise an empty string.
                failure.setValue(status != null ? status.optString("message") : "");
            }
        }, 0, null);
    }
}
