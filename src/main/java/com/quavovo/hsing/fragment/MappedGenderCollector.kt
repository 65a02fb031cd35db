/*
 * Forwards each UI state's isMale value, possibly null, to the wrapped Boolean? collector, one
 * value per emission.
 */
package com.quavovo.hsing.fragment

import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import kotlinx.coroutines.flow.FlowCollector

class MappedGenderCollector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<UserSpaceViewModel.UiState> {
    override suspend fun emit(value: UserSpaceViewModel.UiState) {
        collector.emit(value.isMale)
    }
}
