package com.quavovo.hsing.ui.harmony.model;

import com.quavovo.hsing.model.SongFriendsCircleItem;

/**
 * A harmony being recorded over a work (its song id), from startTime ms into the song; once
 * uploaded it holds the harmony it became.
 */
public class HarmonyRecord {
    private final int songId;
    private final long startTime;
    private Harmony harmony;
    private SongFriendsCircleItem song;

    public HarmonyRecord(int songId, long startTime) {
        this.songId = songId;
        this.startTime = startTime;
    }

    public int getSongId() {
        return songId;
    }

    public long getStartTime() {
        return startTime;
    }

    public Harmony getHarmony() {
        return harmony;
    }

    public void setHarmony(Harmony harmony) {
        this.harmony = harmony;
    }

    public SongFriendsCircleItem getSong() {
        return song;
    }

    public void setSong(SongFriendsCircleItem song) {
        this.song = song;
    }
}
