/*
 * Immutable entry carrying min and max integers alongside a title, an icon and an integer level.
 */
package com.quavovo.hsing.room.live.bean

data class LiveRank(
    val icon: String,
    val max: Int,
    val min: Int,
    val title: String,
    val level: Int
)
