package com.quavovo.hsing.model;

import java.io.Serializable;

/** A followed live anchor and whether their live notice is on (tips_status 1). */
public class LiverInfo implements Serializable {
    public UserInfo userInfo;
    public int tips_status;
}
