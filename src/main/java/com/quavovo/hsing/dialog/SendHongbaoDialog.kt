package com.quavovo.hsing.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * The anchor's red packet sender, for one kind of red packet (its type).
 */
class SendHongbaoDialog : DialogFragment() {

    /** The kind of red packet this dialog sends. */
    val type: Int
        get() = arguments?.getInt("type") ?: 0

    fun setType(type: Int) {
        arguments = bundleOf("type" to type)
    }
}
