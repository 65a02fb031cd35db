package com.quavovo.hsing.utils;

import android.widget.Toast;

import com.quavovo.hsing.HSingApplication;

import app.event.EventBus;
import app.util.ApiConfig;

import java.net.HttpURLConnection;
import java.util.HashMap;

import net.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/** The K room's news shown to the user in the room. */
public class RoomEventSource {

    /** A screen of the K room that hears the room's news. */
    public interface RoomEventListener {
    }

    private static final RoomEventSource sInstance = new RoomEventSource();

    public static RoomEventSource getInstance() {
        return sInstance;
    }

    /** Whether the room's news runs: while this client is in a K room. */
    public boolean isActive() {
        return gm.RoomManager.getInstance().isInRoom();
    }

    private volatile long pkTicketEnd;

    /** Starts the host's PK ticket countdown again: the next free ticket comes in seconds. */
    public void startPkTicketCountdown(int seconds) {
        pkTicketEnd = System.currentTimeMillis() + seconds * 1000L;
    }

    /** Asks the room's management info (admins, VIPs, singers, counts): event 6144 for the room. */
    public void requestManageInfo(int rid) {
        request("Kroom.getManageInfo", rid, 6144);
    }

    /** Mutes the room: event 6135 for the room. */
    public void mute(int rid) {
        request("Kroom.mute", rid, 6135);
    }

    /** Unmutes the room: event 6136 for the room. */
    public void unmute(int rid) {
        request("Kroom.unmute", rid, 6136);
    }

    /** Closes the room: event 6107 for the room. */
    public void close(int rid) {
        request("Kroom.close", rid, 6107);
    }

    /** Asks the server and posts its answer as event what: the room id (extra), success and the answer's data. */
    private void request(String action, int rid, int what) {
        HSingApplication app = HSingApplication.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", app.getUid());
        params.put("token", app.getToken());
        params.put("rid", rid);
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage msg = new EventBus.EventMessage(what);
            msg.extra = extra;
            if (status == HttpURLConnection.HTTP_OK && result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject state = json.optJSONObject("response_status");
                    msg.success = state != null && state.optInt("code") == 0;
                    msg.data = json.optJSONObject("response_data");
                } catch (JSONException e) {
                    msg.success = false;
                }
            }
            EventBus.getInstance().post(msg);
        }, what, rid);
    }

    /** Shows a message of the room (a song's report, ...). */
    public void showMessage(String message) {
        Toast.makeText(HSingApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
