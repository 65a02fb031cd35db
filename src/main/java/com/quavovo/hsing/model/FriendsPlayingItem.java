package com.quavovo.hsing.model;

import org.json.JSONObject;

/** A followed friend who is in a room now: one entry of Community.getRecommendLive's friend_room_list. */
public class FriendsPlayingItem {

    public int uid;
    public String nickname;
    public int rid;

    public static FriendsPlayingItem parseFromJSON(JSONObject json) {
        FriendsPlayingItem item = new FriendsPlayingItem();
        if (json != null) {
            item.uid = json.optInt("uid");
            item.nickname = json.optString("nickname");
            item.rid = json.optInt("rid");
        }
        return item;
    }
}
