/*
 * Immutable per-user record in which score and add_score are kept as strings, while status and
 * winning are integers.
 */
package com.quavovo.hsing.room.live.bean

data class LivePKFastResult(
    val uid: Int,
    val nick: String,
    val status: Int,
    val score: String,
    val winning: Int,
    val add_score: String
)
