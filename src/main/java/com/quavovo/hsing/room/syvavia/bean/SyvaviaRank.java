/*
 * Immutable, serializable ranking entry whose uid, getNum, sucNum, nick and avatar are all set by
 * one constructor. The constructor takes them as (uid, getNum, sucNum, nick, avatar), which
 * differs from the field declaration order, and the accessor for getNum is getGetNum().
 */
package com.quavovo.hsing.room.syvavia.bean;

import java.io.Serializable;

public final class SyvaviaRank implements Serializable {
    public static final int $stable = 0;
    private final String avatar;
    private final int getNum;
    private final String nick;
    private final int sucNum;
    private final int uid;

    public final String getAvatar() {
        return this.avatar;
    }

    public final int getGetNum() {
        return this.getNum;
    }

    public final String getNick() {
        return this.nick;
    }

    public final int getSucNum() {
        return this.sucNum;
    }

    public final int getUid() {
        return this.uid;
    }

    public SyvaviaRank(int uid, int getNum, int sucNum, String nick, String avatar) {
        this.uid = uid;
        this.getNum = getNum;
        this.sucNum = sucNum;
        this.nick = nick;
        this.avatar = avatar;
    }
}
