package com.quavovo.hsing.room.live.bean

/**
 * The anchor of a room shown in the mini player: uid, its play status and nick.
 */
data class MiniInfo(
    val uid: Int,
    val status: LiveRoomStatus,
    val nick: String?
)
