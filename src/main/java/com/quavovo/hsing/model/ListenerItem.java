package com.quavovo.hsing.model;

/** A listener of a work or of the user. */
public class ListenerItem implements java.io.Serializable {
    private String uid;
    private String nick;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
