/*
 * Holds a live room's id, name and cover, plus a KProperty of its mode and call-list switches; the
 * fields are public, and some are also read through getters.
 */
package com.quavovo.hsing.model;

/** A live room's info, as the live room service sends it. */
public class LRoomInfo {
    /**
     * Named mode values: 1 for link and 2 for PK.
     */
    public static final int MODE_LINK = 1;
    public static final int MODE_PK = 2;

    public int roomId;
    public String name;
    public String roomCover;
    /**
     * propers starts as an empty KProperty, so getPropers returns non-null unless the field is
     * replaced with null.
     */
    public KProperty propers = new KProperty();

    /** The live room's properties (propers). */
    public static class KProperty {
        public boolean isOfficial;
        public int room_mode;
        public int open_fast_pk;
        public int turn_call_list;
        public int call_list_peer_cnt;
        public int enable_call_list_multi;
        public int friend_pk_switch;

        public boolean isOfficial() {
            return isOfficial;
        }
    }

    public int getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public KProperty getPropers() {
        return propers;
    }
}
