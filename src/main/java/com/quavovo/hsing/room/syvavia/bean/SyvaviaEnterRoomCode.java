/*
 * Integer codes in which only CODE_ENTER_ROM_SUCCESS is non-negative (0). The connect, reconnect
 * and change-room codes are -1, -2 and -3, so among these constants a check for a value below 0
 * picks out exactly those three.
 */
package com.quavovo.hsing.room.syvavia.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SyvaviaEnterRoomCode {
    public static final int $stable = 0;
    public static final int CODE_ENTER_AFTER_CHANGE_ROOM = -3;
    public static final int CODE_ENTER_AFTER_CONNECT = -1;
    public static final int CODE_ENTER_AFTER_RE_CONNECT = -2;
    public static final int CODE_ENTER_ROM_SUCCESS = 0;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
