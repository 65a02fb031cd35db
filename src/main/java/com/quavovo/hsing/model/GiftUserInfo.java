package com.quavovo.hsing.model;

import java.io.Serializable;

/**
 * One sender in a gift's detail (GiftDetail.user_list).
 */
public class GiftUserInfo implements Serializable {
}
