/*
 * Holds one room participant's profile data and per-round flags as a Serializable bean with
 * getters and setters. Every field starts at 0, "" or false, so a newly built user can be read
 * without any setter call. Each String setter checks its argument for null before assigning, so
 * these setters never store null. Several membership flags are kept as ints, and the helper
 * methods at the end, such as isVipUser, turn them into booleans by testing for exactly 1.
 */
package com.quavovo.hsing.room.syvavia.bean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Serializable, so every field declared below is part of the object's written form, and adding or
 * removing a field changes that form.
 */
public final class SyvaviaUser implements Serializable {
    public static final int $stable = 8;
    /**
     * Reading any field before it is set gives 0, false or the empty string, never null.
     */
    private int uid = 0;
    private String avatar = "";
    private String nick = "";
    private String familyName = "";
    private String falias = "";
    private String avatar_frame = "";
    private int fid = 0;
    /**
     * Stored as ints rather than booleans; the helpers at the end count them as true only when the
     * value equals 1.
     */
    private int isNoble = 0;
    private int isVip = 0;
    private int vipLevel = 0;
    private int nb_type = 0;
    private int nb_auth = 0;
    /**
     * Plain flags with no logic in this class; they change only through their setters, and nothing
     * here resets them.
     */
    private boolean isSinging = false;
    private boolean hasGreat = false;
    private boolean hasGraped = false;
    private int fGuardLv = 0;
    private int index = 0;

    public final int getUid() {
        return uid;
    }

    public final void setUid(int id) {
        uid = id;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final void setAvatar(String avatar) {
        // The check throws on a null argument before the field is touched, so a rejected call
        // leaves the old value in place.
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    public final String getNick() {
        return nick;
    }

    public final void setNick(String nick) {
        Intrinsics.checkNotNullParameter(nick, "<set-?>");
        this.nick = nick;
    }

    public final String getFamilyName() {
        return familyName;
    }

    public final void setFamilyName(String familyName) {
        Intrinsics.checkNotNullParameter(familyName, "<set-?>");
        this.familyName = familyName;
    }

    public final String getFalias() {
        return falias;
    }

    public final void setFalias(String falias) {
        Intrinsics.checkNotNullParameter(falias, "<set-?>");
        this.falias = falias;
    }

    public final String getAvatar_frame() {
        return avatar_frame;
    }

    public final void setAvatar_frame(String avatar_frame) {
        Intrinsics.checkNotNullParameter(avatar_frame, "<set-?>");
        this.avatar_frame = avatar_frame;
    }

    public final int getFid() {
        return fid;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    /**
     * Returns the raw int, not a boolean; isNobelUser gives the yes/no test.
     */
    public final int isNoble() {
        return isNoble;
    }

    public final void setNoble(int isNoble) {
        this.isNoble = isNoble;
    }

    public final int isVip() {
        return isVip;
    }

    public final void setVip(int isVip) {
        this.isVip = isVip;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public final int getNb_type() {
        return nb_type;
    }

    public final void setNb_type(int nb_type) {
        this.nb_type = nb_type;
    }

    public final int getNb_auth() {
        return nb_auth;
    }

    public final void setNb_auth(int nb_auth) {
        this.nb_auth = nb_auth;
    }

    /**
     * Uses an is-prefixed getter, whereas hasGreat and hasGraped use get-prefixed ones.
     */
    public final boolean isSinging() {
        return isSinging;
    }

    public final void setSinging(boolean isSinging) {
        this.isSinging = isSinging;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final boolean getHasGreat() {
        return hasGreat;
    }

    public final void setHasGreat(boolean hasGreat) {
        this.hasGreat = hasGreat;
    }

    public final boolean getHasGraped() {
        return hasGraped;
    }

    public final void setHasGraped(boolean hasGraped) {
        this.hasGraped = hasGraped;
    }

    public final int getFGuardLv() {
        return fGuardLv;
    }

    public final void setFGuardLv(int fGuardLv) {
        this.fGuardLv = fGuardLv;
    }

    /**
     * True only for exactly 1: an isNoble of 1 gives true, while 0, 2 or -1 give false.
     */
    public final boolean isNobelUser() {
        return isNoble == 1;
    }

    public final boolean isVipUser() {
        return isVip == 1;
    }

    /**
     * Returns nb_type, the same value as getNb_type.
     */
    public final int getNobeType() {
        return nb_type;
    }

    /**
     * Applies the same exactly-1 test as isNobelUser to nb_auth, unlike getNb_auth, which returns
     * the raw int.
     */
    public final boolean isNb_auth() {
        return nb_auth == 1;
    }
}
