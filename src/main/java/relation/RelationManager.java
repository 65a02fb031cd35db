/*
 * Asks the server for the signed-in user's CP status and hands the parsed result to a callback.
 * The single instance holds no state. Each call sends the uid and token and gets its own answer.
 */
package relation;

import com.google.gson.Gson;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.cp.models.CheckCPInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.util.ApiConfig;
import net.HttpClient;

/** The signed-in user's CP (couple) relation (couple.check_cp_status); the callback gets it, or null when it could not be had. */
public final class RelationManager {
    private static final RelationManager instance = new RelationManager();

    private RelationManager() {
    }

    public static RelationManager getInstance() {
        return instance;
    }

    public void checkStatus(Consumer<CheckCPInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        HttpClient.request(ApiConfig.baseUrl, "couple.check_cp_status", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            CheckCPInfo info = null;
            if (status == 200 && result != null) {
                try {
                    JSONObject data = new JSONObject(result).optJSONObject("response_data");
                    if (data != null) {
                        // Gson maps the fields of response_data onto CheckCPInfo.
                        info = new Gson().fromJson(data.toString(), CheckCPInfo.class);
                    }
                } catch (JSONException ignored) {
                }
            }
            // The callback is called on every path that gets this far. It gets null for a non-200
            // status, a null body, a missing response_data object or JSON that can't be read.
            callback.accept(info);
        }, 0, null);
    }
}
