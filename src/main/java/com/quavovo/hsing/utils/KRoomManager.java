package com.quavovo.hsing.utils;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KRoom;

import net.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.ApiConfig;

/**
 * Looks K rooms up on the server: a room by its id, or the user's own room. Each answer goes to
 * every registered callback with the id asked for (0 for the own room) and the rooms found.
 */
public final class KRoomManager implements HttpClient.ApiCallback {

    public interface KRoomCallback {
        void onRoomListLoaded(boolean success, int id, ArrayList<KRoom> result);
    }

    private static final KRoomManager INSTANCE = new KRoomManager();

    private final List<KRoomCallback> callbacks = new CopyOnWriteArrayList<>();
    private String lastRid;
    private boolean lastDetail;
    private boolean lastFresh;

    private KRoomManager() {
    }

    public static KRoomManager getInstance() {
        return INSTANCE;
    }

    public void addRoomListCallback(KRoomCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Looks up the signed-in user's own room. */
    public void requestMyRoom() {
        lastRid = null;
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        HttpClient.request(ApiConfig.baseUrl, "Kroom.getMyRoom", HttpClient.HttpMethod.GET, params, this, 0, 0);
    }

    /** Looks up a room by its id. */
    public void requestRoom(String rid, boolean detail, boolean fresh) {
        lastRid = rid;
        lastDetail = detail;
        lastFresh = fresh;
        HashMap<String, Object> params = new HashMap<>();
        params.put("rid", rid);
        int id;
        try {
            id = Integer.parseInt(rid);
        } catch (NumberFormatException e) {
            id = 0;
        }
        HttpClient.request(ApiConfig.baseUrl, "Kroom.getRoomInfo", HttpClient.HttpMethod.GET, params, this, 0, id);
    }

    /** Asks again for the last room asked for, or for the own room. */
    public void reload() {
        if (lastRid == null) {
            requestMyRoom();
        } else {
            requestRoom(lastRid, lastDetail, lastFresh);
        }
    }

    @Override
    public void onResult(int status, String result, int requestId, Object extra) {
        int id = (Integer) extra;
        ArrayList<KRoom> rooms = new ArrayList<>();
        boolean success = false;
        if (status == HttpURLConnection.HTTP_OK && result != null) {
            try {
                JSONObject json = new JSONObject(result);
                JSONObject data = json.optJSONObject("response_data");
                if (data != null) {
                    JSONArray list = data.optJSONArray("list");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        rooms.add(KRoom.parseToKRoom(list.getJSONObject(i)));
                    }
                    success = true;
                }
            } catch (JSONException e) {
                success = false;
            }
        }
        // The own room is asked for without an id: its answer carries the room's id.
        if (id == 0 && !rooms.isEmpty()) {
            id = rooms.get(0).rid;
        }
        for (KRoomCallback callback : callbacks) {
            callback.onRoomListLoaded(success, id, rooms);
        }
    }
}
