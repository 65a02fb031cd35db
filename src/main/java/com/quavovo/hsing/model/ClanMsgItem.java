/*
 * Reads a clan message from JSON with opt reads, so absent numbers give 0 and absent text gives an
 * empty string.
 */
package com.quavovo.hsing.model;

import org.json.JSONObject;

import java.io.Serializable;

/** A clan message: a join request or a clan notice. */
public class ClanMsgItem implements Serializable {
    public int mId;
    public int mClanId;
    public int mUid;
    public String mName;
    public int mSubType;
    public String mAnswer;
    public int mType;
    public long mTime;
    public String mBody;

    public static ClanMsgItem parseFromJson(JSONObject json) {
        ClanMsgItem item = new ClanMsgItem();
        item.mId = json.optInt("id");
        // The server's fid key holds the clan id.
        item.mClanId = json.optInt("fid");
        item.mUid = json.optInt("uid");
        item.mName = json.optString("name");
        item.mSubType = json.optInt("sub_type");
        // Unlike the other strings, an absent answer stays null rather than empty.
        item.mAnswer = json.optString("answer", null);
        item.mType = json.optInt("type");
        item.mTime = json.optLong("timestamp");
        item.mBody = json.optString("body");
        return item;
    }
}
