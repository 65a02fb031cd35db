package com.quavovo.hsing.model;

/** A mic seat of a live room, as the live room service sends it. */
public class LMicItem {
    public int index;
    public int uid;
    public int state;
}
