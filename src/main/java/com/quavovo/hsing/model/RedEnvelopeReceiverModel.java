package com.quavovo.hsing.model;

/** One receiver of a red envelope, as Gson reads it. */
public class RedEnvelopeReceiverModel {
    private int uid;
    private String nick;

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }
}
