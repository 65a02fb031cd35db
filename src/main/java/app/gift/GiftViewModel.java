/*
 * A ViewModel that holds two LiveData values for a room screen and its gift panels, and makes two
 * server calls. loadNoticeConfig fetches the announcement settings and publishes them only when
 * the answer parses, so a failure keeps the last good value. announceSendGift posts a send record
 * and ignores the answer. Both calls carry the current uid and token from the application.
 */
package app.gift;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.room.kroom.bean.RoomNoticeConfig;
import com.quavovo.hsing.room.live.bean.GiftRepeatData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import net.HttpClient;

/**
 * Shared by a room screen and its gift panels: the gift chosen for combo (repeat) sending, which
 * goes back to null when the combo ends, and the room's announcement settings, read from the
 * server; announceSendGift asks the server to announce a run of sends.
 */
public class GiftViewModel extends ViewModel {

    /**
     * Holds the gift of the running combo; a null value means no combo is running.
     */
    private final MutableLiveData<GiftRepeatData> repeatData = new MutableLiveData<>();
    private final MutableLiveData<RoomNoticeConfig> noticeConfig = new MutableLiveData<>();

    public MutableLiveData<GiftRepeatData> getRepeatData() {
        return repeatData;
    }

    public MutableLiveData<RoomNoticeConfig> getNoticeConfig() {
        return noticeConfig;
    }

    /**
     * repeatCount is not read. Clearing goes through setValue, which LiveData allows only on the
     * main thread.
     */
    public void onRepeatEnd(int repeatCount) {
        repeatData.setValue(null);
    }

    public void loadNoticeConfig() {
        HttpClient.request(ApiConfig.BASE_URL, "Room.getNoticeConfig", HttpClient.HttpMethod.GET, commonParams(),
                (status, result, requestId, extra) -> {
                    // On a failed or unreadable answer nothing is set, so observers keep the
                    // previous config.
                    RoomNoticeConfig config = parse(status, result);
                    if (config != null) {
                        noticeConfig.setValue(config);
                    }
                }, 0, null);
    }

    /**
     * Fire and forget: with a null callback the caller learns nothing about success, and a failed
     * announce is not retried.
     */
    public void announceSendGift(int type, int roomId, int fromUid, int toUid, int price, int giftId, int count,
                                 String session, String extra) {
        Map<String, Object> params = commonParams();
        params.put("type", type);
        params.put("room_id", roomId);
        params.put("from_uid", fromUid);
        params.put("to_uid", toUid);
        params.put("price", price);
        params.put("gift_id", giftId);
        params.put("count", count);
        // session and extra are left out of the request when null, rather than sent as empty
        // values.
        if (session != null) {
            params.put("session", session);
        }
        if (extra != null) {
            params.put("extra", extra);
        }
        HttpClient.request(ApiConfig.BASE_URL, "Room.announceSendGift", HttpClient.HttpMethod.POST, params, null, 0, null);
    }

    /**
     * The uid and token are read anew on every call, so a request made after the account changes
     * uses the new ones.
     */
    private static Map<String, Object> commonParams() {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.getUid());
        params.put("token", app.getToken());
        return params;
    }

    private static RoomNoticeConfig parse(int status, String result) {
        // Only 2xx statuses are read; for example, 200 with {"response_data":{...}} gives a
        // config, while 500, a null body or a missing response_data gives null.
        if (status < 200 || status > 299 || result == null) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(result).optJSONObject("response_data");
            return data == null ? null : new Gson().fromJson(data.toString(), RoomNoticeConfig.class);
        } catch (Exception e) {
            return null;
        }
    }
}
