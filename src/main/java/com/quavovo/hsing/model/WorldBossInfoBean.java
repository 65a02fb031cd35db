package com.quavovo.hsing.model;

import com.google.gson.annotations.SerializedName;

/** The world boss now: whether it appears, its blood lost and total, the hit cards, the gift that hits it, and its art. */
public class WorldBossInfoBean {
    @SerializedName("blood_lost")
    public long bloodLost;
    @SerializedName("blood_total")
    public long bloodTotal;
    @SerializedName("hit_card_total")
    public int hitCardTotal;
    @SerializedName("start")
    public boolean isBossAppear;
    @SerializedName("gift")
    public FriendsSongMenuGiftItem menuGiftItem;
    @SerializedName("default_resource_url")
    public String defaultResourceUrl;
}
