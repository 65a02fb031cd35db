package com.quavovo.hsing.room.live.bean

/**
 * The anchor's live status, which decides what the setting screen opens.
 */
data class LiveBaseInfo(
    val status: Int = 0
)
