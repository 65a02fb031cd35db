package util;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.EventBus;
import app.util.ApiConfig;
import net.HttpClient;

/**
 * Asks the server whether a phone number is registered. The answer comes as event 803: success
 * when the server answered, with its rescode (200 = registered) as data.
 */
public final class PhoneCheckManager {
    private static final PhoneCheckManager instance = new PhoneCheckManager();

    private PhoneCheckManager() {
    }

    public static PhoneCheckManager getInstance() {
        return instance;
    }

    public void checkPhone(String phone, boolean silent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        HttpClient.request(ApiConfig.baseUrl, "User.checkPhone", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(803);
            if (status == 200) {
                try {
                    message.data = new JSONObject(result).getInt("rescode");
                    message.success = true;
                } catch (JSONException ignore) {
                }
            }
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
