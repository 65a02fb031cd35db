/*
 * Inflates the dialog_fragment_compose_success layout. Its two factories store the composed bean,
 * and optionally a scene number, in the fragment's arguments.
 */
package com.quavovo.hsing.function.the_play_of_fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.hou.ev.R
import com.quavovo.hsing.model.ComposedFragmentBean

/** Shown after a compose succeeds, with the composed bean and, from the gift panel, its scene. */
class FragmentComposeSuccessDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_fragment_compose_success, container, false)

    companion object {
        @JvmStatic
        fun newInstance(bean: ComposedFragmentBean) = FragmentComposeSuccessDialogFragment().apply {
            arguments = Bundle().apply { putSerializable("bean", bean) }
        }

        @JvmStatic
        fun newInstance(bean: ComposedFragmentBean, scene: Int) = newInstance(bean).apply {
            // The one-argument factory has already set arguments, so requireArguments cannot throw
            // here, and the scene goes into the same bundle beside "bean".
            requireArguments().putInt("scene", scene)
        }
    }
}
