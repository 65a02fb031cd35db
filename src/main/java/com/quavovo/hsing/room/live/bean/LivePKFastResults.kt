/*
 * Immutable record pairing two LivePKFastResult entries, user1 and user2, with a win_uid integer
 * and a shared icon and unit.
 */
package com.quavovo.hsing.room.live.bean

data class LivePKFastResults(
    val icon: String,
    val activity_id: Int,
    val unit: String,
    val win_uid: Int,
    val user1: LivePKFastResult,
    val user2: LivePKFastResult
)
