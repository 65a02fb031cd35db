/*
 * Switches the user space fragment to tab 1 whenever a collected count is positive; a zero or
 * negative count leaves the current tab unchanged.
 */
package com.quavovo.hsing.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听数量变化的收集器
 */
class CountFlowCollector(
    private val fragment: UserSpaceFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onCountChanged(value)
    }
    
    private fun onCountChanged(count: Int) {
        if (count > 0) {
            fragment.currentTab = 1
            fragment.selectTab(fragment.currentTab)
        }
    }
}
