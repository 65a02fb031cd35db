package request;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import net.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import app.event.EventBus;
import app.util.ApiConfig;
import app.util.JsonUtils;

/**
 * Asks the server for one page of a user's works of a type (2: chorus works), the page after the
 * work songId (0: the first page), and posts the answer as an event of its own id: arg the user,
 * data the works, count how many came, success when some came, empty when the user has none there,
 * extra true when the list has ended, failed when the request failed. A first page is kept for
 * UserSongsTask.
 */
public final class UserSongsRequest implements HttpClient.ApiCallback {

    /** The works a page holds at most. */
    public static final int PAGE_SIZE = 20;

    private final int uid;
    private final int songId;
    private final int what;
    private final int type;

    public UserSongsRequest(int uid, int songId, int what, int type) {
        this.uid = uid;
        this.songId = songId;
        this.what = what;
        this.type = type;
    }

    public void send() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("selfUid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("uid", uid);
        params.put("type", type);
        params.put("qty", PAGE_SIZE);
        params.put("songId", songId);
        HttpClient.request(ApiConfig.baseUrl, "GetMySong", HttpClient.HttpMethod.POST, params, this, what, null);
    }

    @Override
    public void onResult(int status, String result, int requestId, Object extra) {
        EventBus.EventMessage msg = new EventBus.EventMessage(what);
        msg.arg = uid;
        msg.timeout = status == 0;
        ArrayList<SongFriendsCircleItem> works = new ArrayList<>();
        if (status == HttpURLConnection.HTTP_OK && result != null) {
            try {
                JSONObject json = new JSONObject(result);
                if (JsonUtils.isSuccess(json)) {
                    JSONArray list = JsonUtils.getDataArray(json);
                    for (int i = 0; list != null && i < list.length(); i++) {
                        works.add(SongFriendsCircleItem.parseSongFriendsItemFromJson(list.getJSONObject(i)));
                    }
                    msg.success = !works.isEmpty();
                    msg.empty = works.isEmpty() && songId == 0;
                    msg.extra = works.size() < PAGE_SIZE;
                } else {
                    msg.failed = true;
                }
            } catch (JSONException e) {
                msg.failed = true;
            }
        } else if (status != 0) {
            msg.failed = true;
        }
        msg.data = works;
        msg.count = works.size();
        if (msg.success && songId == 0) {
            UserSongsTask.keep(uid, type, works);
        }
        EventBus.getInstance().post(msg);
    }
}
