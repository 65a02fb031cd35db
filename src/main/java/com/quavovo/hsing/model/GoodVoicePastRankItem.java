/*
 * Represents one past or running competition parsed from JSON. Every timestamp arrives in seconds
 * and is stored in milliseconds. getStatus derives a status code by comparing a millisecond time
 * with the join and game windows, and getStatusStr turns a code into a resource label.
 * parseFromJson also builds the top-rank list of song items, each paired with its user.
 */
package com.quavovo.hsing.model;

import com.hou.ev.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ResourceProvider;

public class GoodVoicePastRankItem {
    public String mDetail;
    public int mGameId;
    public long mGameStart;
    public long mGameEnd;
    public String mTitle;
    public int mMaxPlayers;
    public int mNumPlayers;
    public long mJoinStart;
    public long mJoinEnd;
    public String mType;
    public String mSubType;
    public String mPeriod;
    public String mDetailUrl;

    public long mNow;
    public int mStatus;


    public String mHeadUrl;
    public ArrayList<SongFriendsCircleItem> mTopRanks;

    /**
     * The checks run in order: past game end, then at or before join start, then at or after game
     * start, then strictly inside the join window. With join 100–200, game 300–400: time 50 gives
     * 1, 150 gives 2, 350 gives 3 and 450 gives 5. A time of 250, or exactly 200, matches none and
     * returns 0.
     */
    public static int getStatus(long time, GoodVoicePastRankItem item){
//            status: 1:进行中，2:报名中，3:评审中，5:已结束
        int status = 0;
        if(time >= item.mGameEnd){
            status = 5;
        }
        else {
            if (time <= item.mJoinStart) {
                status = 1;
            }
            else if(time >= item.mGameStart){
                status = 3;
            }
            else if(time > item.mJoinStart && time < item.mJoinEnd){
                status = 2;
            }
        }
        return status;
    }

    /**
     * Codes 1, 2, 3 and 5 get labels; 0, 4 and any other code return null, so callers must handle
     * null.
     */
    public static String getStatusStr(int status) {
        String statusName = null;

        switch (status) {
            case 1:
                statusName = ResourceProvider.getInstance().getString(R.string.ongoing);
                break;
            case 2:
                statusName = ResourceProvider.getInstance().getString(R.string.applying);
                break;
            case 3:
                statusName = ResourceProvider.getInstance().getString(R.string.judging);
                break;
            case 5:
                statusName = ResourceProvider.getInstance().getString(R.string.end);
                break;
            default:
                break;
        }

        return statusName;
    }

    /**
     * Every key is optional, and missing ones leave 0 or null. The time keys are multiplied by
     * 1000, so 60 seconds becomes 60000 ms. A present key of the wrong type throws JSONException
     * and aborts the whole parse.
     */
    public static GoodVoicePastRankItem parseFromJson(JSONObject jsonObject) throws JSONException {
        GoodVoicePastRankItem item = new GoodVoicePastRankItem();

        if (jsonObject.has("id")) { item.mGameId = jsonObject.getInt("id"); }
        if (jsonObject.has("game_start")) { item.mGameStart = jsonObject.getLong("game_start") * 1000; }
        if (jsonObject.has("game_end")) { item.mGameEnd = jsonObject.getLong("game_end") * 1000; }
        if (jsonObject.has("title")) { item.mTitle = jsonObject.getString("title"); }
        if (jsonObject.has("detail")) { item.mDetail = jsonObject.getString("detail"); }
        if (jsonObject.has("max_players")) { item.mMaxPlayers = jsonObject.getInt("max_players"); }
        if (jsonObject.has("num_players")) { item.mNumPlayers = jsonObject.getInt("num_players"); }
        if (jsonObject.has("join_start")) { item.mJoinStart = jsonObject.getLong("join_start") * 1000; }
        if (jsonObject.has("join_end")) { item.mJoinEnd = jsonObject.getLong("join_end") * 1000; }
        if (jsonObject.has("type")) { item.mType = jsonObject.getString("type"); }
        if (jsonObject.has("sub_type")) { item.mSubType = jsonObject.getString("sub_type"); }
        if (jsonObject.has("period")) { item.mPeriod = jsonObject.getString("period"); }
        if (jsonObject.has("detail_url")) { item.mDetailUrl = jsonObject.getString("detail_url"); }
        // Converted like the other times, so it can be passed straight to getStatus.
        if (jsonObject.has("now")) { item.mNow = jsonObject.getLong("now")*1000; }
        if (jsonObject.has("status")) { item.mStatus = jsonObject.getInt("status"); }
        if (jsonObject.has("cover")) { item.mHeadUrl = jsonObject.getString("cover"); }
        // mTopRanks is created only when toprank is present, so otherwise it stays null rather
        // than empty. An element that is not an object makes getJSONObject throw.
        if (jsonObject.has("toprank")) {
            JSONArray array = jsonObject.getJSONArray("toprank");
            if (array != null) {
                item.mTopRanks = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    JSONObject userInfoObj = object.optJSONObject("user_info");
                    JSONObject songObject = object.optJSONObject("song_info");

                    SongFriendsCircleItem songItem = null;
                    if (songObject != null) {
                        songItem = SongFriendsCircleItem.parseSongFriendsItemFromJson(songObject, true);
                    }

                    // If user_info is absent, the song item keeps whatever mUserInfo the song
                    // parser left.
                    if (songItem != null && userInfoObj != null) {
                        UserInfo userInfo = UserInfo.parseFromJson(userInfoObj);
                        songItem.mUserInfo = userInfo;
                    }

                    // Entries are dropped unless a song item was parsed and ended up with user
                    // info, so the list can be shorter than the array.
                    if(songItem != null && songItem.mUserInfo != null) {
                        item.mTopRanks.add(songItem);
                    }
                }
            }
        }

        return item;
    }
}
