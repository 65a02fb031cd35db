package com.quavovo.hsing.room.live.bean

/**
 * One side of a PK: the anchor and its score.
 */
data class LivePkUserInfo(
    val uid: Int,
    val score: Int
)
