package com.quavovo.hsing.model;

/** A song bill (custom song list) a work may be published to. */
public class CustomSongsListItem implements java.io.Serializable {
    private int kid;
    private String name;

    public int getKid() {
        return kid;
    }

    public String getName() {
        return name;
    }
}
