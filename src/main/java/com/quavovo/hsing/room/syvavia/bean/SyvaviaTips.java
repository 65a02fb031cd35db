/*
 * Immutable title and content pair; the constructor takes title first, although the fields are
 * declared with content first.
 */
package com.quavovo.hsing.room.syvavia.bean;

public final class SyvaviaTips {
    public static final int $stable = 0;
    private final String content;
    private final String title;

    public SyvaviaTips(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }
}
