package com.quavovo.hsing.model;

import org.json.JSONObject;

import java.io.Serializable;

/** A medal (badge) the user reached: its id, name and large image, and why it was reached. */
public class Medal implements Serializable {
    public int mId;
    public String mName;
    public String mXLargeUrl;
    public String reachDesc;
    public int achievementType;

    /** Reads the medal from the "info" of an IM medal message. */
    public static Medal parseToMedalByIM(JSONObject info) {
        Medal medal = new Medal();
        medal.mId = info.optInt("id");
        medal.mName = info.optString("name");
        medal.mXLargeUrl = info.optString("xlarge_url");
        return medal;
    }
}
