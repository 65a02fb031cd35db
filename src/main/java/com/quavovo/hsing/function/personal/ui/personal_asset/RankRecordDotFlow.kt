/*
 * Projects a UiState flow onto its rankRedDot values; each collect starts a fresh collection of
 * the source through RankRecordDotMapper.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RankRecordDotFlow(
    private val source: Flow<QuaraLinViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(RankRecordDotMapper(collector))
    }
}
