/*
 * Mutable holder with five ints (code, from, num, rescode, to) starting at 0, errmsg and reason
 * starting as "", and a nested SyvaviaGiftInfo. Unlike that nested class, it does not implement
 * Serializable.
 */
package com.quavovo.hsing.room.syvavia.bean;

public final class SyvaviaGiftMsg {
    public static final int $stable = 8;
    private int code;
    private int from;
    private int num;
    private int rescode;
    private int to;
    private String errmsg = "";
    private String reason = "";
    /**
     * Each SyvaviaGiftMsg starts with its own empty SyvaviaGiftInfo, so getProperty() returns
     * non-null until setProperty(null).
     */
    private SyvaviaGiftInfo property = new SyvaviaGiftInfo();

    public final int getCode() {
        return this.code;
    }

    public final String getErrmsg() {
        return this.errmsg;
    }

    public final int getFrom() {
        return this.from;
    }

    public final int getNum() {
        return this.num;
    }

    public final SyvaviaGiftInfo getProperty() {
        return this.property;
    }

    public final String getReason() {
        return this.reason;
    }

    public final int getRescode() {
        return this.rescode;
    }

    public final int getTo() {
        return this.to;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public final void setFrom(int from) {
        this.from = from;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    /**
     * Swaps the reference; a SyvaviaGiftInfo obtained earlier from getProperty() keeps its values
     * but is no longer reached through this message.
     */
    public final void setProperty(SyvaviaGiftInfo property) {
        this.property = property;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setRescode(int rescode) {
        this.rescode = rescode;
    }

    public final void setTo(int to) {
        this.to = to;
    }
}
