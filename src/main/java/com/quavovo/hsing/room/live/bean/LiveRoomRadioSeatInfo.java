package com.quavovo.hsing.room.live.bean;

import com.quavovo.hsing.model.LRoomUserInfo;

/**
 * A seat of the live room as the gift panel shows it: its index (-1 for the anchor) and the user
 * holding it, if any.
 */
public class LiveRoomRadioSeatInfo {
    public int index;
    public int uid;
    public String nick;
    public String avatar;

    /** A seat is held when a user sits on it. */
    public boolean isHold() {
        return uid > 0;
    }

    public static LiveRoomRadioSeatInfo transformUserInfo(int index, LRoomUserInfo user) {
        LiveRoomRadioSeatInfo info = new LiveRoomRadioSeatInfo();
        info.index = index;
        if (user != null) {
            info.uid = user.uid;
            info.nick = user.nick;
            info.avatar = user.avatar;
        }
        return info;
    }
}
