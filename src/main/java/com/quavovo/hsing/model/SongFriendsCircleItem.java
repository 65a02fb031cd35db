package com.quavovo.hsing.model;

import org.json.JSONObject;

import java.io.Serializable;

/** A work (recording) as the feeds, ranks and work pages send it. */
public class SongFriendsCircleItem implements Serializable {
    public int id;
    public int mUid;
    public UserInfo mUserInfo;
    public int mPartnerUid;
    public UserInfo mPartnerUserInfo;
    public Song mSong;
    public int mMode;
    public int mAid;
    public long mMVOffset;
    public int mPrivacy;
    public GPInfo gp_info;
    private Guide guide;

    /** The K room a work's page points to (guide). */
    public static class Guide implements Serializable {
        private int rid;
        private String msg;

        public int getRid() {
            return rid;
        }

        public String getMsg() {
            return msg;
        }
    }

    public int getId() {
        return id;
    }

    public Guide getGuide() {
        return guide;
    }

    public boolean isPrivacy() {
        return mPrivacy == 1;
    }

    public boolean hasChorusGift() {
        return gp_info != null && gp_info.gp_remain_num > 0;
    }

    public static SongFriendsCircleItem parseSongFriendsItemFromJson(JSONObject json) {
        return parseSongFriendsItemFromJson(json, false);
    }

    /** With withUser, the user_info object is read too. */
    public static SongFriendsCircleItem parseSongFriendsItemFromJson(JSONObject json, boolean withUser) {
        SongFriendsCircleItem item = new SongFriendsCircleItem();
        if (json == null) return item;
        item.id = json.optInt("id");
        item.mUid = json.optInt("uid");
        item.mPartnerUid = json.optInt("partner_uid");
        item.mMode = json.optInt("mode");
        item.mAid = json.optInt("aid");
        item.mMVOffset = json.optLong("mv_offset");
        item.mPrivacy = json.optInt("privacy");
        JSONObject user = json.optJSONObject("user_info");
        if (user != null || withUser) {
            item.mUserInfo = UserInfo.parseFromJson(user);
        }
        JSONObject partner = json.optJSONObject("partner_info");
        if (partner != null) {
            item.mPartnerUserInfo = UserInfo.parseFromJson(partner);
        }
        JSONObject song = json.optJSONObject("song");
        item.mSong = song != null ? Song.parseToSong(song) : new Song();
        JSONObject gp = json.optJSONObject("gp_info");
        if (gp != null) {
            GPInfo info = new GPInfo();
            info.gp_remain_num = gp.optInt("gp_remain_num");
            info.gp_divide_num = gp.optInt("gp_divide_num");
            info.gp_history_num = gp.optInt("gp_history_num");
            item.gp_info = info;
        }
        JSONObject g = json.optJSONObject("guide");
        if (g != null) {
            Guide guide = new Guide();
            guide.rid = g.optInt("rid");
            guide.msg = g.optString("msg");
            item.guide = guide;
        }
        return item;
    }
}
