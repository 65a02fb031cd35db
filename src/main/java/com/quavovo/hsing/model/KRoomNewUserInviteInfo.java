package com.quavovo.hsing.model;

import java.io.Serializable;

/**
 * An invitation into a K room for a new user, sent by the IM server as JSON; kept until the main
 * screen shows it in the invite dialog.
 */
public class KRoomNewUserInviteInfo implements Serializable {
    public int rid;
    public int uid;
    public String nick;
    public String avatar;
}
