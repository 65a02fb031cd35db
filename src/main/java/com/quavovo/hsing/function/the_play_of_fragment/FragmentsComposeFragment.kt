/*
 * Shows a three-column grid that lists either bag items or composed items, depending on an integer
 * page type passed in the arguments. The page type picks the adapter, whether the tip text is
 * shown, and which view-model list flow is collected. A separate flow of list states toggles the
 * grid, the loading view and the status view. Item clicks open dialogs in the child fragment
 * manager. A compose dialog reports back through a callback that opens either a success dialog or
 * a failure dialog.
 */
package com.quavovo.hsing.function.the_play_of_fragment

import app.util.Analytics
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hou.ev.R
import com.quavovo.hsing.function.the_play_of_fragment.dialog.ComposedFragmentDialogFragment
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeDialogFragment
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeFailureDialogFragment
import com.quavovo.hsing.function.the_play_of_fragment.dialog.FragmentComposeSuccessDialogFragment
import com.quavovo.hsing.function.the_play_of_fragment.viewmodel.FragmentsComposeViewModel
import com.quavovo.hsing.function.the_play_of_fragment.viewmodel.FragmentsComposeViewModel.ListState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentComposeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import hh.ViewUtils

@AndroidEntryPoint
class FragmentsComposeFragment : Hilt_FragmentsComposeFragment() {
    private val viewModel: FragmentsComposeViewModel by viewModels()
    private lateinit var binding: FragmentComposeBinding

    /**
     * Created lazily, so it is only built when the page type is not 1 and setupViews or
     * collectState first uses it.
     */
    private val bagAdapter: BagAdapter by lazy { BagAdapter().apply {
        setOnItemClickListener { bagBean ->
            Analytics.trackEvent("my_bag_debris_click", null)
            FragmentComposeDialogFragment.newInstance(bagBean)
                .apply { onComposed = { bean, success ->
                        if (success) {
                            FragmentComposeSuccessDialogFragment.newInstance(bean).show(
                                childFragmentManager,
                                "FragmentComposeSuccessDialogFragment"
                            )
                        } else {
                            FragmentComposeFailureDialogFragment.newInstance().show(
                                childFragmentManager,
                                "FragmentComposeFailureDialogFragment"
                            )
                        }

                    }
                }
                .show(childFragmentManager, "FragmentComposeDialogFragment")
        }
    }}

    /**
     * Only used when the page type is 1. Its item clicks open a dialog for the composed item and
     * attach no result callback.
     */
    private val composedAdapter: Factory by lazy { Factory().apply {
        setOnItemClickListener { composedBagBean ->
            ComposedFragmentDialogFragment.newInstance(composedBagBean)
                .show(childFragmentManager, "FragmentComposeDialogFragment")
        }
    }}

    private fun setupViews(binding: FragmentComposeBinding) {
        binding.rv.apply {
            // Page type 1 gets the composed adapter, and any other value gets the bag adapter.
            adapter = if (isComposedType()) composedAdapter else bagAdapter
            layoutManager = GridLayoutManager(context, 3)
        }

        binding.statusView.getmTvRefresh().setOnClickListener { viewModel.refresh() }

        if (isComposedType()) {
            ViewUtils.show(binding.tvTip)

            binding.tvTip.text = ViewUtils.getString(R.string.type_composed_fragment_page_tip)

            // The line count is only known after layout, so the gravity update is posted instead
            // of run straight away.
            binding.tvTip.post {
                updateTipGravity(binding)
            }
        } else {
            ViewUtils.hide(binding.tvTip)
        }
    }

    // Multi-line tips are left-aligned, single-line tips are centered
    private fun updateTipGravity(binding: FragmentComposeBinding) {
        // For example, a tip that wraps to 2 lines gets START or CENTER_VERTICAL, and a 1-line tip
        // gets CENTER.
        if (binding.tvTip.lineCount >= 2) {
            binding.tvTip.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            binding.tvTip.gravity = Gravity.CENTER
        }
    }

    /**
     * Must run after binding is assigned, because the state collector reads the binding field
     * rather than a parameter.
     */
    private fun collectState(scope: LifecycleCoroutineScope) {
        val state = viewModel.uiState()
        if (isComposedType()) {
            scope.launch {
                viewModel.composedList().collect {
                    composedAdapter.submitList(it)
                }
            }
        } else {
            scope.launch {
                // collectLatest cancels a still-running submit block when a newer list arrives,
                // whereas the composed branch uses plain collect.
                viewModel.bagList().collectLatest {
                    bagAdapter.submitList(it)
                }
            }
        }
        scope.launch {
            // distinctUntilChanged skips view updates when other uiState fields change but the
            // list state stays the same.
            state.map { it.state() }.distinctUntilChanged().collect {
                // The list is only shown while no loading, empty or error state is active
                binding.rv.isVisible = it == null
                if (it == ListState.LOADING) {
                    binding.loadingView.show()
                } else {
                    binding.loadingView.hide()
                }
                when (it) {
                    ListState.NO_DATA -> {
                        binding.statusView.setNoData(R.string.no_pack_gift)
                        binding.statusView.showContent()
                    }
                    ListState.NO_NET -> {
                        binding.statusView.showRetry()
                        binding.statusView.showContent()
                    }
                    else -> {
                        // LOADING and null both land here and clear the status view. LOADING still
                        // keeps the grid hidden.
                        binding.statusView.clear()
                    }
                }
            }
        }
    }

    private fun isComposedType(): Boolean {
        // If arguments are missing, getInt is not reached and null is compared with 1, so the page
        // is treated as the bag type.
        return arguments?.getInt("\u788e\u7247\u9875\u9762\u7c7b\u578b") == 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setupViews works on the fresh binding before it is stored. The stored binding is then
        // what collectState and the returned root rely on.
        FragmentComposeBinding.inflate(inflater, container, false).also {
            setupViews(it)
            binding = it
        }

        // Collection uses the view lifecycle scope, so it stops when the view is destroyed and not
        // only when the fragment is.
        collectState(viewLifecycleOwner.lifecycleScope)

        return binding.root
    }

    companion object factory {
        /**
         * Stores pageType under the same key that isComposedType reads. Passing 1 selects the
         * composed layout.
         */
        fun newInstance(pageType: Int): FragmentsComposeFragment {
            return FragmentsComposeFragment().apply {
                arguments = Bundle().apply {
                    putInt("\u788e\u7247\u9875\u9762\u7c7b\u578b", pageType)
                }
            }
        }
    }
}
