package com.quavovo.hsing.model;

public class WrapTacitGiftInfo {
    /** The coins that the tacit gift cost in all. */
    private int totalCoin;

    /** The seconds left to pick a gift. */
    private int countdown;

    public int getTotalCoin() {
        return totalCoin;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }
}
