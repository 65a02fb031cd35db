package com.quavovo.hsing.model;

/** A downloaded gift resource: which one, from where, and where it lies. */
public class GiftResInfo implements java.io.Serializable {
    private int resId;
    private String url;
    private String path;
    private String fileName;
    /** Who sent the gift and who got it. */
    public int fromUid;
    public int toUid;

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
