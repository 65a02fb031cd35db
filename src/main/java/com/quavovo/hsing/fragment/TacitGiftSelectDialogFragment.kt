package com.quavovo.hsing.fragment

import androidx.fragment.app.DialogFragment
import com.quavovo.hsing.model.WrapTacitGiftInfo

/** The anchor's choice among the tacit gifts that a viewer sent. */
class TacitGiftSelectDialogFragment : DialogFragment() {

    /** The tacit gift to choose from. */
    var giftInfo: WrapTacitGiftInfo? = null
        private set

    companion object {
        fun newInstance(giftInfo: WrapTacitGiftInfo): TacitGiftSelectDialogFragment =
            TacitGiftSelectDialogFragment().apply { this.giftInfo = giftInfo }
    }
}
