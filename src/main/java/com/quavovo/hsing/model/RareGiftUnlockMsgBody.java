package com.quavovo.hsing.model;

/** A message that a rare gift was unlocked. */
public class RareGiftUnlockMsgBody implements java.io.Serializable {
    private int gift_id;

    public int getGift_id() {
        return gift_id;
    }
}
