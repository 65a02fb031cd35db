package com.quavovo.hsing.room.shared.roomtask.bean

/** A task of a room's drawer: its name, progress and whether its reward was taken. */
data class RoomTaskBean(
    val task_id: Int = 0,
    val name: String? = null,
    val progress: Int = 0,
    val total: Int = 0,
    val received: Boolean = false
)
