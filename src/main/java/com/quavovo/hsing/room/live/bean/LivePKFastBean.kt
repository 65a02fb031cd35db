/*
 * Data holder whose game_info may be null and can be reassigned after construction, while opened
 * and unit stay fixed.
 */
package com.quavovo.hsing.room.live.bean

data class LivePKFastBean(
    val opened: Int,
    val unit: String,
    var game_info: GameInfo?
)
