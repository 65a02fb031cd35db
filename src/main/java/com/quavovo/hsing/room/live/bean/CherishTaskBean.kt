package com.quavovo.hsing.room.live.bean

/**
 * A cherish task of the live room: its name, description and icon, whether it is done, and
 * task_id, which tells which screen its item opens.
 */
data class CherishTaskBean(
    val task_id: Int = 0,
    val task_name: String? = null,
    val task_desc: String? = null,
    val task_icon: String? = null,
    val finished: Boolean = false
)
