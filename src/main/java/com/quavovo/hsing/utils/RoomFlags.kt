package com.quavovo.hsing.utils

/** Whether the user is in a K room now, for the list pages that must not preview rooms then. */
object RoomFlags {
    @JvmStatic
    val inRoom: Boolean
        get() = KRoomHandler.getInstance().currentRoomId != 0
}
