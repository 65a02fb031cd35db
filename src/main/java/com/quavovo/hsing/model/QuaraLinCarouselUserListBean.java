package com.quavovo.hsing.model;

/** One user on the "me" page's room bar: who, and the room they are in (type 0 a live room). */
public class QuaraLinCarouselUserListBean {
    public int uid;
    public String nick;
    public String headImg;
    /** The room: its id, and 0 for a live room, 1 for a K room. */
    public int rid;
    public int roomType;
    /** The room's picture, shown for a K room on a bar of type 1. */
    public String pic_url;
}
