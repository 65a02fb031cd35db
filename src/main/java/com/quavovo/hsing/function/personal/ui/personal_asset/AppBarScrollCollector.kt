package com.quavovo.hsing.function.personal.ui.personal_asset

import databinding.FragmentPersonalAssetBinding

internal suspend fun QuaraLinFragment.AppBarScrollCollector(
    binding: FragmentPersonalAssetBinding
){
    // Scroll flags change only when canScroll actually flips, not on repeats (a state flow).
    viewModel.canScroll.collect(
        AppBarScrollSink(
            binding
        )
    )
}
