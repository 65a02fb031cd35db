package com.quavovo.hsing.function.personal.ui.personal_asset

import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
        private val source: kotlinx.coroutines.flow.Flow<QuaraLinViewModel.UiState>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits fansRedDot for every state, repeats included, because no distinct filter is
        // applied.
        source.collect { state -> collector.emit(state.fansRedDot) }
    }
}
