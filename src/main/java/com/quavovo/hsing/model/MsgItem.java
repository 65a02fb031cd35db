package com.quavovo.hsing.model;

/** One line of the karaoke room's message list: sender, receiver, text and its subType. */
public class MsgItem {
    public KRoomUserInfo fromUser;
    public KRoomUserInfo toUser;
    public String content;
    public int subType;

    public MsgItem(KRoomUserInfo fromUser, KRoomUserInfo toUser, String content, int subType) {
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.content = content;
        this.subType = subType;
    }
}
