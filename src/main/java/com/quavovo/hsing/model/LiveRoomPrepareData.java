package com.quavovo.hsing.model;

/** What a live room's prepare page shows. */
public class LiveRoomPrepareData implements java.io.Serializable {
    private String cover;

    public String getCover() {
        return cover;
    }
}
