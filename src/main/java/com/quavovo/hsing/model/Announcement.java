/*
 * Reads an IM announcement from JSON with opt reads, so absent keys give 0 or empty strings
 * instead of throwing.
 */
package com.quavovo.hsing.model;

import org.json.JSONObject;

import java.io.Serializable;

/** An announcement pushed over IM; its session entry shows the body. */
public class Announcement implements Serializable {
    public int mType;
    public String mName;
    public long mTime;
    public String mBody;
    public int mUnread;

    public static Announcement parseFromJson(JSONObject json) {
        Announcement item = new Announcement();
        item.mType = json.optInt("type");
        item.mName = json.optString("name");
        item.mTime = json.optLong("timestamp");
        item.mBody = json.optString("body");
        // Absent unread defaults to 1, so the announcement counts as unread.
        item.mUnread = json.optInt("unread", 1);
        return item;
    }
}
