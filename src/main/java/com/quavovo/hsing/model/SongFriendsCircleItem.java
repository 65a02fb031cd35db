/*
 * Models one recorded work: its owner and optional partner, the accompaniment Song, counters, tag,
 * score, device, topics, ranking labels, gift-pool info and room guide.
 * parseSongFriendsItemFromJson fills these from one JSON object and builds the nested objects
 * through Song.parseToSong, UserInfo.parseFromJson and RankingLabelBean's parser. The small
 * predicates then read the parsed codes. A nested object or list is created only when its key
 * holds a JSON object or array, so mDeviceInfo, mSongTopics, mRankingLabelBeans, mPartnerUserInfo,
 * gp_info and guide can stay null. mSong is never null after a non-null object is parsed.
 */
package com.quavovo.hsing.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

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
    public int mType;
    public int tid;
    public int mChorusCount;
    public int mListenCount;
    public int mPraiseCount;
    public int harmonyCount;
    public int mAccompanyId;
    public int mChoursId;
    public int mCoinsCount;
    public int mFlowersCount;
    public int mCommentCount;
    public int mShareCount;
    public int mGiftCount;
    public long mCreateAt;
    public String mDesc;
    public String mSongCover;
    public String mTagName;
    public String mTagUrl;
    public int mShowTag;
    /**
     * -1 marks a work without a score, both as the field default and as the parser's fallback, so
     * a real score of 0 can still be told apart.
     */
    public int mScore = -1;
    public String mScoreLevel;
    public DeviceInfo mDeviceInfo;
    public ArrayList<String> mSongTopics;
    public ArrayList<RankingLabelBean> mRankingLabelBeans;

    /** The phone a work was recorded on. */
    public static class DeviceInfo implements Serializable {
        public String mBrand;
        public String mModel;
    }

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

    /** Mode 1 and 2 are chorus works; a harmony work is sung over by others in mode 3. */
    public boolean isHarmonyWork() {
        return mMode == 3;
    }

    /**
     * Delegates to hasChorusGift, so the two names always give the same answer.
     */
    public boolean isGiftChorusSong() {
        return hasChorusGift();
    }

    public boolean isShowTag() {
        return mShowTag == 1;
    }

    public boolean isPrivacy() {
        return mPrivacy == 1;
    }

    /**
     * False when gp_info was absent. Only the remaining count is checked, so gp_remain_num 0 with
     * gp_history_num 5 still gives false.
     */
    public boolean hasChorusGift() {
        return gp_info != null && gp_info.gp_remain_num > 0;
    }

    /**
     * In this form, user_info is parsed only when present, and mUserInfo stays null otherwise.
     */
    public static SongFriendsCircleItem parseSongFriendsItemFromJson(JSONObject json) {
        return parseSongFriendsItemFromJson(json, false);
    }

    /** With withUser, the user_info object is read too. */
    public static SongFriendsCircleItem parseSongFriendsItemFromJson(JSONObject json, boolean withUser) {
        SongFriendsCircleItem item = new SongFriendsCircleItem();
        // A null object gives an item, not null: ids and counts are 0, mScore is -1, and mSong and
        // mUserInfo are null, so callers still have to check the nested objects.
        if (json == null) return item;
        item.id = json.optInt("id");
        item.mUid = json.optInt("uid");
        item.mPartnerUid = json.optInt("partner_uid");
        item.mMode = json.optInt("mode");
        item.mAid = json.optInt("aid");
        item.mMVOffset = json.optLong("mv_offset");
        item.mPrivacy = json.optInt("privacy");
        item.mType = json.optInt("type");
        item.tid = json.optInt("tid");
        item.mChorusCount = json.optInt("chorus_count");
        item.mListenCount = json.optInt("listen_count");
        item.mPraiseCount = json.optInt("praise_count");
        item.harmonyCount = json.optInt("harmony_count");
        item.mAccompanyId = json.optInt("accompany_id");
        item.mChoursId = json.optInt("chorus_id");
        item.mCoinsCount = json.optInt("coins_count");
        item.mFlowersCount = json.optInt("flowers_count");
        item.mCommentCount = json.optInt("comment_count");
        item.mShareCount = json.optInt("share_count");
        item.mGiftCount = json.optInt("gift_count");
        item.mCreateAt = json.optLong("create_at");
        item.mDesc = json.optString("desc");
        item.mSongCover = json.optString("song_cover");
        item.mTagName = json.optString("tag_name");
        item.mTagUrl = json.optString("tag_url");
        item.mShowTag = json.optInt("show_tag");
        // optInt also falls back to -1 when score holds a value that cannot be converted to a
        // number.
        item.mScore = json.optInt("score", -1);
        item.mScoreLevel = json.optString("score_level");
        JSONObject device = json.optJSONObject("device_info");
        if (device != null) {
            item.mDeviceInfo = new DeviceInfo();
            // Passing null as the fallback leaves brand and model null rather than empty when the
            // device object lacks those keys.
            item.mDeviceInfo.mBrand = device.optString("brand", null);
            item.mDeviceInfo.mModel = device.optString("model", null);
        }
        // An empty topics array gives an empty list rather than null, and the list keeps one entry
        // per array slot, in order.
        JSONArray topics = json.optJSONArray("topics");
        if (topics != null) {
            item.mSongTopics = new ArrayList<>();
            for (int i = 0; i < topics.length(); i++) {
                item.mSongTopics.add(topics.optString(i));
            }
        }
        JSONArray labels = json.optJSONArray("ranking_labels");
        if (labels != null) {
            item.mRankingLabelBeans = new ArrayList<>();
            for (int i = 0; i < labels.length(); i++) {
                JSONObject label = labels.optJSONObject(i);
                // Entries that are not objects are skipped, so the label list can be shorter than
                // the array.
                if (label != null) {
                    item.mRankingLabelBeans.add(RankingLabelBean.Companion.parseFromJson(label));
                }
            }
        }
        JSONObject user = json.optJSONObject("user_info");
        // With withUser set, mUserInfo is filled even when user_info is missing, because
        // parseFromJson(null) returns an empty UserInfo with uid 0 instead of null.
        if (user != null || withUser) {
            item.mUserInfo = UserInfo.parseFromJson(user);
        }
        JSONObject partner = json.optJSONObject("partner_info");
        if (partner != null) {
            item.mPartnerUserInfo = UserInfo.parseFromJson(partner);
        }
        JSONObject song = json.optJSONObject("song");
        // A missing song still yields an empty Song, so code that reads mSong after parsing never
        // meets a null mSong.
        item.mSong = song != null ? Song.parseToSong(song) : new Song();
        JSONObject gp = json.optJSONObject("gp_info");
        // A GPInfo is created only when gp_info is an object. Its three counts default to 0 when
        // absent, which makes hasChorusGift false.
        if (gp != null) {
            GPInfo info = new GPInfo();
            info.gp_remain_num = gp.optInt("gp_remain_num");
            info.gp_divide_num = gp.optInt("gp_divide_num");
            info.gp_history_num = gp.optInt("gp_history_num");
            item.gp_info = info;
        }
        JSONObject g = json.optJSONObject("guide");
        // The outer class may set Guide's private rid and msg directly because Guide is nested
        // inside it; other code reads them only through the getters.
        if (g != null) {
            Guide guide = new Guide();
            guide.rid = g.optInt("rid");
            guide.msg = g.optString("msg");
            item.guide = guide;
        }
        return item;
    }
}
