package com.quavovo.hsing.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A rare gift: whether it is new and whether it is unlocked. */
public class RareGiftItem extends FriendsSongMenuGiftItem {
    public int rare_new;
    public int rare_status;

    /** Whether the user unlocked this rare gift (rare_status 1). */
    public boolean unlockedRateGift() {
        return rare_status == 1;
    }

    public static RareGiftItem parseFromJson(JSONObject json) throws JSONException {
        RareGiftItem item = new RareGiftItem();
        item.rare_new = json.optInt("rare_new");
        item.rare_status = json.optInt("rare_status");
        initItem(item, json);
        return item;
    }
}
