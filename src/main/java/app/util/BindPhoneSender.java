package app.util;

import com.quavovo.hsing.HSingApplication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.EventBus;
import net.HttpClient;

/**
 * Binds a verified phone number, with a password, to the logged-in account. The answer comes as
 * event 807: success when the server answered, with its JSON ({"rescode", "message"}) as data.
 */
public final class BindPhoneSender {
    private static final BindPhoneSender instance = new BindPhoneSender();

    private BindPhoneSender() {
    }

    public static BindPhoneSender getInstance() {
        return instance;
    }

    /** mobile is "+code-number", passwd its password hash, smsToken the SMS verification's token. */
    public void bindPhone(String mobile, String passwd, String smsToken) {
        HSingApplication app = HSingApplication.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", app.getUid());
        params.put("token", app.getToken());
        params.put("mobile", mobile);
        params.put("passwd", passwd);
        params.put("access_token", smsToken);
        HttpClient.request(ApiConfig.BIND_PHONE, "bind_phone", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(807);
            if (status == 200) {
                try {
                    message.data = new JSONObject(result);
                    message.success = true;
                } catch (JSONException ignore) {
                }
            }
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
