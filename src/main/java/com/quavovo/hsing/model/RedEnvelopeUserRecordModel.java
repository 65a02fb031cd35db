/*
 * Holds one entry of the user's red-envelope records as read-only values: id, sender uid, kind
 * codes, count, start and end times, packet password, and cost with its currency code. With no
 * setters and no constructor arguments, its fields are set only by reflective reading or Java
 * deserialization, and each getter returns its field unchanged.
 */
package com.quavovo.hsing.model;

/** A red envelope of the user's red-envelope records. */
public class RedEnvelopeUserRecordModel implements java.io.Serializable {
    private String id;
    private int uid;
    private int type;
    private int ftype;
    private int num;
    private long btime;
    private long etime;
    private int gptype;
    private String packet_passwd;
    private int cost;
    private int currency;

    public String getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public int getFtype() {
        return ftype;
    }

    public int getNum() {
        return num;
    }

    public long getBtime() {
        return btime;
    }

    public long getEtime() {
        return etime;
    }

    public int getGptype() {
        return gptype;
    }

    public String getPacket_passwd() {
        return packet_passwd;
    }

    public int getCost() {
        return cost;
    }

    public int getCurrency() {
        return currency;
    }
}
