package com.quavovo.hsing.room.syvavia.bean;

/**
 * Immutable pair of text and sender. Unlike SyvaviaBody, this class is not Serializable.
 */
public final class SyvaviaChatBody {
    public static final int $stable = 8;
    private final String content;
    private final SyvaviaUser user;

    public SyvaviaChatBody(String content, SyvaviaUser user) {
        this.content = content;
        this.user = user;
    }

    public final String getContent() {
        return this.content;
    }

    public final SyvaviaUser getUser() {
        return this.user;
    }
}
