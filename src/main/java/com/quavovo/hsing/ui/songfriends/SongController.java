package com.quavovo.hsing.ui.songfriends;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.EventBus;
import app.util.ApiConfig;
import net.HttpClient;
import util.SongFriendsCache;

/**
 * A work page's actions on its work: keeping it in the shared cache, liking and collecting it
 * (SongFriends.*). A like's answer reaches the page as event 6205 (unlike: 6206), which counts it.
 */
final class SongController {
    private static final SongController instance = new SongController();

    private SongController() {
    }

    static SongController getInstance() {
        return instance;
    }

    void cacheItem(SongFriendsCircleItem item) {
        SongFriendsCache.getInstance().update(item);
    }

    void likeItem(SongFriendsCircleItem item) {
        if (item == null || item.mSong == null) {
            return;
        }
        cacheItem(item);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("song_id", item.mSong.getSongId());
        HttpClient.request(ApiConfig.baseUrl, "SongFriends.like", HttpClient.HttpMethod.POST, params, SongController::tellPage, 6205, null);
    }

    void unlikeItem(SongFriendsCircleItem item) {
        if (item == null || item.mSong == null) {
            return;
        }
        cacheItem(item);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("song_id", item.mSong.getSongId());
        HttpClient.request(ApiConfig.baseUrl, "SongFriends.unlike", HttpClient.HttpMethod.POST, params, SongController::tellPage, 6206, null);
    }

    /** Posts the answer of a like (event 6205) or unlike (6206): success when the server took it. */
    private static void tellPage(int status, String result, int event, Object extra) {
        EventBus.EventMessage message = new EventBus.EventMessage(event);
        message.noNetwork = status == 0;
        try {
            message.success = status == 200 && result != null && new JSONObject(result).has("response_data");
        } catch (JSONException ignored) {
        }
        EventBus.getInstance().post(message);
    }

    /** Collects the work (songId) or takes it out of the user's collection. */
    void collect(int songId, boolean collect) {
        app.util.CommentEventListener.getInstance().setCollected(songId, collect);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("song_id", songId);
        HttpClient.request(ApiConfig.baseUrl, collect ? "SongFriends.collect" : "SongFriends.uncollect",
                HttpClient.HttpMethod.POST, params, null, 0, null);
    }
}
