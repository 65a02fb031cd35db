package com.quavovo.hsing.model;

import java.io.Serializable;

/** One session of the message list: its row id, session type and the other side's uid. */
public class SessionItem implements Serializable {
    public int mId;
    public int mType;
    public int mUid;
}
