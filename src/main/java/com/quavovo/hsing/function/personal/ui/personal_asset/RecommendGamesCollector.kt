package com.quavovo.hsing.function.personal.ui.personal_asset

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Suspends for as long as uiStateFlow keeps emitting.
 */
internal suspend fun QuaraLinFragment.RecommendGamesCollector() {
    RecommendGamesFlow(
        viewModel.uiStateFlow
    ).distinctUntilChanged().collect(
        RecommendGamesSink(
            fragment = this
        )
    )
}
