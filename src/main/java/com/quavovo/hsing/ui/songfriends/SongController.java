package com.quavovo.hsing.ui.songfriends;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import net.HttpClient;
import util.SongFriendsCache;

/** A work page's actions on its work: keeping it in the shared cache, liking and collecting it (SongFriends.*). */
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
        item.mPraiseCount++;
        cacheItem(item);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("song_id", item.mSong.getSongId());
        HttpClient.request(ApiConfig.baseUrl, "SongFriends.like", HttpClient.HttpMethod.POST, params, null, 0, null);
    }

    void unlikeItem(SongFriendsCircleItem item) {
        if (item == null || item.mSong == null) {
            return;
        }
        item.mPraiseCount = Math.max(0, item.mPraiseCount - 1);
        cacheItem(item);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("song_id", item.mSong.getSongId());
        HttpClient.request(ApiConfig.baseUrl, "SongFriends.unlike", HttpClient.HttpMethod.POST, params, null, 0, null);
    }

    /** Collects the work (songId) or takes it out of the user's collection. */
    void collect(int songId, boolean collect) {
        app.util.CommentEventListener.getInstance().setCollected(songId, collect);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("song_id", songId);
        HttpClient.request(ApiConfig.baseUrl, collect ? "SongFriends.collect" : "SongFriends.uncollect",
                HttpClient.HttpMethod.POST, params, null, 0, null);
    }
}
