/*
 * Holds one K room user with a nested Propers of room-specific flags. convertKroomFromUserInfo
 * copies a general UserInfo profile into an existing instance. Name and avatar each back several
 * getters, so getNick, getMiddleHeadImg and getSmallHeadImg return the same values as getName and
 * getAvatar.
 */
package com.quavovo.hsing.model;

/** A user of a K room, as the room service sends it. */
public class KRoomUserInfo implements java.io.Serializable {
    private int uid;
    private String name;
    private String avatar;
    private int role;
    private boolean vip;
    /**
     * Starts as an empty Propers, and nothing in this class replaces it, so getPropers never
     * returns null.
     */
    private Propers propers = new Propers();

    /** The K room user's properties (propers). */
    public static class Propers implements java.io.Serializable {
        private boolean host;
        private int voice_effect;
        private boolean newComer;
        private boolean is_noble;
        private int nb_type;
        private int polarisUser;
        private boolean nb_auth;
        private int pk_ticket_countdown;

        /**
         * The boolean getters here mix get and is prefixes (getHost, getIs_noble, isNewComer), so
         * search by field name when looking for one.
         */
        public boolean getHost() {
            return host;
        }

        public int getVoice_effect() {
            return voice_effect;
        }

        public boolean isNewComer() {
            return newComer;
        }

        public boolean getIs_noble() {
            return is_noble;
        }

        public int getNb_type() {
            return nb_type;
        }

        /** The polaris star level, 0 for none. */
        public int isPolarisUser() {
            // Returns an int despite the is prefix, so callers must compare it to 0, not treat it
            // as a boolean.
            return polarisUser;
        }

        public boolean isNb_auth() {
            return nb_auth;
        }

        public int getPk_ticket_countdown() {
            return pk_ticket_countdown;
        }
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    /**
     * getNick and getName return the same field.
     */
    public String getNick() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Both head image sizes return the single avatar value; no separate sizes are kept.
     */
    public String getMiddleHeadImg() {
        return avatar;
    }

    public String getSmallHeadImg() {
        return avatar;
    }

    public int getRole() {
        return role;
    }

    public boolean isVip() {
        return vip;
    }

    public Propers getPropers() {
        return propers;
    }

    /** Copies the profile's fields into the K room user; returns it. */
    public static KRoomUserInfo convertKroomFromUserInfo(KRoomUserInfo roomUser, UserInfo user) {
        // A null user returns roomUser unchanged. With a non-null user, roomUser must not be null,
        // or the first assignment throws. Role and propers are not touched, so values set earlier
        // survive the copy.
        if (user == null) return roomUser;
        roomUser.uid = user.uid;
        roomUser.name = user.nick;
        roomUser.avatar = user.headImg;
        roomUser.vip = user.isVip();
        return roomUser;
    }
}
