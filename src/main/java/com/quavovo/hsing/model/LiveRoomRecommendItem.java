package com.quavovo.hsing.model;

/** A live room recommended to the user: one entry of Community.getRecommendLive's live_room_list (read by Gson). */
public class LiveRoomRecommendItem {

    public int rid;
    public String title;
    public int uid;
}
