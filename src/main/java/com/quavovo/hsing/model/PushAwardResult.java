package com.quavovo.hsing.model;

/** What turning on notifications awarded. */
public class PushAwardResult implements java.io.Serializable {
    private Award award;

    public Award getAward() {
        return award;
    }
}
