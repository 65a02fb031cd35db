package com.quavovo.hsing.model;

/** An account logged in with on this device: its uid, and the login type, account and password hash to log in again. */
public class AccountRecord {
    public final int uid;
    public final int type;
    public final String account;
    public final String password;

    public AccountRecord(int uid, int type, String account, String password) {
        this.uid = uid;
        this.type = type;
        this.account = account;
        this.password = password;
    }
}
