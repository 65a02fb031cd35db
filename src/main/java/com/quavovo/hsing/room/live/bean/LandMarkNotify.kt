package com.quavovo.hsing.room.live.bean

/**
 * A world-trip landmark reached in the room: its effect, the place, the count, and the sender and
 * anchor it shows.
 */
data class LandMarkNotify(
    val effect: String = "",
    val place: String? = null,
    val num: Int = 0,
    val user: User? = null,
    val anchor: User? = null
) {
    data class User(
        val uid: Int = 0,
        val headImg: String? = null
    )
}
