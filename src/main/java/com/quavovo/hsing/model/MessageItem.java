package com.quavovo.hsing.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A notice message of the message list: its session type, sender, time, text and sub-type. */
public class MessageItem {
    public int mType;
    public int mSubType;
    public int mUid;
    public String mName;
    public long mTime;
    public String mBody;
    public String mSong;

    /** Reads a notice IM message: type, uid, name, timestamp and body, with the sub-type and song from its info. */
    public static MessageItem parseNoticeItemFromJson(JSONObject json) throws JSONException {
        MessageItem item = new MessageItem();
        item.mType = json.optInt("type");
        item.mUid = json.optInt("uid");
        item.mName = json.optString("name");
        item.mTime = json.optLong("timestamp");
        item.mBody = json.optString("body");
        JSONObject info = new JSONObject(json.optString("info", "{}"));
        item.mSubType = info.optInt("subType");
        item.mSong = info.optString("song_name");
        return item;
    }
}
