package com.quavovo.hsing.ui.songfriends;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import net.HttpClient;
import util.SongFriendsCache;

/** A work page's actions on its work: keeping it in the shared cache, and liking it (SongFriends.like). */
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
}
