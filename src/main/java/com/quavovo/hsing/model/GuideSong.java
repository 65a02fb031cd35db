package com.quavovo.hsing.model;

/** A song the guide offers: a song or a section header (item type), with its song id. */
public class GuideSong implements java.io.Serializable {
    private int itemType;
    private int sid;

    public int getItemType() {
        return itemType;
    }

    public int getSid() {
        return sid;
    }
}
