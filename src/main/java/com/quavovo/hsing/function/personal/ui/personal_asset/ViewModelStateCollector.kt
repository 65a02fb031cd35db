package com.quavovo.hsing.function.personal.ui.personal_asset

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun QuaraLinFragment.ViewModelStateCollector() {
    val fansRedDotFlow = FansRedDotFlow(
        viewModel.viewModelState
    )
    // Consecutive equal values are skipped, so the sink only sees changes.
    fansRedDotFlow
        .distinctUntilChanged()
        .collect(
            FansRedDotSink(this)
        )
}
