/*
 * Integer codes named CLIENT_*, covering 1 through 10 with each value used exactly once. They are
 * declared out of value order (CLIENT_SYVAVIA = 3 sits before CLIENT_GREAT = 5), so they must be
 * ordered by value, not by position. The class holds only these constants and an empty Companion.
 */
package com.quavovo.hsing.room.syvavia.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClientMsg {
    public static final int $stable = 0;
    public static final int CLIENT_CHAT = 7;
    public static final int CLIENT_CHAT_EMOJI = 9;
    public static final int CLIENT_ENTER_ROOM = 1;
    public static final int CLIENT_SYVAVIA = 3;
    public static final int CLIENT_GREAT = 5;
    public static final int CLIENT_INVITE = 8;
    public static final int CLIENT_LEAVE_ROOM = 2;
    public static final int CLIENT_MIC_FINISH = 4;
    public static final int CLIENT_SEND_GIFT = 6;
    public static final int CLIENT_SYNC_SCORE = 10;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
