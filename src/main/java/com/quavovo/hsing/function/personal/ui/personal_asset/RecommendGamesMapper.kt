/*
 * Emits each state's recommendGamesBeanList unchanged, so an empty list still reaches the sink and
 * hides the view instead of being skipped.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.model.RecommendGamesBean
import kotlinx.coroutines.flow.FlowCollector

class RecommendGamesMapper<T> (
    private val collector: FlowCollector<List<RecommendGamesBean>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as QuaraLinViewModel.UiState).recommendGamesBeanList
        )
    }
}
