package util;

import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.concurrent.ConcurrentHashMap;

/** The works (by song id) as last loaded, so the pages that show one share its counts. */
public final class SongFriendsCache {
    private static final SongFriendsCache instance = new SongFriendsCache();

    private final ConcurrentHashMap<Integer, SongFriendsCircleItem> items = new ConcurrentHashMap<>();

    private SongFriendsCache() {
    }

    public static SongFriendsCache getInstance() {
        return instance;
    }

    public SongFriendsCircleItem get(int songId) {
        return items.get(songId);
    }

    public void update(SongFriendsCircleItem item) {
        if (item != null && item.mSong != null) {
            items.put(item.mSong.getSongId(), item);
        }
    }
}
