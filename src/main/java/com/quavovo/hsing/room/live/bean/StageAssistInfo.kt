package com.quavovo.hsing.room.live.bean

/**
 * The room's automatic messages (Live.getFieldControlInfo): the welcome to who joins, the thanks
 * for a follow and the thanks for a gift.
 */
class StageAssistInfo(
    val welcome_join: String? = null,
    val follow_thanks: String? = null,
    val gift_thanks: String? = null
)
