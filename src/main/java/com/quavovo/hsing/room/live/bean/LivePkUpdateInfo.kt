package com.quavovo.hsing.room.live.bean

/**
 * The state of a PK as the room sends it: its status and the seconds left.
 */
data class LivePkUpdateInfo(
    val status: Int,
    val left_time: Int
)
