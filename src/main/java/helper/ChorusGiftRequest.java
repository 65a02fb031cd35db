package helper;

import com.quavovo.hsing.HSingApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.util.ApiConfig;
import net.HttpClient;

/**
 * Adds a chorus gift packet to the user's work (ChorusGiftPacket.add): how many gifts, how many
 * singers share them, and the work (its song id). The callback gets the answer's response_data
 * (null when the call failed).
 */
public class ChorusGiftRequest {

    public void send(int giftNum, int divideNum, int songId, Consumer<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("song_id", songId);
        params.put("gp_gift_num", giftNum);
        params.put("gp_divide", divideNum);
        HttpClient.request(ApiConfig.baseUrl, "ChorusGiftPacket.add", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            Object data = null;
            if (status == 200 && result != null) {
                try {
                    data = new JSONObject(result).opt("response_data");
                } catch (JSONException ignored) {
                }
            }
            callback.accept(data);
        }, 0, null);
    }
}
