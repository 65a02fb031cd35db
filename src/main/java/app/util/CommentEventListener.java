package app.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The collect state of the works and the screens that show it. */
public class CommentEventListener {

    public interface Callback {
        void onCollectChanged(boolean collected);
    }

    private static final CommentEventListener sInstance = new CommentEventListener();

    private final List<Callback> callbacks = new ArrayList<>();
    private final Set<Integer> collected = new HashSet<>();
    private final Set<Integer> watchedSongs = new HashSet<>();
    private int commentState;

    public static CommentEventListener getInstance() {
        return sInstance;
    }

    /** Resets the comment state (0 after a login). */
    public void setCommentState(int state) {
        commentState = state;
        if (state == 0) {
            collected.clear();
        }
    }

    public int getCommentState() {
        return commentState;
    }

    public void register(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(Callback callback) {
        callbacks.remove(callback);
    }

    /** A page follows the comment events of this work (its song id) until it unregisters it. */
    public void register(int songId) {
        watchedSongs.add(songId);
    }

    public void unregister(int songId) {
        watchedSongs.remove(songId);
    }

    public boolean isWatched(int songId) {
        return watchedSongs.contains(songId);
    }

    public boolean isCollected(int songId) {
        return collected.contains(songId);
    }

    /** Records whether the work is collected and tells the screens. */
    public void setCollected(int songId, boolean isCollected) {
        if (isCollected) {
            collected.add(songId);
        } else {
            collected.remove(songId);
        }
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCollectChanged(isCollected);
        }
    }
}
