/*
 * A plain data holder in which every field has a getter and only lastShowTime has a setter, so
 * that time is the one value callers can change.
 */
package com.quavovo.hsing.model;

/** A campaign card the app shows on opening, with where it leads. */
public class DeeplinkCard implements java.io.Serializable {
    private String id;
    private String name;
    private String image;
    private String jumpType;
    private String jumpUrl;
    private int showType;
    private int sort;
    private long lastShowTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getShowType() {
        return showType;
    }

    public int getSort() {
        return sort;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * The only setter, so callers can record when the card was shown without building a new one.
     */
    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
}
