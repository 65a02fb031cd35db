package com.quavovo.hsing.room.live.bean

/**
 * A role change in the room: who set it, on whom, and the new role.
 */
data class SetRoleInfo(
    val uid: Int,
    val to_uid: Int,
    val to_role: Int
)
