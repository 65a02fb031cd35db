/*
 * Integer codes for each kind of business lead, numbered 1 to 8 with no gaps. Callers read the
 * static ints directly, and the companion object holds nothing.
 */
package com.quavovo.hsing.function.business_lead.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BusinessLeadType {

    public static final Companion Companion = new Companion(null);
    public static final int $stable = 0;

    /**
     * 歌曲
     */
    public static final int WORKS = 1;
    /**
     * 游戏
     */
    public static final int GAME = 2;
    /**
     * K房
     */
    public static final int KTV = 3;
    /**
     * 家族
     */
    public static final int CLAN = 4;
    /**
     * 直播
     */
    public static final int LIVE = 5;
    /**
     * 合唱
     */
    public static final int CHORUS = 6;
    /**
     * Codes 7 and 8 continue the sequence after the commented types. Since these are plain ints,
     * nothing here rejects a value outside 1 to 8.
     */
    public static final int HSING_CHALLENGER = 7;
    public static final int SYVAVIA = 8;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
