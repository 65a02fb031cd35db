/*
 * Reads an activity gift from JSON by filling a new instance through the parent's initItem, whose
 * JSONException propagates.
 */
package com.quavovo.hsing.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A gift of an activity's gift list. */
public class ActivityGiftItem extends FriendsSongMenuGiftItem {
    public static ActivityGiftItem parseFromJson(JSONObject json) throws JSONException {
        ActivityGiftItem item = new ActivityGiftItem();
        initItem(item, json);
        return item;
    }
}
