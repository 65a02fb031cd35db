/*
 * Holds a live room gift's id, type, art and resource fields as public values, with getters for id
 * and url and a setter for resource_new.
 */
package com.quavovo.hsing.model;

import java.io.Serializable;

/** A gift as a live room's gift message carries it. */
public class LGiftInfo implements Serializable {
    public int id;
    public int type;
    public String url;
    /**
     * session starts as an empty string rather than null.
     */
    public String session = "";
    public String resource_url;
    public String resource_new;
    public int resource_idx;
    public String extra_text;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setResource_new(String resource_new) {
        this.resource_new = resource_new;
    }
}
