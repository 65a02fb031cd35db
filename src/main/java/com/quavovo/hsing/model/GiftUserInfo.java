package com.quavovo.hsing.model;

import java.io.Serializable;

/**
 * One sender in a gift's detail (GiftDetail.user_list).
 */
public class GiftUserInfo implements Serializable {
    public int uid;
    public String nick;
    public String headImg;
    /** How many of the gift this user sent. */
    public int amount;
}
