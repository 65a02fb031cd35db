package com.quavovo.hsing.model;

/** A friendship that ended in a K room: its two users and the kind of end. */
public class FriendshipEnd implements java.io.Serializable {
    private int friendshipId;
    private int type;
    private String nickA;
    private String nickB;
    private String avatarA;
    private String avatarB;

    public int getFriendshipId() {
        return friendshipId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
