package com.quavovo.hsing.model;

public class Banner {
    public int mId;
}
