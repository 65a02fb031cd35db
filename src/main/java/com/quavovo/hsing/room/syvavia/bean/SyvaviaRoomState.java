/*
 * Integer state codes from INIT = 0 to GET_SONG_LIST = 9, ten values with no gaps or repeats,
 * declared in name order rather than value order. By value, the middle run is ROUND_READY 1, READY
 * 2, NEXT_READY_NONE 3, NEXT_READ 4, SINGING 5, SING_END 6, NEXT_SONG 7, ROUND_END 8.
 */
package com.quavovo.hsing.room.syvavia.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SyvaviaRoomState {
    public static final int GET_SONG_LIST = 9;
    public static final int INIT = 0;
    public static final int NEXT_READ = 4;
    public static final int NEXT_READY_NONE = 3;
    public static final int NEXT_SONG = 7;
    public static final int READY = 2;
    public static final int ROUND_END = 8;
    public static final int ROUND_READY = 1;
    public static final int SINGING = 5;
    public static final int SING_END = 6;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final int $stable = 0;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
