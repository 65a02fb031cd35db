/*
 * Grabs gift money and loads its receivers, fanning each outcome out to the registered listeners.
 * Both requests carry the current session's uid and token. The grab posts to the address it is
 * given, while the detail request goes to BASE_URL with the gmid. A failed request or an
 * unreadable body goes to onError; otherwise the grab reports onGiftResult and the detail reports
 * onDetailLoaded.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.RedEnvelopeDetailItem;

import net.HttpClient;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grabs a K room's gift money (red envelope) at its address and loads who received it, telling
 * each listener the result.
 */
public final class GiftMoneyManager {
    private static final GiftMoneyManager INSTANCE = new GiftMoneyManager();

    public interface GiftMoneyListener {
        void onDetailLoaded(RedEnvelopeDetailItem detailItem);

        /** success with the amount won, or the server's reason it was not won. */
        void onGiftResult(boolean success, int money, String errStr);

        /** The server could not be reached or answered nothing readable. */
        void onError(String errorStr);
    }

    /**
     * Listeners are called in registration order; addListener skips one already present, so each
     * is told of a result once.
     */
    private final List<GiftMoneyListener> listeners = new ArrayList<>();

    public static GiftMoneyManager getInstance() {
        return INSTANCE;
    }

    public void addListener(GiftMoneyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GiftMoneyListener listener) {
        listeners.remove(listener);
    }

    /** Grabs the gift money at url for the signed-in user. */
    public void requestGiftMoney(String url) {
        // The envelope's own url is the endpoint here, with GiftMoney.Grab as the method name.
        HttpClient.request(url, "GiftMoney.Grab", HttpClient.HttpMethod.POST, sessionParams(), (status, result, requestId, extra) -> {
            JSONObject json = parse(status, result);
            if (json == null) {
                // Reached for a non-200 status, an empty body or a body that is not JSON; in the
                // last case status 200 itself goes to getErrorMessage.
                notifyError(HttpClient.getErrorMessage(status));
                return;
            }
            JSONObject state = json.optJSONObject("response_status");
            // A missing response_status counts as no error; success rests only on an empty error
            // string, so such an answer reports success.
            String error = state == null ? "" : state.optString("error");
            JSONObject data = json.optJSONObject("response_data");
            // money is 0 when response_data is absent or has no money field.
            int money = data == null ? 0 : data.optInt("money");
            // Iterating a copy lets a listener remove itself inside its callback without
            // disturbing the loop.
            for (GiftMoneyListener listener : new ArrayList<>(listeners)) {
                listener.onGiftResult(TextUtils.isEmpty(error), money, error);
            }
        }, 0, null);
    }

    /** Loads the receivers of the gift money gmid. */
    public void requestDetail(String gmid) {
        Map<String, Object> params = sessionParams();
        params.put("gmid", gmid);
        HttpClient.request(ApiConfig.BASE_URL, "GiftMoney.Detail", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            JSONObject json = parse(status, result);
            // Unlike the grab, a detail answer without response_data is reported through onError.
            if (json == null || json.optJSONObject("response_data") == null) {
                notifyError(HttpClient.getErrorMessage(status));
                return;
            }
            // Gson maps the whole raw body, not just response_data, onto the detail item.
            RedEnvelopeDetailItem item = new Gson().fromJson(result, RedEnvelopeDetailItem.class);
            for (GiftMoneyListener listener : new ArrayList<>(listeners)) {
                listener.onDetailLoaded(item);
            }
        }, 0, null);
    }

    private static Map<String, Object> sessionParams() {
        Map<String, Object> params = new HashMap<>();
        // Read at request time, so each call carries the session that is current when it is made.
        params.put("uid", HSingApplication.getSession().getUid());
        params.put("token", HSingApplication.getSession().getToken());
        return params;
    }

    private static JSONObject parse(int status, String result) {
        // Anything but HTTP_OK (200), or a null or empty body, yields null and so an error report.
        if (status != HttpURLConnection.HTTP_OK || TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            return new JSONObject(result);
        } catch (Exception e) {
            return null;
        }
    }

    private void notifyError(String error) {
        for (GiftMoneyListener listener : new ArrayList<>(listeners)) {
            listener.onError(error);
        }
    }
}
