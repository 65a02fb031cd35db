package com.quavovo.hsing.model;

/** A share channel of the share panels (its type says which one). */
public class ShareItem {
    public int mType;
}
