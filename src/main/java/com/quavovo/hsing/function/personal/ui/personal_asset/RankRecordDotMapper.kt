/*
 * Forwards each UiState's rankRedDot downstream, one Boolean per state; a value that is not a
 * UiState makes the cast throw.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import kotlinx.coroutines.flow.FlowCollector

class RankRecordDotMapper<T> (
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as QuaraLinViewModel.UiState).run {
            rankRedDot
        })
    }
}
