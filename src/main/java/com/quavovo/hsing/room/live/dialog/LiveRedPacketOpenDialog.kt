package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket

/**
 * Opens a red packet of the live room; a test packet (isTest) only shows.
 */
class LiveRedPacketOpenDialog : DialogFragment() {
    var redPacket: LiveRoomRedPacket? = null
        private set
    var isTest: Boolean = false
        private set

    fun setRedPacket(packet: LiveRoomRedPacket, isTest: Boolean) {
        this.redPacket = packet
        this.isTest = isTest
    }
}
