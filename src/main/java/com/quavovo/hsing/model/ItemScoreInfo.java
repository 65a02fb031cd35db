package com.quavovo.hsing.model;

/** The score of a song sung on a K-room mic, sent when the singer leaves the mic. */
public class ItemScoreInfo {
    public int sc_sum;
    public String sc_sum_lv;
}
