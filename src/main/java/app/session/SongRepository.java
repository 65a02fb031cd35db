package app.session;

import com.quavovo.hsing.model.Song;

import java.util.ArrayList;
import java.util.List;

/** The songs kept on this device (downloaded accompaniments and recordings). */
public class SongRepository {
    private static final SongRepository INSTANCE = new SongRepository();

    private final List<Song> songs = new ArrayList<>();

    public static SongRepository getInstance() {
        return INSTANCE;
    }

    /** A copy of the list, so callers may update songs while walking it. */
    public synchronized List<Song> getAll() {
        return new ArrayList<>(songs);
    }

    /** Stores the song in place of the kept one with its song id, or adds it. */
    public synchronized void update(Song song) {
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getSongId() == song.getSongId()) {
                songs.set(i, song);
                return;
            }
        }
        songs.add(song);
    }
}
