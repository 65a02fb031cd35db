package com.quavovo.hsing.room.kroom.bean;

/**
 * A room's announcement settings, as the server sends them: whether a sent gift is announced
 * (and with its burst effect), and the price from which a run of sends is announced.
 */
public class RoomNoticeConfig {

    public SendGift send_gift;

    public static class SendGift {
        public boolean enable;
        public boolean burst_enable;
        public int threshold;
    }
}
