package com.quavovo.hsing.model;

import java.io.Serializable;

/** A saved login: the account name (a "+code-number" phone number or a uid) and its password hash. */
public class GTAccount implements Serializable {
    public String number;
    public String password;

    public GTAccount(String number, String password) {
        this.number = number;
        this.password = password;
    }

    @Override
    public String toString() {
        return "GTAccount{number=" + number + "}";
    }
}
