package com.quavovo.hsing.model;

/** A seat of a K room game round, as the room service sends it. */
public class SeatInfo {
    public int seat;
    public int uid;
    public int score;
}
