package util;

import com.google.gson.Gson;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MallCenterProps;
import com.quavovo.hsing.model.MallPersonalityProps;
import com.quavovo.hsing.model.MallRoomThemes;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.event.EventBus;
import app.util.ApiConfig;
import app.util.JsonUtils;
import net.HttpClient;

/**
 * The mall's calls. Each answer is posted as an event: the mall's props of a type (8004, a
 * MallCenterProps in data), my props of a type (8003, MallPersonalityProps), a room's themes
 * (8009, MallRoomThemes), a prop bought (8006) or sent to a friend (8007), the balance left in
 * data. A failed call has success false, noNetwork when the server was not reached, errorMsg.
 */
public final class MallManager {
    public static final int EVENT_MY_PROPS = 8003;
    public static final int EVENT_MALL_PROPS = 8004;
    public static final int EVENT_BUY = 8006;
    public static final int EVENT_SEND = 8007;
    public static final int EVENT_ROOM_THEMES = 8009;

    private static final MallManager instance = new MallManager();

    private MallManager() {
    }

    public static MallManager getInstance() {
        return instance;
    }

    public void requestMallProps(int propType) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_type", propType);
        call("store.items", HttpClient.HttpMethod.GET, params, EVENT_MALL_PROPS, MallCenterProps.class);
    }

    public void requestMyProps(int propType) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_type", propType);
        call("store.myItems", HttpClient.HttpMethod.GET, params, EVENT_MY_PROPS, MallPersonalityProps.class);
    }

    public void requestRoomThemes(int roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("rid", roomId);
        call("store.roomThemes", HttpClient.HttpMethod.GET, params, EVENT_ROOM_THEMES, MallRoomThemes.class);
    }

    /** Buys the store item at one of its prices for myself. */
    public void buyProp(int storeItemId, int priceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("store_item_id", storeItemId);
        params.put("price_id", priceId);
        call("store.buy", HttpClient.HttpMethod.POST, params, EVENT_BUY, Integer.class);
    }

    /** Buys the store item at one of its prices for the user toUid. */
    public void sendProp(int storeItemId, int priceId, int toUid) {
        Map<String, Object> params = new HashMap<>();
        params.put("store_item_id", storeItemId);
        params.put("price_id", priceId);
        params.put("to_uid", toUid);
        call("store.send", HttpClient.HttpMethod.POST, params, EVENT_SEND, Integer.class);
    }

    private void call(String action, HttpClient.HttpMethod method, Map<String, Object> params, int event, Class<?> type) {
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        HttpClient.request(ApiConfig.baseUrl, action, method, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(event);
            if (status != 200) {
                message.noNetwork = status == 0;
                message.errorMsg = HttpClient.getErrorMessage(status);
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    if (JsonUtils.isSuccess(json)) {
                        message.success = true;
                        message.data = new Gson().fromJson(String.valueOf(json.opt("response_data")), type);
                    } else {
                        message.errorMsg = JsonUtils.getErrorMessage(json);
                    }
                } catch (JSONException e) {
                    message.errorMsg = HttpClient.getErrorMessage(status);
                }
            }
            EventBus.getInstance().post(message);
        }, event, null);
    }
}
