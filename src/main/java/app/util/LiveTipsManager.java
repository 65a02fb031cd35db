package app.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.quavovo.hsing.HSingApplication;

import app.event.EventBus;
import net.HttpClient;

/**
 * Turns the live notice of a followed anchor on or off ("Live.setTipsStatus", status 1: on). The
 * answer is posted on the event bus as EVENT_TIPS_STATUS, with the row's position as obj, the
 * anchor as obj2, whether it worked as success and the status asked for as result.
 */
public class LiveTipsManager {
    public static final int EVENT_TIPS_STATUS = 3310;

    private static final LiveTipsManager INSTANCE = new LiveTipsManager();

    public static LiveTipsManager getInstance() {
        return INSTANCE;
    }

    public void setTipsStatus(boolean on, int uid, int position, int roomId) {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("tid", uid);
        params.put("status", on ? 1 : 0);
        params.put("rid", roomId);
        HttpClient.request(ApiConfig.BASE_URL, "Live.setTipsStatus", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(EVENT_TIPS_STATUS);
            message.obj = position;
            message.obj2 = uid;
            message.result = on ? 1 : 0;
            try {
                message.success = status == 200 && new JSONObject(result).optJSONObject("response_data") != null;
            } catch (Exception e) {
                message.success = false;
            }
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
