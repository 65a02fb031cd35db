package com.quavovo.hsing.model;

public class WrapTacitGiftInfo {
    /** The coins that the tacit gift cost in all. */
    private int totalCoin;

    public int getTotalCoin() {
        return totalCoin;
    }
}
