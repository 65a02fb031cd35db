/*
 * Holds a live room user's id, nick, avatar, role, VIP flag and fan count, plus a KProperty of
 * call-list, car, box and badge values. convertUserInfo fills a given LRoomUserInfo from a
 * profile, and convertLiveUserInfo does the reverse. Each copies only the uid, nick, avatar and
 * VIP flag, and leaves the target untouched when the source is null. Both head-image getters
 * return the same avatar.
 */
package com.quavovo.hsing.model;

/** A user of a live room, as the live room service sends it. */
public class LRoomUserInfo implements java.io.Serializable {
    public int uid;
    public String nick;
    public String avatar;
    public int role;
    public boolean isVip;
    /**
     * Starts as an empty KProperty, so getPropers is non-null unless the field is set to null.
     */
    public KProperty propers = new KProperty();
    public String fans_num;

    /** The user's fan count, as the service sends it (a number in text); 0 when unknown. */
    public int getFansNum() {
        // A null fans_num also throws NumberFormatException, so it gives 0 as well: "12" gives 12,
        // while "1.2k" gives 0.
        try {
            return Integer.parseInt(fans_num);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setFansNum(String fansNum) {
        fans_num = fansNum;
    }

    /** The live room user's properties (propers). */
    public static class KProperty implements java.io.Serializable {
        public int _call_list_enable_video;
        public int _call_list_seat;
        public int _call_list_st;
        public String dynamic_token;
        public String dynamic_channel_name;
        public int car_id;
        public int car_level;
        public int cooldown;
        public int liveTop1EffectId;
        public int floatWindowId;
        public int cpEnterBay;
        public boolean is_noble;
        public boolean is_Guard;
        public boolean isMvp;
        public boolean is_birthday;
        public String invite_total;
        public String invite_cnt;
        public String invite_countdown;
        public int boxcnt;
        public int box_countdown;
        public int box_days;

        /**
         * The video counts as open only when the flag is exactly 1, the value setVideoOpen writes.
         */
        public boolean isVideoOpen() {
            return _call_list_enable_video == 1;
        }

        public void setVideoOpen() {
            _call_list_enable_video = 1;
        }

        /**
         * An id of 0 or below means there is no float window.
         */
        public boolean hasFloatWindowId() {
            return floatWindowId > 0;
        }

        public boolean isShowCpEnterBay() {
            return cpEnterBay == 1;
        }

        public int getBoxcnt() {
            return boxcnt;
        }

        public int getBox_countdown() {
            return box_countdown;
        }

        public int getBox_days() {
            return box_days;
        }
    }

    public KProperty getPropers() {
        return propers;
    }

    public String getMiddleHeadImg() {
        return avatar;
    }

    public String getSmallHeadImg() {
        return avatar;
    }

    /** Copies the profile's fields into the live room user; returns it. */
    public static LRoomUserInfo convertUserInfo(LRoomUserInfo roomUser, UserInfo user) {
        // With no profile, the room user comes back unchanged; a null roomUser with a non-null
        // user throws.
        if (user == null) return roomUser;
        roomUser.uid = user.uid;
        roomUser.nick = user.nick;
        roomUser.avatar = user.headImg;
        roomUser.isVip = user.isVip();
        return roomUser;
    }

    /** Copies the live room user's fields into the profile. */
    public static void convertLiveUserInfo(UserInfo user, LRoomUserInfo roomUser) {
        // With no room user, the profile stays unchanged.
        if (roomUser == null) return;
        user.uid = roomUser.uid;
        user.nick = roomUser.nick;
        user.headImg = roomUser.avatar;
        user.setVip(roomUser.isVip);
    }
}
