package com.quavovo.hsing.ui.photopicker.entity;

/**
 * A picture picked in the photo picker (a room screenshot to share). The rooms only pass it on,
 * paired with its file path or tag.
 */
public class Item {
}
