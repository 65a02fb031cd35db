/*
 * Holds a room message's gift as a plain bean whose fields are set and read only through their
 * accessors, with no checks.
 */
package com.quavovo.hsing.model;

/** A gift as a room message carries it (name, image, animation resource). */
public class GiftBean {
    private int giftId;
    private String name;
    private String url;
    /**
     * The underscore in resource_new is kept in getResource_new and setResource_new, so renaming
     * the field also means renaming the accessors callers use.
     */
    private String resource_new;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResource_new() {
        return resource_new;
    }

    public void setResource_new(String resource_new) {
        this.resource_new = resource_new;
    }
}
