package com.quavovo.hsing.model;

import java.io.Serializable;

/** A user of the same-hobby square. */
public class SameHobbyUInfo implements Serializable {
    public int uid;
}
