package com.quavovo.hsing.room.live.bean;

/**
 * A combo-gift challenge: its gifts are sent in the challenge's own repeat session.
 */
public class GiftChallengeData {
    private String repeatSession;

    public String getRepeatSession() {
        return repeatSession;
    }
}
