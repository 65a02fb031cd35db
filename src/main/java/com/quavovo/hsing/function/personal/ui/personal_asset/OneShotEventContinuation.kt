/*
 * For each page selection event, calls setLoading(false, true) on the refresh layout, then moves
 * the view pager to the event's index with animation.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

internal suspend fun QuaraLinFragment.collectPageSelection() {
    viewModel.pageSelectFlow().collect { event ->
        binding.refreshLayout.setLoading(false, true)
        binding.viewPager.setCurrentItem(event.index(), true)
    }
}
