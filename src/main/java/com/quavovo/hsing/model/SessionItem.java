package com.quavovo.hsing.model;

import java.io.Serializable;

/** One session of the message list: its row id, session type, the other side's uid, and its newest message's name and text. */
public class SessionItem implements Serializable {
    public int mId;
    public int mType;
    public int mUid;
    public String mName;
    public String mBody;
}
