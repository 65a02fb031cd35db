package com.quavovo.hsing.model;

import java.io.Serializable;

/** A lucky-gift effect: its id, its resource URL and where it was downloaded. */
public class LuckyEffect implements Serializable {
    public String effect_id;
    public String effect_url;
    public String local_path;
}
