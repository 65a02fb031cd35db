package com.quavovo.hsing.fragment;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;

/** The gift of the world boss's floating quick button. */
public class GiftFloatData {
    private final FriendsSongMenuGiftItem gift;

    public GiftFloatData(FriendsSongMenuGiftItem gift) {
        this.gift = gift;
    }

    public FriendsSongMenuGiftItem getGift() {
        return gift;
    }
}
