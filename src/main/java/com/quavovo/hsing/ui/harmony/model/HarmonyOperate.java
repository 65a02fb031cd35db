package com.quavovo.hsing.ui.harmony.model;

import com.quavovo.hsing.model.SongFriendsCircleItem;

/** The answer to an operation on a harmony (pick, praise, delete): ret 0 is success. */
public class HarmonyOperate {
    private int ret;
    private int sid;
    private SongFriendsCircleItem recSong;

    public HarmonyOperate(int ret, int sid, SongFriendsCircleItem recSong) {
        this.ret = ret;
        this.sid = sid;
        this.recSong = recSong;
    }

    public int getRet() {
        return ret;
    }

    public int getSid() {
        return sid;
    }

    /** The work made from a picked harmony. */
    public SongFriendsCircleItem getRecSong() {
        return recSong;
    }
}
