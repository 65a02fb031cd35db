/*
 * Holds a list of LiveRank entries together with an integer switch and two boolean enable flags.
 */
package com.quavovo.hsing.room.live.bean

data class LiveRankInfo(
    val rankinfo: List<LiveRank>,
    val switch: Int,
    val season_pk_enable: Boolean,
    val friend_pk_enable: Boolean
)
