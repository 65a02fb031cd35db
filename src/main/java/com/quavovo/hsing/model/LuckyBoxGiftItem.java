/*
 * Parses a lucky box gift: it reads lucky_box_type, then lets the base class's initItem fill the
 * shared gift fields, which may throw JSONException.
 */
package com.quavovo.hsing.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A lucky box gift and its box type. */
public class LuckyBoxGiftItem extends FriendsSongMenuGiftItem {
    public int mLuckyBoxType;

    public static LuckyBoxGiftItem parseFromJson(JSONObject json) throws JSONException {
        LuckyBoxGiftItem item = new LuckyBoxGiftItem();
        item.mLuckyBoxType = json.optInt("lucky_box_type");
        initItem(item, json);
        return item;
    }
}
