/*
 * Builds a quick-sing-ring session entry from its JSON, reading the type, name, timestamp, body
 * and unread count; missing keys give 0 or empty text.
 */
package com.quavovo.hsing.model;

import org.json.JSONObject;

import java.io.Serializable;

/** The session entry of a quick-sing-ring push. */
public class QuickSingRingSession implements Serializable {
    public int mType;
    public String mName;
    public long mTime;
    public String mBody;
    public int mUnread;

    public static QuickSingRingSession parseFromJson(JSONObject json) {
        QuickSingRingSession item = new QuickSingRingSession();
        item.mType = json.optInt("type");
        item.mName = json.optString("name");
        item.mTime = json.optLong("timestamp");
        item.mBody = json.optString("body");
        // A missing unread count defaults to 1, not 0.
        item.mUnread = json.optInt("unread", 1);
        return item;
    }
}
