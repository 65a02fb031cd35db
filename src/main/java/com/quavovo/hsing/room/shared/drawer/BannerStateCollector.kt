package com.quavovo.hsing.room.shared.drawer

import android.view.View
import kotlinx.coroutines.flow.collectLatest

/** Collects banner view state changes and toggles visibility. */
class BannerStateCollector(private val dialog: KtvDrawerDialog) {
    suspend fun collect() {
        // collect banner view state changes
        dialog.viewModel.bannerState.collectLatest { state ->
            dialog.bannerView?.visibility = if (state.loading || state.items.isNotEmpty()) View.VISIBLE else View.GONE
            // Stays visible while loading with no items; bind runs for hidden states too.
            dialog.bannerView?.bind(state)
        }
    }
}
