package app.event;

import com.quavovo.hsing.model.Song;

/**
 * 歌曲
 */
public interface SongListener {

    /**
     * 歌曲进度
     *
     * @param parameters int
     * @param state      int
     */
    void onSongProgress(int parameters, int state);


    /**
     * 歌曲切换
     *
     * @param new_song       Song
     * @param setSongOptions boolean
     */
    void onSongChanged(Song new_song, boolean setSongOptions);
}
