/*
 * Mutable, serializable message with int reply, type and uid, a body that starts as "", and four
 * SyvaviaUser references. Every member is a plain getter or setter, and setType stores any int
 * without checking it against the MSG_TYPE_* constants.
 */
package com.quavovo.hsing.room.syvavia.bean;

import annotations.ExcludeField;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Room message. The type takes one of the MSG_TYPE_* values, and the four user fields start as
 * empty SyvaviaUser objects rather than null.
 */
public final class SyvaviaMsg implements Serializable {
    public static final int MSG_TYPE_ANNOUNCEMENT = 1;
    /**
     * 0 is also the int default, so a SyvaviaMsg whose type is never set reads as MSG_TYPE_CHAT.
     */
    public static final int MSG_TYPE_CHAT = 0;
    public static final int MSG_TYPE_GREAT = 2;
    public static final int MSG_TYPE_REPLY = 3;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final int $stable = 8;
    private int reply;
    private int type;
    private int uid;
    private String body = "";
    @ExcludeField
    private SyvaviaUser from = new SyvaviaUser();
    @ExcludeField
    private SyvaviaUser to = new SyvaviaUser();
    @ExcludeField
    private SyvaviaUser greatFrom = new SyvaviaUser();
    @ExcludeField
    private SyvaviaUser greatTo = new SyvaviaUser();

    public final String getBody() {
        return this.body;
    }

    public final SyvaviaUser getFrom() {
        return this.from;
    }

    public final SyvaviaUser getGreatFrom() {
        return this.greatFrom;
    }

    public final SyvaviaUser getGreatTo() {
        return this.greatTo;
    }

    public final int getReply() {
        return this.reply;
    }

    public final SyvaviaUser getTo() {
        return this.to;
    }

    public final int getType() {
        return this.type;
    }

    public final int getUid() {
        return this.uid;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    /**
     * Accepts null, which replaces the empty default; getFrom() then returns null. setTo,
     * setGreatFrom and setGreatTo behave the same way.
     */
    public final void setFrom(SyvaviaUser from) {
        this.from = from;
    }

    public final void setGreatFrom(SyvaviaUser greatFrom) {
        this.greatFrom = greatFrom;
    }

    public final void setGreatTo(SyvaviaUser greatTo) {
        this.greatTo = greatTo;
    }

    public final void setReply(int reply) {
        this.reply = reply;
    }

    public final void setTo(SyvaviaUser to) {
        this.to = to;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
