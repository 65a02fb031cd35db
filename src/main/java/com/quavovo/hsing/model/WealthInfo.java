package com.quavovo.hsing.model;

import org.json.JSONObject;

/**
 * The current user's wealth level: the level and its name, the wealth value, the bounds of the
 * level and what is still needed for the next one.
 */
public class WealthInfo {
    public int richLv;
    public String level_name;
    public int wealthValue;
    public int need_exp;
    public int low_exp;
    public int high_exp;

    public static WealthInfo parse(JSONObject json) {
        WealthInfo info = new WealthInfo();
        info.richLv = json.optInt("rich_lv");
        info.level_name = json.optString("level_name");
        info.wealthValue = json.optInt("wealth_value");
        info.need_exp = json.optInt("need_exp");
        info.low_exp = json.optInt("low_exp");
        info.high_exp = json.optInt("high_exp");
        return info;
    }
}
