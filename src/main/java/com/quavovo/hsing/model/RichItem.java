package com.quavovo.hsing.model;

import org.json.JSONObject;

/** One line of a wealth rank: the user and the wealth counted for the period. */
public class RichItem {
    public int uid;
    public String nickname;
    public long value;

    public static RichItem parse(JSONObject json) {
        RichItem item = new RichItem();
        item.uid = json.optInt("uid");
        item.nickname = json.optString("nickname");
        item.value = json.optLong("value");
        return item;
    }
}
