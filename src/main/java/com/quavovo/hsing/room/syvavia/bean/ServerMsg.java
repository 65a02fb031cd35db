/*
 * Defines the integer command codes for server messages, from 2001 to 2025, and a lookup that
 * turns a code into a short Chinese label. Companion.getMsgName holds the whole mapping in one
 * switch. The static ServerMsg.getMsgName forwards to the single Companion instance, so both paths
 * give the same label. Any code with no case in that switch gets the default label, whether it is
 * an undeclared number or a declared one such as 2022 or 2025.
 */
package com.quavovo.hsing.room.syvavia.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ServerMsg {
    public static final int $stable = 0;
    /**
     * The one Companion instance, which the static getMsgName delegates to. It is set during class
     * initialization, which runs before any static method call.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Codes rise from 2001 and are matched by exact value, so renumbering a constant also changes
     * which label getMsgName returns for that number.
     */
    public static final int SERVER_ENTER_ROOM_RESULT = 2001;
    public static final int SERVER_READY_STATE = 2002;
    public static final int SERVER_NOGRAP_STATE = 2003;
    public static final int SERVER_GRAP_SUC_STATE = 2004;
    public static final int SERVER_PLAYER_STATE = 2005;
    public static final int SERVER_SCORE_STATE = 2006;
    public static final int SERVER_NEXT_SONG_STATE = 2007;
    public static final int SERVER_ROOM_END_STATE = 2008;
    public static final int SERVER_GRAP_LIMITED = 2009;
    public static final int SERVER_ON_GRAP = 2010;
    /**
     * 2011 is skipped before this code, so a message carrying 2011 maps to the default label.
     */
    public static final int SERVER_ON_GREATE = 2012;
    public static final int SERVER_GIFT_RESULT_CODE = 2013;
    public static final int SERVER_ON_GIFT = 2014;
    public static final int SERVER_ON_CHAT = 2015;
    public static final int SERVER_DO_LEAVE_ROOM = 2016;
    public static final int SERVER_ON_ENTER = 2017;
    public static final int SERVER_ON_LEAVE = 2018;
    public static final int SERVER_ON_LEAVE_RESULT = 2019;
    public static final int SERVER_ROUND_READY_STATE = 2020;
    /**
     * This code and SERVER_GREAT_SYNC (2025) have no case in getMsgName, so both fall through to
     * the default label; 2021 and 2023 are not declared at all.
     */
    public static final int SERVER_ON_ERROR = 2022;
    public static final int SERVER_GREATE_RESULT = 2024;
    public static final int SERVER_GREAT_SYNC = 2025;

    /** The label of a command code, as Companion.getMsgName gives it (the static form Kotlin callers use). */
    public static String getMsgName(int cmd) {
        return Companion.getMsgName(cmd);
    }

    /**
     * Holds getMsgName as an instance method; ServerMsg.Companion is the instance built through
     * the marker constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored and this just runs the private constructor; the static
         * field above calls it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Maps a command code to its label by exact match on the constants. For example, 2004
         * returns the SERVER_GRAP_SUC_STATE label, while 2022 returns the default.
         */
        public final String getMsgName(int cmd) {
            switch (cmd) {
                case ServerMsg.SERVER_ENTER_ROOM_RESULT /* 2001 */:
                    return "自己进房结果";
                case ServerMsg.SERVER_READY_STATE /* 2002 */:
                    return "房间准备状态，开始倒计时13s (3 + 10) ,3秒后开始播放歌曲,可抢唱。";
                case SERVER_NOGRAP_STATE /* 2003 */:
                    return "无人抢唱，2s后播放下一首。";
                case SERVER_GRAP_SUC_STATE /* 2004 */:
                    return "抢唱成功";
                case SERVER_PLAYER_STATE /* 2005 */:
                    return "演唱状态";
                case SERVER_SCORE_STATE /* 2006 */:
                    return "评分状态";
                case SERVER_NEXT_SONG_STATE /* 2007 */:
                    return "下一首状态";
                case SERVER_ROOM_END_STATE /* 2008 */:
                    return "一回合结束";
                case SERVER_GRAP_LIMITED /* 2009 */:
                    return "错误状态下，抢麦结果";
                case SERVER_ON_GRAP /* 2010 */:
                    return "有人抢麦";
                case SERVER_ON_GREATE /* 2012 */:
                    return "有人爆灯";
                case SERVER_GIFT_RESULT_CODE /* 2013 */:
                    return "送礼结果";
                case SERVER_ON_GIFT /* 2014 */:
                    return "有人送礼";
                case SERVER_ON_CHAT /* 2015 */:
                    return "有人发送聊天";
                case SERVER_DO_LEAVE_ROOM /* 2016 */:
                    return "离开房间";
                case SERVER_ON_ENTER /* 2017 */:
                    return "有人进入房间";
                case SERVER_ON_LEAVE /* 2018 */:
                    return "有人退出房间";
                case SERVER_ON_LEAVE_RESULT /* 2019 */:
                    return "自己退出房间";
                case SERVER_ROUND_READY_STATE /* 2020 */:
                    return "每轮的准备时间";
                case ServerMsg.SERVER_GREATE_RESULT /* 2024 */:
                    return "爆灯结果";
                // Any code without a case, including 0, negatives and unused numbers inside
                // 2001–2025, returns this fallback instead of throwing.
                default:
                    return "其他";
            }
        }
    }
}
