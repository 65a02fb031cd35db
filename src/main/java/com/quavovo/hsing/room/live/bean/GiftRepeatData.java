/*
 * Holds one combo send's state with plain getters and setters and no checks: the gift, who
 * receives it, the combo session, the count sent and the time of the last repeat. Nothing is set
 * at construction, so every field starts null, 0 or false until a caller stores a value. The
 * fields are not tied to each other, so the count, session and receivers change only when a caller
 * sets each one.
 */
package com.quavovo.hsing.room.live.bean;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.LRoomUserInfo;

/**
 * What a combo (repeat) gift sends again: the gift, its receivers and the combo session.
 */
public class GiftRepeatData {
    private FriendsSongMenuGiftItem selectGift;
    /**
     * Receivers as one string, kept beside the single receiveUserId; the class does not derive one
     * from the other.
     */
    private String uids;
    private int receiveUserId;
    private String repeatSession;
    private int sendGiftCount;
    /**
     * Never set here, so it stays 0 until a caller stores a time.
     */
    private long lastRepeatTime;
    /**
     * Two receiver records of different types; either or both may be null, and this class does not
     * pick between them.
     */
    private LRoomUserInfo toUserInfo;
    private KRoomUserInfo toKRoomUserInfo;
    private String easyGiftFrom;
    private boolean easyGiftGiving;

    public FriendsSongMenuGiftItem getSelectGift() {
        return selectGift;
    }

    public void setSelectGift(FriendsSongMenuGiftItem selectGift) {
        this.selectGift = selectGift;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public int getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(int receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getRepeatSession() {
        return repeatSession;
    }

    public void setRepeatSession(String repeatSession) {
        this.repeatSession = repeatSession;
    }

    public int getSendGiftCount() {
        return sendGiftCount;
    }

    public void setSendGiftCount(int sendGiftCount) {
        this.sendGiftCount = sendGiftCount;
    }

    public long getLastRepeatTime() {
        return lastRepeatTime;
    }

    public void setLastRepeatTime(long lastRepeatTime) {
        this.lastRepeatTime = lastRepeatTime;
    }

    public LRoomUserInfo getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(LRoomUserInfo toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public KRoomUserInfo getToKRoomUserInfo() {
        return toKRoomUserInfo;
    }

    public void setToKRoomUserInfo(KRoomUserInfo toKRoomUserInfo) {
        this.toKRoomUserInfo = toKRoomUserInfo;
    }

    public String getEasyGiftFrom() {
        return easyGiftFrom;
    }

    public void setEasyGiftFrom(String easyGiftFrom) {
        this.easyGiftFrom = easyGiftFrom;
    }

    /**
     * Named with get rather than is, so Java callers use getEasyGiftGiving and Kotlin sees the
     * property easyGiftGiving.
     */
    public boolean getEasyGiftGiving() {
        return easyGiftGiving;
    }

    public void setEasyGiftGiving(boolean easyGiftGiving) {
        this.easyGiftGiving = easyGiftGiving;
    }
}
