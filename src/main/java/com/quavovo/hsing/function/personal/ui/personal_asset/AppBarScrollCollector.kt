package com.quavovo.hsing.function.personal.ui.personal_asset

import databinding.FragmentPersonalAssetBinding
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun QuaraLinFragment.AppBarScrollCollector(
    binding: FragmentPersonalAssetBinding
){
    // Scroll flags change only when shouldShowInCommon actually flips, not on repeats.
    viewModel.shouldShowInCommon.distinctUntilChanged().collect(
        AppBarScrollSink(
            binding
        )
    )
}
