/*
 * Turns a UiState flow into the flow of its recommendGamesBeanList, collecting the source anew on
 * each collect through RecommendGamesMapper; no filtering happens at this stage.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.model.RecommendGamesBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecommendGamesFlow(
    private val source: Flow<QuaraLinViewModel.UiState>
) : Flow<List<RecommendGamesBean>> {
    override suspend fun collect(collector: FlowCollector<List<RecommendGamesBean>>) {
        source.collect(
            RecommendGamesMapper(collector)
        )
    }
}
