package com.quavovo.hsing.model;

/** A lyric clock reading: the play position in milliseconds and the lyric mode it goes with. */
public class PlayMsObj {
    public final long millisecond;
    public final long mode;

    public PlayMsObj(long millisecond) {
        this(millisecond, 0L);
    }

    public PlayMsObj(long millisecond, long mode) {
        this.millisecond = millisecond;
        this.mode = mode;
    }
}
