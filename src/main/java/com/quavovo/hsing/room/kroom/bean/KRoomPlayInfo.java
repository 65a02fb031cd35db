package com.quavovo.hsing.room.kroom.bean;

/** The K room's draw (lottery) that runs now, as the server sends it. */
public class KRoomPlayInfo {
    public int id;
}
