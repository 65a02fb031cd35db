package com.quavovo.hsing.model;

import org.json.JSONObject;

import java.io.Serializable;

/** A region a user can pick for the profile. */
public class Zone implements Serializable {
    public int id;
    public String name;
    public boolean mIsCheck;

    public static Zone parse(JSONObject json) {
        Zone zone = new Zone();
        zone.id = json.optInt("id");
        zone.name = json.optString("name");
        return zone;
    }
}
