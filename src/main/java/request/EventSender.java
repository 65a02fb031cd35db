package request;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.RecomModule;

import net.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import app.event.EventBus;
import app.util.ApiConfig;

/**
 * Asks the server for the home page's modules and posts the answer as an event of its own id:
 * 513 the list of modules, 512 the modules with their first page. The event carries the modules
 * (data), whether it worked (success, timeout when the server could not be reached) and the tab
 * asked for (extra).
 */
public final class EventSender implements HttpClient.ApiCallback {

    private final int what;

    public EventSender(int what) {
        this.what = what;
    }

    /** Sends the request for the tab whose module id is given (-1: none yet). */
    public void send(int tabId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("tab_id", tabId);
        String action = what == 513 ? "Recom.getModuleList" : "Recom.getModuleData";
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, this, what, tabId);
    }

    @Override
    public void onResult(int status, String result, int requestId, Object extra) {
        EventBus.EventMessage msg = new EventBus.EventMessage(what);
        msg.extra = extra;
        msg.timeout = status == 0;
        ArrayList<RecomModule> modules = null;
        if (status == HttpURLConnection.HTTP_OK && result != null) {
            try {
                JSONObject data = new JSONObject(result).optJSONObject("response_data");
                JSONArray list = data != null ? data.optJSONArray("list") : null;
                if (list != null && list.length() > 0) {
                    modules = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        modules.add(RecomModule.parse(list.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                modules = null;
            }
        }
        msg.success = modules != null;
        msg.data = modules;
        EventBus.getInstance().post(msg);
    }
}
