package com.quavovo.hsing.model;

import java.io.Serializable;

/** One sender on a work's gift list: the user and what they spent on the work. */
public class FriendsSongGiftItem implements Serializable {
    public UserInfo mUserInfo;
    public int mConsume;
}
