package com.quavovo.hsing.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A gift of the clan's gift list. */
public class ClanGiftItem extends FriendsSongMenuGiftItem {
    public static ClanGiftItem parseFromJson(JSONObject json) throws JSONException {
        ClanGiftItem item = new ClanGiftItem();
        initItem(item, json);
        return item;
    }
}
