package util;

import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.ArrayList;
import java.util.List;

/** The song list the user last saw on a list page, for playing on from it. */
public final class SongListStore {

    private static final SongListStore INSTANCE = new SongListStore();

    private final List<SongFriendsCircleItem> songs = new ArrayList<>();

    private SongListStore() {
    }

    public static SongListStore getInstance() {
        return INSTANCE;
    }

    /** Replaces the list; null keeps it. */
    public synchronized void update(List<SongFriendsCircleItem> list) {
        if (list == null) {
            return;
        }
        songs.clear();
        songs.addAll(list);
    }
}
