package com.quavovo.hsing.model;

/** The gift an advanced red envelope holds (advanced_gift_packet). */
public class AdvancedGiftPacket {
}
