package com.quavovo.hsing.model;

import java.util.ArrayList;
import java.util.List;

/** A page of accompaniments for solo singing, as Gson reads it: the songs and the end flag. */
public class SingleMusicList {
    private int isEnd;
    private List<Music> list;

    public int getIsEnd() {
        return isEnd;
    }

    public List<Music> getList() {
        return list;
    }

    /** Turns the page's entries into songs; a missing list gives an empty one. */
    public static ArrayList<Song> toSongList(List<? extends Music> musics) {
        ArrayList<Song> songs = new ArrayList<>();
        if (musics == null) return songs;
        for (Music music : musics) {
            songs.add(music.toSong());
        }
        return songs;
    }

    /** One accompaniment entry, under the server's keys. */
    public static class Music {
        public int id;
        public int song_id;
        public String song_name;
        public String singer;
        public int song_time;
        public int music_id;
        public String lyric_url;
        public String score_file;
        public String music_orig;
        public String music_cover;

        public Song toSong() {
            Song song = new Song();
            song.id = id;
            song.SongId = song_id != 0 ? song_id : id;
            song.SongName = song_name;
            song.singer = singer;
            song.SongTime = song_time;
            song.musicId = music_id;
            song.lyricUrl = lyric_url;
            song.score_file = score_file;
            song.music_orig = music_orig;
            song.music_cover = music_cover;
            return song;
        }
    }
}
