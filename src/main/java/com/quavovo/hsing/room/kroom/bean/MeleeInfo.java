package com.quavovo.hsing.room.kroom.bean;

/** A K room's melee (seat-grabbing game) round, as the room service sends it. */
public class MeleeInfo {
    public int state;
    public int round;
    public int totalRound;
}
