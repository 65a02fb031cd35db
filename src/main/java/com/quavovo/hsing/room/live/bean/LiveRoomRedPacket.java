package com.quavovo.hsing.room.live.bean;

import com.quavovo.hsing.model.LRoomUserInfo;

/**
 * A red packet of the live room: who sent it, how many shares, when it opens and closes, and
 * its password. ftype tells who it comes from (the anchor or the audience).
 */
public class LiveRoomRedPacket {
    /** ftype of a red packet that the anchor sends. */
    public static final int FTYPE_ANCHOR = 2;
    /** type of an upgrade gift's red packet. */
    private static final int TYPE_UPGRADE = 6;

    private String id;
    private int uid;
    private int type;
    private int ftype;
    private int num;
    private long btime;
    private long etime;
    private int gptype;
    private final Propers propers = new Propers();
    private LRoomUserInfo userInfo;

    public static boolean isAnchorType(int ftype) {
        return ftype == FTYPE_ANCHOR;
    }

    /** A red packet of an upgrade gift. */
    public boolean isUpgrade() {
        return type == TYPE_UPGRADE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFtype() {
        return ftype;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getBtime() {
        return btime;
    }

    public void setBtime(long btime) {
        this.btime = btime;
    }

    public long getEtime() {
        return etime;
    }

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public int getGptype() {
        return gptype;
    }

    public void setGptype(int gptype) {
        this.gptype = gptype;
    }

    public Propers getPropers() {
        return propers;
    }

    public LRoomUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LRoomUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The packet's own settings. */
    public static class Propers {
        private String packet_passwd;

        public String getPacket_passwd() {
            return packet_passwd;
        }

        public void setPacket_passwd(String packet_passwd) {
            this.packet_passwd = packet_passwd;
        }
    }
}
