package com.quavovo.hsing.model

/** Whether a user sits in a KTV room now (status 1) and, if so, which room. */
data class KtvUserStatus(
    val status: Int = 0,
    val roomInfo: RoomInfo? = null,
) {
    data class RoomInfo(
        val rid: Int = 0,
        val roomName: String? = null,
    )
}
