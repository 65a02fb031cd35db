package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The records of the room's red packets.
 */
class LiveRedPacketRecordDialog : DialogFragment() {
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /** Closes the records. */
    fun closeRecord() {
        dismissAllowingStateLoss()
    }
}
