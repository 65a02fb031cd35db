/*
 * Shows a plain list of strings in an AlertDialog. newInstance stores the strings in the
 * arguments, and showWithCallback keeps the tap listener in a field, then shows the dialog.
 */
package com.quavovo.hsing.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A list of choices; a tap reports its position to the listener and closes the dialog. */
class NewListDialog : DialogFragment() {

    /**
     * The listener lives only in memory. A dialog recreated by the system rebuilds its items from
     * the arguments but has no listener, so its taps do nothing.
     */
    private var listener: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no arguments were set, as newInstance does set them. If the
        // array itself is missing, the list is empty.
        val items = requireArguments().getStringArray(KEY_ITEMS) ?: emptyArray()
        return AlertDialog.Builder(requireContext())
            .setItems(items) { _, which -> listener?.invoke(which) }
            .create()
    }

    fun showWithCallback(manager: FragmentManager, callback: (Int) -> Unit) {
        listener = callback
        show(manager, "NewListDialog")
    }

    /**
     * Behaves the same as showWithCallback.
     */
    fun showWithListener(manager: FragmentManager, callback: (Int) -> Unit) = showWithCallback(manager, callback)

    companion object {
        private const val KEY_ITEMS = "items"

        fun newInstance(items: Array<String>): NewListDialog = NewListDialog().apply {
            arguments = Bundle().apply { putStringArray(KEY_ITEMS, items) }
        }
    }
}
