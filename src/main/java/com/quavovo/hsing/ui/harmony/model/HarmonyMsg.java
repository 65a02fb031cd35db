package com.quavovo.hsing.ui.harmony.model;

import java.io.Serializable;

/**
 * A harmony message that opened a work page: the work (sid), the harmony (hid) and its type (0 a
 * new harmony, 2 a comment on it, 3 an invitation), with the harmony once loaded.
 */
public class HarmonyMsg implements Serializable {
    private int sid;
    private int hid;
    private int type;
    private Harmony harmony;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Harmony getHarmony() {
        return harmony;
    }

    public void setHarmony(Harmony harmony) {
        this.harmony = harmony;
    }
}
