/*
 * Builds a K room list entry from a JSON object in parseToKRoom, copying its fields into public
 * fields that also have getters. The guide flag and the runtime info are not read from the JSON
 * and are set afterwards by callers.
 */
package com.quavovo.hsing.model;

import com.quavovo.hsing.room.kroom.bean.KtvRtInfo;

import org.json.JSONObject;

import java.io.Serializable;

/** A K room as the room lists send it. */
public class KRoom implements Serializable {
    public int rid;
    public String rname;
    public String pic_url;
    public String tag;
    public int tag_type;
    public int users;
    public int official;
    public String songName;
    public boolean radio;
    /**
     * parseToKRoom never sets it, so it stays false unless setGuide is called.
     */
    private boolean guide;
    /**
     * transient, so it is left out of Java serialization and is null after the room is
     * deserialized. parseToKRoom does not set it either.
     */
    public transient KtvRtInfo mKtvRtInfo;

    public int getRid() {
        return rid;
    }

    public String getRname() {
        return rname;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTag() {
        return tag;
    }

    public int getTag_type() {
        return tag_type;
    }

    public int getUsers() {
        return users;
    }

    public boolean isRadio() {
        return radio;
    }

    public boolean isGuide() {
        return guide;
    }

    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    /**
     * json must be non-null. Missing string keys give "", except song_name, which gives null, and
     * radio is true only for 1.
     */
    public static KRoom parseToKRoom(JSONObject json) {
        KRoom room = new KRoom();
        room.rid = json.optInt("rid");
        room.rname = json.optString("rname");
        room.pic_url = json.optString("pic_url");
        room.tag = json.optString("tag");
        room.tag_type = json.optInt("tag_type");
        room.users = json.optInt("users");
        // Read into a public field that has no getter, so callers reach it directly.
        room.official = json.optInt("official");
        room.songName = json.optString("song_name", null);
        room.radio = json.optInt("radio") == 1;
        return room;
    }
}
