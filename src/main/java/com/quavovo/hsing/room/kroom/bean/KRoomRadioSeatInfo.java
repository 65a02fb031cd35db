package com.quavovo.hsing.room.kroom.bean;

import com.quavovo.hsing.model.KRoomUserInfo;

/** One seat of a radio-mode K room: its position, state and the user sitting on it. */
public class KRoomRadioSeatInfo {
    public int position;
    public int uid;
    public String nick;
    public String avatar;
    public boolean enable = true;
    public boolean mute;
    private boolean hold;
    private KRoomUserInfo userInfo;

    public boolean isHold() {
        return hold;
    }

    public KRoomUserInfo getUserInfo() {
        return userInfo;
    }

    /** A seat holding the given user, for the gift panel's seat list. */
    public static KRoomRadioSeatInfo transformKUserInfo(KRoomUserInfo info) {
        KRoomRadioSeatInfo seat = new KRoomRadioSeatInfo();
        seat.userInfo = info;
        seat.uid = info.getUid();
        seat.nick = info.getNick();
        seat.avatar = info.getAvatar();
        seat.hold = true;
        return seat;
    }
}
