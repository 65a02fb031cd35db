/*
 * Adapts a downstream Int collector to UI-state emissions by forwarding only each state's song
 * count.
 */
package com.quavovo.hsing.fragment

import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import kotlinx.coroutines.flow.FlowCollector

class MappedCountCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<UserSpaceViewModel.UiState> {
    override suspend fun emit(value: UserSpaceViewModel.UiState) {
        collector.emit(value.songCount)
    }
}
