package com.quavovo.hsing.room.live.bean

/**
 * Whether a user is live now (status 1) and, if so, the room it hosts.
 */
data class LiveUserStatus(
    val status: Int = 0,
    val anchor_info: LiveRoomAnchorInfo.AnchorInfo? = null
)
