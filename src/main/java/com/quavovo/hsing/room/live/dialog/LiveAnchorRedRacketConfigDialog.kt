package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment
import com.quavovo.hsing.model.SendHongbao

/**
 * The anchor's settings of the red packets it sends.
 */
class LiveAnchorRedRacketConfigDialog : DialogFragment() {
    /** The red packet settings in force, last given by updateConfig. */
    var config: SendHongbao? = null
        private set

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun updateConfig(sendHongbao: SendHongbao) {
        config = sendHongbao
    }
}
