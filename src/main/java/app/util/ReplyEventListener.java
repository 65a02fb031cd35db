package app.util;

import com.quavovo.hsing.model.SongFriendsCircleItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.HttpClient;
import util.SongFriendsCache;

/** Loads a work's details (SongFriends.getDetail) for the pages, and keeps the loaded copy in the shared cache. */
public final class ReplyEventListener {

    /**
     * Told of a work's details: onSongDetailResult hears each answer (success, the HTTP status, the
     * song id asked for, the work, and the extra given) and, unless overridden, hands a work that
     * loaded on to onSongDetailLoaded.
     */
    public interface Callback {
        default void onSongDetailResult(boolean success, int code, int songId, SongFriendsCircleItem item, Object extra) {
            if (success) {
                onSongDetailLoaded(success, code, songId, item, extra);
            }
        }

        default void onSongDetailLoaded(boolean success, int code, int songId, SongFriendsCircleItem item, Object extra) {
        }
    }

    private static final ReplyEventListener instance = new ReplyEventListener();

    private ReplyEventListener() {
    }

    public static ReplyEventListener getInstance() {
        return instance;
    }

    public void requestSong(int songId, Callback callback, Object extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("song_id", songId);
        HttpClient.request(ApiConfig.baseUrl, "SongFriends.getDetail", HttpClient.HttpMethod.GET, params, (status, result, requestId, ext) -> {
            SongFriendsCircleItem item = null;
            if (status == 200 && result != null) {
                try {
                    JSONObject data = new JSONObject(result).optJSONObject("response_data");
                    if (data != null) {
                        item = SongFriendsCircleItem.parseSongFriendsItemFromJson(data, true);
                        if (item != null) {
                            updateItem(item);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
            if (callback != null) {
                callback.onSongDetailResult(item != null, status, songId, item, ext);
            }
        }, songId, extra);
    }

    public void updateItem(SongFriendsCircleItem item) {
        SongFriendsCache.getInstance().update(item);
    }
}
