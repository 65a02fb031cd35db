/*
 * Reads a birthday-wishes reminder from JSON with opt reads, so absent keys give 0 or empty
 * strings instead of throwing.
 */
package com.quavovo.hsing.model;

import org.json.JSONObject;

import java.io.Serializable;

/** A birthday-wishes reminder pushed over IM; ignore_count tells how many reminders were ignored. */
public class BirthdayWishesReminder implements Serializable {
    public int mType;
    public String mName;
    public long mTime;
    public String mBody;
    public int mUnread;
    public int mIgnoreCount;

    public static BirthdayWishesReminder parseFromJson(JSONObject json) {
        BirthdayWishesReminder item = new BirthdayWishesReminder();
        item.mType = json.optInt("type");
        item.mName = json.optString("name");
        item.mTime = json.optLong("timestamp");
        item.mBody = json.optString("body");
        // Absent unread defaults to 1, so the reminder counts as unread.
        item.mUnread = json.optInt("unread", 1);
        // Absent ignore_count reads as 0.
        item.mIgnoreCount = json.optInt("ignore_count");
        return item;
    }
}
