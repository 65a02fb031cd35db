/*
 * Immutable identity label for a user: an int identity with a tag text, tag image and tag font
 * colour, all fixed at construction.
 */
package com.quavovo.hsing.model;

import kotlin.jvm.internal.Intrinsics;

public final class UserIdentification {
    private final int identity;
    private final String tag;
    private final String tag_img;
    private final String tag_font_color;

    /**
     * Rejects a null tag, tag_img or tag_font_color. Empty strings are accepted, and identity
     * takes any int.
     */
    public UserIdentification(int identity, String tag, String tag_img, String tag_font_color) {
        super();
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(tag_img, "tag_img");
        Intrinsics.checkNotNullParameter(tag_font_color, "tag_font_color");


        this.identity = identity;
        this.tag = tag;
        this.tag_img = tag_img;
        this.tag_font_color = tag_font_color;
    }

    public final int getIdentity() {
        return this.identity;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getTag_img() {
        return this.tag_img;
    }

    public final String getTag_font_color() {
        return this.tag_font_color;
    }
}
