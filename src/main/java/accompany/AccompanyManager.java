package accompany;

import com.quavovo.hsing.model.Song;

import java.util.List;

/**
 * Keeps a screen's accompaniment list in step with the songs added to or removed from the user's
 * accompaniments: the entry with the same song id takes the new song, marked downloaded (1) when
 * it was added and not downloaded (0) when it was removed.
 */
public class AccompanyManager {
    private final List<Song> songs;

    public AccompanyManager(List<Song> songs) {
        this.songs = songs;
    }

    public void updateSong(Song song, boolean added) {
        if (song == null) {
            return;
        }
        song.setDownloadState(added ? 1 : 0);
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getSongId() == song.getSongId()) {
                songs.set(i, song);
            }
        }
    }
}
