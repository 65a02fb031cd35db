/*
 * Holds a new user's uid, nick, avatar and whether they were invited, set once in the constructor.
 * Equality and hashing use all four fields, so the same user before and after an invite counts as
 * two different values.
 */
package com.quavovo.hsing.room.kroom.bean;

import java.io.Serializable;
import java.util.Objects;

/** A new user of the room, as the new-user dialog lists them: who, and whether they were invited already. */
public class NewUser implements Serializable {
    private int uid;
    private String nick;
    private String avatar;
    private boolean invited;

    public NewUser(int uid, String nick, String avatar, boolean invited) {
        this.uid = uid;
        this.nick = nick;
        this.avatar = avatar;
        this.invited = invited;
    }

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean getInvited() {
        return invited;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewUser)) return false;
        NewUser other = (NewUser) o;
        // Objects.equals counts two null nicks or avatars as equal, and avoids a
        // NullPointerException.
        return uid == other.uid && invited == other.invited && Objects.equals(nick, other.nick)
                && Objects.equals(avatar, other.avatar);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal users always hash alike in sets and maps.
        return Objects.hash(uid, nick, avatar, invited);
    }
}
