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
 * 513 the list of modules, 512 the modules with their first page, 514 (sendPage) one page of a
 * module's songs. The event carries the modules (data; for 514 the module), whether it worked
 * (success, timeout when the server could not be reached) and the tab or module asked for (extra, arg).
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

    /** Sends the request for a page (from 1) of the songs of the module given. */
    public void sendPage(int moduleId, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("module_id", moduleId);
        params.put("page", page);
        HttpClient.request(ApiConfig.baseUrl, "Recom.getModuleData", HttpClient.HttpMethod.GET, params, this, what, moduleId);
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
                if (list != null) {
                    modules = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        modules.add(RecomModule.parse(list.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                modules = null;
            }
        }
        // An empty list is an answer too (the page then has nothing to show), except for a page of one module.
        msg.success = modules != null && (what != 514 || !modules.isEmpty());
        msg.data = what == 514 && msg.success ? modules.get(0) : modules;
        msg.arg = extra;
        EventBus.getInstance().post(msg);
    }
}
