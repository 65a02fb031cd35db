/*
 * Immutable, serializable record of an int uid, an int reply and a body string, all set once in
 * the constructor; body is stored as passed, null included.
 */
package com.quavovo.hsing.room.syvavia.bean;

import java.io.Serializable;

public final class SyvaviaBody implements Serializable {
    public static final int $stable = 0;
    private final int uid;
    private final int reply;
    private final String body;

    public SyvaviaBody(int uid, int reply, String body) {
        this.uid = uid;
        this.reply = reply;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final int getReply() {
        return this.reply;
    }

    public final int getUid() {
        return this.uid;
    }
}
