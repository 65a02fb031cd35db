package util;

import com.quavovo.hsing.HSingApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.event.EventBus;
import app.util.ApiConfig;
import net.HttpClient;

/**
 * The anti-brush check: verify sends the code the user read off the check's image for a target
 * ("Verify.checkCode"). A code the server accepts posts event 6204 (data true), which closes the
 * check; a refused one posts 6208, which loads a new image. reset forgets the check under way, so
 * an answer that comes after it is dropped.
 */
public final class VerifyManager {

    public static final Companion Companion = new Companion();

    private static final VerifyManager INSTANCE = new VerifyManager();

    private String pendingTarget;

    private VerifyManager() {
    }

    public static final class Companion {
        private Companion() {
        }

        public VerifyManager getInstance() {
            return INSTANCE;
        }
    }

    public void verify(String targetId, String code) {
        pendingTarget = targetId;
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.getUid());
        params.put("token", app.getToken());
        params.put("target_id", targetId);
        params.put("code", code);
        HttpClient.request(ApiConfig.BASE_URL, "Verify.checkCode", HttpClient.HttpMethod.POST, params,
                (status, result, requestId, extra) -> {
                    if (!targetId.equals(pendingTarget)) {
                        return;
                    }
                    boolean passed = false;
                    try {
                        passed = status == 200 && result != null
                                && "".equals(new JSONObject(result).getJSONObject("response_status").optString("error"));
                    } catch (Exception e) {
                        passed = false;
                    }
                    EventBus.EventMessage message = new EventBus.EventMessage(passed ? 6204 : 6208);
                    if (passed) {
                        pendingTarget = null;
                        message.data = Boolean.TRUE;
                    }
                    EventBus.getInstance().post(message);
                }, 0, null);
    }

    public void reset() {
        pendingTarget = null;
    }
}
