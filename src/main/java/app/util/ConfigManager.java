/*
 * Fetches the app's remote settings with a GET of Config.getAll and keeps the response's
 * response_data object as the current settings. getConfig hands back whatever the last good answer
 * held.
 */
package app.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.HttpClient;

/** The app's remote settings (Config.getAll), loaded on request and kept as the last answer. */
public final class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    /**
     * Starts as an empty object, so getConfig never returns null, even before load has answered.
     */
    private JSONObject config = new JSONObject();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public void load() {
        Map<String, Object> params = new HashMap<>();
        HttpClient.request(ApiConfig.baseUrl, "Config.getAll", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            // A non-200 status or no body keeps the previous settings unchanged.
            if (status != 200 || result == null) {
                return;
            }
            try {
                JSONObject data = new JSONObject(result).optJSONObject("response_data");
                // An answer without response_data, or one that is not JSON, also keeps the old
                // settings.
                if (data != null) {
                    config = data;
                }
            } catch (org.json.JSONException ignored) {
            }
        }, 0, null);
    }

    public JSONObject getConfig() {
        return config;
    }
}
