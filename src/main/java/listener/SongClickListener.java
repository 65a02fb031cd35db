package listener;

import com.quavovo.hsing.model.Song;

/** Told when the user taps a song of a list to sing it. */
public interface SongClickListener {
    void onSongClick(Song song);
}
