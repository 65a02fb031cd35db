/*
 * Plain holder for a tag's description, scene type, cover, link and display scale, with scene-type
 * constants numbered 1 to 6 and no behaviour.
 */
package com.quavovo.hsing.model;

public class TagDesc {

    public static final int TYPE_SONG = 1;
    public static final int TYPE_KTV = 2;
    public static final int TYPE_LIVE = 3;
    public static final int TYPE_CP = 4;
    public static final int TYPE_BIRTHDAY = 5;
    public static final int TYPE_SYVAVIA = 6;

    public String describe;

    public int scene_type;

    public String cover;

    public String link;

    public float display_scale;
}
