/*
 * Turns an upstream UI-state flow into a nullable gender flow; nothing runs until collect is
 * called, which then collects the upstream.
 */
package com.quavovo.hsing.fragment

import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听性别变化的映射流
 */
class MappedGenderFlow(
    private val upstream: Flow<UserSpaceViewModel.UiState>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(MappedGenderCollector(collector))
    }
}
