/*
 * Describes one accompaniment: ids, name, singer, length, lyric, score, original and cover files,
 * playback settings, chorus ids, tag, a q range and local download state. parseToSong builds one
 * from a JSONObject with org.json opt getters, so a missing key becomes 0, false or an empty
 * string instead of throwing. timestamp, dataType, area and the three private fields are not read
 * there and keep their defaults until set elsewhere. SingleMusicList.Music.toSong fills a smaller
 * set of the same fields.
 */
package com.quavovo.hsing.model;

import org.json.JSONObject;

import java.io.Serializable;

/** An accompaniment (song) as the song lists send it. */
public class Song implements Serializable {
    public int id;
    public int SongId;
    public String SongName;
    public String singer;
    public int SongTime;
    public int musicId;
    public String lyricUrl;
    /** The accompaniment's file. */
    public String music_url;
    public String score_file;
    public String music_orig;
    public String music_cover;
    public int erlo;
    public int headset;
    public int volume;
    public long timestamp;
    public int mChorusId;
    public int mChorusUid;
    public int dataType;
    public long qStart;
    public long qEnd;
    public long qDuration;
    public int area;
    public boolean isNewUgc;
    public String tagName;
    public String tagUrl;
    /** 1 when the song's recordings can be repaired by the AI. */
    public int ai_repair_flag;
    public String desc;
    /**
     * Local state that is not parsed from JSON: the owning uid, plus download state and progress,
     * which change only through the setters below.
     */
    private int belongUid;
    private int downloadState;
    private int downloadProgress;

    public int getSongId() {
        return SongId;
    }

    public String getSongName() {
        return SongName;
    }

    public int getMusicId() {
        return musicId;
    }

    /**
     * True only when music_orig is non-null and non-empty; parseToSong stores an empty string for
     * a missing key, so such a song returns false.
     */
    public boolean hasOrig() {
        return music_orig != null && !music_orig.isEmpty();
    }

    public int getBelongUid() {
        return belongUid;
    }

    public void setBelongUid(int belongUid) {
        this.belongUid = belongUid;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public static Song parseToSong(JSONObject json) {
        Song song = new Song();
        song.id = json.optInt("id");
        // song_id falls back to the id read just above when the key is absent, e.g. {"id":12}
        // gives SongId 12. An explicit song_id of 0 stays 0, unlike Music.toSong, which replaces a
        // zero song_id with id.
        song.SongId = json.optInt("song_id", song.id);
        song.SongName = json.optString("song_name");
        song.singer = json.optString("singer");
        song.SongTime = json.optInt("song_time");
        song.musicId = json.optInt("music_id");
        song.lyricUrl = json.optString("lyric_url");
        song.music_url = json.optString("music_url");
        song.score_file = json.optString("score_file");
        song.music_orig = json.optString("music_orig");
        song.music_cover = json.optString("music_cover");
        song.erlo = json.optInt("erlo");
        song.headset = json.optInt("headset");
        song.volume = json.optInt("volume");
        song.mChorusId = json.optInt("chorus_id");
        song.mChorusUid = json.optInt("chorus_uid");
        // isNewUgc is true only when new_ugc equals 1; a missing key or any other number gives
        // false.
        song.isNewUgc = json.optInt("new_ugc") == 1;
        song.tagName = json.optString("tag_name");
        song.tagUrl = json.optString("tag_url");
        song.ai_repair_flag = json.optInt("ai_repair_flag");
        song.desc = json.optString("desc");
        // The q range is read under camelCase keys, unlike the snake_case keys above, and a
        // missing key leaves 0.
        song.qStart = json.optLong("qStart");
        song.qEnd = json.optLong("qEnd");
        song.qDuration = json.optLong("qDuration");
        return song;
    }
}
