package com.quavovo.hsing.model;

/** What turning on notifications awarded. */
public class PushAwardResult implements java.io.Serializable {
    /** Whether the award was granted. */
    private boolean ret;
    private Award award;

    public boolean getRet() {
        return ret;
    }

    public Award getAward() {
        return award;
    }
}
