/*
 * Holds one K room red envelope: its id and image come only from deserialization, since they have
 * no setters. Money, got flag and failure text are set later with the result of opening it.
 */
package com.quavovo.hsing.model;

/** A K room red envelope (gift money) and what opening it gave. */
public class KGiftMoney implements java.io.Serializable {
    private String gmid;
    private String url;
    private int money;
    /**
     * It stays false until setGet is called, so a fresh object reads as not yet opened.
     */
    private boolean get;
    private String failTips;

    public String getGmid() {
        return gmid;
    }

    public String getUrl() {
        return url;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isGet() {
        return get;
    }

    public void setGet(boolean get) {
        this.get = get;
    }

    public String getFailTips() {
        return failTips;
    }

    public void setFailTips(String failTips) {
        this.failTips = failTips;
    }
}
