package common

import JNI.pack.LiveRoomJNI

/** Whether the current live room takes mic links. */
object LinkConfig {

    /** True while the room's call list is open (turn_call_list 1, as LiveLinkViewModel reads it). */
    @JvmStatic
    fun isOpen(): Boolean = LiveRoomJNI.getLRoomInfo()?.propers?.turn_call_list == 1
}
