package common

import JNI.pack.LiveRoomJNI

/** Whether the current live room takes mic links. */
object LinkConfig {

    /** True unless the room turned its call list off (turn_call_list set). */
    @JvmStatic
    fun isOpen(): Boolean = (LiveRoomJNI.getLRoomInfo()?.propers?.turn_call_list ?: 0) == 0
}
