package com.quavovo.hsing.datacenter.bean;

/** A user kept in the in-memory database, by uid. */
public class UserBean {

    private final int uid;

    public UserBean(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}
