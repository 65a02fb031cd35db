package com.quavovo.hsing.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A gift of the clan's gift list. */
public class ClanGiftItem extends FriendsSongMenuGiftItem {
    /** The clan level that sending this gift needs. */
    public int mFamilyLevel;

    /** Whether the user's clan has reached the level this gift needs. */
    public boolean meetClanLevel() {
        return app.util.UserManager.getInstance().getUserInfo().familyLevel >= mFamilyLevel;
    }

    public static ClanGiftItem parseFromJson(JSONObject json) throws JSONException {
        ClanGiftItem item = new ClanGiftItem();
        item.mFamilyLevel = json.optInt("family_level");
        initItem(item, json);
        return item;
    }
}
