package com.quavovo.hsing.room.shared.drawer

import android.view.View
import kotlinx.coroutines.flow.collectLatest

/** Collects activity view state changes and toggles visibility. */
class ActivityViewCollector(private val dialog: KtvDrawerDialog) {
    suspend fun collect() {
        // collect activity view state changes
        dialog.viewModel.activityState.collectLatest { state ->
            dialog.activityView?.visibility = if (state.loading || state.items.isNotEmpty()) View.VISIBLE else View.GONE
            // Bind runs on every state, including hidden ones, so the view holds current data when
            // shown.
            dialog.activityView?.bind(state)
        }
    }
}
