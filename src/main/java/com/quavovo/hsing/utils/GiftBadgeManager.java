package com.quavovo.hsing.utils;

/** The number of new gifts on the gift entry's badge; 0 clears it. */
public final class GiftBadgeManager {
    private static final GiftBadgeManager instance = new GiftBadgeManager();

    private int count;

    private GiftBadgeManager() {
    }

    public static GiftBadgeManager getInstance() {
        return instance;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
    }

    public int getCount() {
        return count;
    }
}
