package com.quavovo.hsing.model;

/** A gift being sent in a K room: which gift, to whom, and whether it is a free PK ticket. */
public class KTVGiftInfo {
    public int id;
    public int to;
    public boolean isFreeTicket;
}
