package com.quavovo.hsing.room.live.bean

/**
 * The anchor's live cover: the one in use, the one under review, and whether the last was refused.
 */
data class LiveCoverInfo(
    val cover: String? = null,
    val cover_audit: String? = null,
    val reject_notice: Int = 0
)
