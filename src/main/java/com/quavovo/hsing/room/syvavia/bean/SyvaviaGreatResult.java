/*
 * Serializable, mutable result with five int fields (count, liked, rescode, revive, uid) starting
 * at 0 and a reason string starting as "". Each field has a plain getter and setter with no range
 * or null check, so a freshly built instance reads as all zeros with an empty reason until setters
 * run.
 */
package com.quavovo.hsing.room.syvavia.bean;

import java.io.Serializable;

public final class SyvaviaGreatResult implements Serializable {
    public static final int $stable = 8;
    private int count;
    private int liked;
    private int rescode;
    private int revive;
    private int uid;
    private String reason = "";

    public final int getCount() {
        return this.count;
    }

    public final int getLiked() {
        return this.liked;
    }

    public final String getReason() {
        return this.reason;
    }

    public final int getRescode() {
        return this.rescode;
    }

    public final int getRevive() {
        return this.revive;
    }

    public final int getUid() {
        return this.uid;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setLiked(int liked) {
        this.liked = liked;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setRescode(int rescode) {
        this.rescode = rescode;
    }

    public final void setRevive(int revive) {
        this.revive = revive;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }
}
