package com.quavovo.hsing.function.gift.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavovo.hsing.views.ToastHelper
import giftevent.GiftEventRefresh
import kotlinx.coroutines.launch
import toast.GiftToast

/**
 * The new-user gift dialog: ReceiveGiftCard over the screen, with the tasks of
 * ReceiveGiftViewModel. Shown by the recommend page, on a tap of the gift widget or by itself
 * (auto show, which closes after its countdown).
 */
class ReceiveGiftDialogFragment : Hilt_ReceiveGiftDialogFragment() {

    private val viewModel by viewModels<ReceiveGiftViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ReceiveGiftCard(viewModel, onClick = { onTaskClick() }, onClose = { dismissAllowingStateLoss() })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is GiftToast -> ToastHelper.show(requireContext(), event.message ?: "")
                    is GiftEventRefresh -> dismissAllowingStateLoss()
                }
            }
        }
    }

    /** A task is done on the pages behind the dialog, so the dialog steps aside and skips its countdown. */
    private fun onTaskClick() {
        viewModel.updateCurrentTime()
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(isAutoShow: Boolean = false): ReceiveGiftDialogFragment =
            ReceiveGiftDialogFragment().apply { arguments = bundleOf("extra_is_auto_show" to isAutoShow) }
    }
}
