/*
 * Carries a user's id, room id, cover and tag title for the live prepare page. The constructor
 * sets them once, getters read them, and there are no setters.
 */
package com.quavovo.hsing.model;

/** What a live room's prepare page shows. */
public class LiveRoomPrepareData implements java.io.Serializable {
    private int uid;
    private int rid;
    private String cover;
    private String tag_title;

    public LiveRoomPrepareData(int uid, int rid, String cover, String tag_title) {
        this.uid = uid;
        this.rid = rid;
        this.cover = cover;
        this.tag_title = tag_title;
    }

    public int getUid() {
        return uid;
    }

    public int getRid() {
        return rid;
    }

    public String getTag_title() {
        return tag_title;
    }

    public String getCover() {
        return cover;
    }
}
