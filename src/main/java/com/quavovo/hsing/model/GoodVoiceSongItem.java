/*
 * Pairs one song item with its competition standing. The song item is parsed from the same JSON
 * object, and the ranking fields come from its nested game_status object. The playback fields are
 * not set by parsing.
 */
package com.quavovo.hsing.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.UserManager;

public class GoodVoiceSongItem {
    public boolean mIsPlaying;
    public int mCurrTime;
    public int mTotalTime;
    public boolean mShowingPlayer;
    public SongFriendsCircleItem mSongItem;
    public int mProgress;
    public String mSubType;
    public int mStatus;
    public int mRanking; //排名
    public int mTotal;
    public int mRate;

    /**
     * Returns null when the song parser yields null, so callers must check.
     */
    public static GoodVoiceSongItem parseFromJson(JSONObject jsonObject) throws JSONException {
        GoodVoiceSongItem item = new GoodVoiceSongItem();
        SongFriendsCircleItem songItem = SongFriendsCircleItem.parseSongFriendsItemFromJson(jsonObject);
        item.mSongItem = songItem;

        if (item.mSongItem == null) {
            return null;
        }

        // The song's user info is always replaced with UserManager's current user, whatever the
        // JSON holds.
        item.mSongItem.mUserInfo = UserManager.getInstance().getUserInfo();
        // Each game_status key is optional. A present game_status that is not an object throws
        // JSONException.
        if (jsonObject.has("game_status")) {
            JSONObject obj = jsonObject.getJSONObject("game_status");
            if (obj.has("ranking")) { item.mRanking = obj.getInt("ranking"); }
            if (obj.has("rate")) { item.mRate = obj.getInt("rate"); }
            if (obj.has("status")) { item.mStatus = obj.getInt("status"); }
            if (obj.has("total")) { item.mTotal = obj.getInt("total"); }
            if (obj.has("sub_type")) { item.mSubType = obj.getString("sub_type"); }
        }

        return item;
    }
}
