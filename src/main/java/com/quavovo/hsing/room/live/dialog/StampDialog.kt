/*
 * Holds an anchor and its stamp data for the stamp dialog, which is built through newInstance.
 */
package com.quavovo.hsing.room.live.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.StampData

/**
 * The stamps of an anchor.
 */
class StampDialog : DialogFragment() {
    var anchor: LRoomUserInfo? = null
        private set
    var data: StampData? = null
        private set

    companion object {
        @JvmStatic
        fun newInstance(anchor: LRoomUserInfo, data: StampData, fromMikeAudience: Boolean): StampDialog {
            val dialog = StampDialog()
            dialog.anchor = anchor
            dialog.data = data
            // Only fromMikeAudience goes into the arguments; anchor and data are plain fields set
            // here.
            dialog.arguments = Bundle().apply { putBoolean("fromMikeAudience", fromMikeAudience) }
            return dialog
        }
    }
}
