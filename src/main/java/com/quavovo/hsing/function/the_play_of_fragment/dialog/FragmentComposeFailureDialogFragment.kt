/*
 * Shows a dialog whose whole content is the dialog_fragment_compose_failure layout. It takes no
 * arguments, so newInstance only builds an empty instance.
 */
package com.quavovo.hsing.function.the_play_of_fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.hou.ev.R

/** Shown after a compose fails. */
class FragmentComposeFailureDialogFragment : DialogFragment() {

    /**
     * Inflated without attaching to the container, because the DialogFragment places the returned
     * view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_fragment_compose_failure, container, false)

    companion object {
        @JvmStatic
        fun newInstance() = FragmentComposeFailureDialogFragment()
    }
}
