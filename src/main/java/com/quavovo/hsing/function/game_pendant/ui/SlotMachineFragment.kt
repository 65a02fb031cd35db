/*
 * Shows a bottom dialog holding a web view and loads the URL passed in its arguments into it.
 * onCreateView stores the binding that onStart then reads, so the load always comes after
 * inflation.
 */
package com.quavovo.hsing.function.game_pendant.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import web.BundleBuilder
import com.hou.ev.R
import com.quavovo.hsing.common.ui.BottomDialogFragment
import com.quavovo.hsing.views.HSingWebView
import dagger.hilt.android.AndroidEntryPoint
import databinding.LayoutFragmentDialogSlotMachineBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SlotMachineFragment : BottomDialogFragment() {
    companion object

    private lateinit var binding: LayoutFragmentDialogSlotMachineBinding
    /**
     * Read once, on first use, from the argument key extra_target_url. It is null when there are
     * no arguments or the key is absent.
     */
    private val targetUrl by lazy {
        arguments?.getString("extra_target_url")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_fragment_dialog_slot_machine,
            container,
            false
        )

        return binding.root
    }

    /**
     * Runs on every start, so the page loads again each time the dialog returns. The cast throws
     * if the layout's view is not an HSingWebView.
     */
    override fun onStart() {
        super.onStart()
        val webView = binding.slotMachineWebView as HSingWebView
        val bundle = BundleBuilder().putString(targetUrl).build()
        webView.load(requireActivity(), bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
        }
    }
}
