package com.quavovo.hsing.model;

import java.util.ArrayList;
import java.util.List;

/** A page of chorus accompaniments (songs another user started), as Gson reads it. */
public class ChorusMusicList {
    private List<ChorusMusic> song;

    public List<ChorusMusic> getSong() {
        return song;
    }

    public static ArrayList<Song> toSongList(List<ChorusMusic> musics) {
        return SingleMusicList.toSongList(musics);
    }

    /** A chorus entry: the accompaniment and the chorus it joins. */
    public static class ChorusMusic extends SingleMusicList.Music {
        public int chorus_id;
        public int chorus_uid;

        @Override
        public Song toSong() {
            Song song = super.toSong();
            song.mChorusId = chorus_id;
            song.mChorusUid = chorus_uid;
            return song;
        }
    }
}
