/*
 * Projects an upstream UI-state flow to song counts by wrapping the collector, so each upstream
 * emission yields one count, repeats included.
 */
package com.quavovo.hsing.fragment

import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听数量变化的映射流
 */
class MappedCountFlow(
    private val upstream: Flow<UserSpaceViewModel.UiState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MappedCountCollector(collector))
    }
}
