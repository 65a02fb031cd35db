package com.quavovo.hsing.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** Offers the viewer a tacit gift's return; canReturn says whether it may still be returned. */
class TacitGiftReturnDialogFragment : DialogFragment() {

    val canReturn: Int
        get() = arguments?.getInt("canReturn") ?: 0

    companion object {
        fun newInstance(canReturn: Int): TacitGiftReturnDialogFragment =
            TacitGiftReturnDialogFragment().apply { arguments = bundleOf("canReturn" to canReturn) }
    }
}
