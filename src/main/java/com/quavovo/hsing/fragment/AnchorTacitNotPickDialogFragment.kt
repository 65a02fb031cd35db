package com.quavovo.hsing.fragment

import androidx.fragment.app.DialogFragment
import com.quavovo.hsing.model.WrapTacitGiftInfo

/** Tells the anchor that the tacit gift was not picked in time, and its coins went back. */
class AnchorTacitNotPickDialogFragment : DialogFragment() {

    /** The tacit gift that was missed. */
    var giftInfo: WrapTacitGiftInfo? = null
        private set

    companion object {
        fun newInstance(giftInfo: WrapTacitGiftInfo): AnchorTacitNotPickDialogFragment =
            AnchorTacitNotPickDialogFragment().apply { this.giftInfo = giftInfo }
    }
}
