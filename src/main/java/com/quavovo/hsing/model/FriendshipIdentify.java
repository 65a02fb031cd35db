/*
 * Holds a read-only record of one friendship between two sides, A and B, each given by uid, nick
 * and avatar, plus an int type. With no setters and no constructor, the fields keep their defaults
 * unless deserialization or reflection fills them.
 */
package com.quavovo.hsing.model;

/** A friendship made in a K room: its two users and its kind. */
public class FriendshipIdentify implements java.io.Serializable {
    private int uidA;
    private int uidB;
    private String nickA;
    private String nickB;
    private String avatarA;
    private String avatarB;
    private int type;

    public int getUidA() {
        return uidA;
    }

    public int getUidB() {
        return uidB;
    }

    public String getNickA() {
        return nickA;
    }

    public String getNickB() {
        return nickB;
    }

    public String getAvatarA() {
        return avatarA;
    }

    public String getAvatarB() {
        return avatarB;
    }

    public int getType() {
        return type;
    }
}
