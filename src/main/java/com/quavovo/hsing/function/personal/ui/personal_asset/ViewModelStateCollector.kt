/*
 * Collects uiStateFlow through MappedFlow, drops consecutive equal values, and hands the rest to
 * FansDotVisibilityCollector, suspending while collection runs.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun QuaraLinFragment.ViewModelStateCollector() {
    val fansRedDotFlow = MappedFlow(
        viewModel.uiStateFlow
    )
    fansRedDotFlow
        .distinctUntilChanged()
        .collect(
            FansDotVisibilityCollector(this)
        )
}
