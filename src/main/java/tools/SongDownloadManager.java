package tools;

import com.quavovo.hsing.model.Song;

import java.util.ArrayList;
import java.util.List;

/** The accompaniments being downloaded now, with their progress. */
public final class SongDownloadManager {

    private static final SongDownloadManager INSTANCE = new SongDownloadManager();

    private final List<Song> downloading = new ArrayList<>();

    private SongDownloadManager() {
    }

    public static SongDownloadManager getInstance() {
        return INSTANCE;
    }

    /** A copy of the songs downloading now. */
    public synchronized ArrayList<Song> getDownloadingSongs() {
        return new ArrayList<>(downloading);
    }
}
