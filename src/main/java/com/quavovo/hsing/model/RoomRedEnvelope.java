/*
 * Carries a red envelope announced in a K room: its sender (uid, name and KRoomUserInfo), count,
 * start and end times, kind codes, token and opened flag. Unlike the record models, every field
 * has a setter, so room code can build or update an instance, for example by flipping opened.
 * isUpgrade and isWorldBoss test the type code against two private constants. Writing an instance
 * with Java serialization also writes userInfo, so that object must itself be Serializable
 * whenever it is set.
 */
package com.quavovo.hsing.model;

import java.io.Serializable;

/** A red envelope dropped in a K room, as the room message carries it. */
public class RoomRedEnvelope implements Serializable {
    /**
     * Type codes used by isUpgrade and isWorldBoss; any other type makes both return false, e.g.
     * type 6 gives isUpgrade true and isWorldBoss false.
     */
    private static final int TYPE_UPGRADE = 6;
    private static final int TYPE_BOSS = 7;

    private String id;
    private int uid;
    private String uidName;
    private int type;
    private int num;
    private long btime;
    private long etime;
    private int gptype;
    private String authtoken;
    private boolean opened;
    private KRoomUserInfo userInfo;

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

    public String getUidName() {
        return uidName;
    }

    public void setUidName(String uidName) {
        this.uidName = uidName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getAuthtoken() {
        return authtoken;
    }

    public void setAuthtoken(String authtoken) {
        this.authtoken = authtoken;
    }

    /**
     * The getter is named getOpened rather than isOpened, so bean-style tools still see an
     * "opened" property through it.
     */
    public boolean getOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public KRoomUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(KRoomUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isUpgrade() {
        return type == TYPE_UPGRADE;
    }

    public boolean isWorldBoss() {
        return type == TYPE_BOSS;
    }
}
