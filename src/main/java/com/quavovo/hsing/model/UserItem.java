package com.quavovo.hsing.model;

import java.io.Serializable;

/** A friend picked in a list (e.g. invited to a work); passed between screens in intents. */
public class UserItem implements Serializable {
    public int uid;
    public String nick;
}
