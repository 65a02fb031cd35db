package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The records of the room's red packets.
 */
class LiveRedPacketRecordDialog : DialogFragment() {
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /** Whether the records are those of upgrade gifts' red packets. */
    val isUpgrade: Boolean
        get() = arguments?.getBoolean("isUpgrade") ?: false

    fun setUpgrade(isUpgrade: Boolean) {
        arguments = androidx.core.os.bundleOf("isUpgrade" to isUpgrade)
    }

    /** Closes the records. */
    fun closeRecord() {
        dismissAllowingStateLoss()
    }
}
