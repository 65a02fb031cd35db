package com.quavovo.hsing.room.live.bean

/**
 * A cherish task of the live room; task_id tells which screen its item opens.
 */
data class CherishTaskBean(
    val task_id: Int = 0
)
