package com.quavovo.hsing.model;

import java.io.Serializable;
import java.util.List;

/**
 * How many of one gift a user received and from whom ("Gift.getUserGiftDetail").
 */
public class GiftDetail implements Serializable {
    public int amount;
    public GiftInfo ginfo;
    public List<GiftUserInfo> user_list;

    public static class GiftInfo implements Serializable {
        public String name;
        public String image;
    }
}
