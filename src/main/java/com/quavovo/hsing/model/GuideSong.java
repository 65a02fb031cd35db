package com.quavovo.hsing.model;

/**
 * A guide the singer can sing along with: a user's recording of the song (its song id, the user,
 * the user's name, avatar and the recording's address) by item type (0: accompaniment, 1: vocal,
 * 2: a placeholder that offers nothing), and its state.
 */
public class GuideSong implements java.io.Serializable {
    private int itemType;
    private int sid;
    private int uid;
    private String nick;
    private String headImg;
    private String url;
    private int status;

    public GuideSong(int sid, int uid, String nick, String headImg, String url, int itemType, int status) {
        this.sid = sid;
        this.uid = uid;
        this.nick = nick;
        this.headImg = headImg;
        this.url = url;
        this.itemType = itemType;
        this.status = status;
    }

    public int getItemType() {
        return itemType;
    }

    public int getSid() {
        return sid;
    }

    public String getNick() {
        return nick;
    }
}
