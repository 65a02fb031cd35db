package com.quavovo.hsing.room.shared.drawer

import app.util.EventTracker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Collects the banner list and logs each change. */
class BannerListCollector(private val dialog: KtvDrawerDialog) {
    suspend fun collect() {
        // log a display whenever the banner list changes
        dialog.viewModel.bannerState.map { it.items }.distinctUntilChanged().collectLatest {
            // Logs once per distinct item list by equals, including the first list, even empty.
            EventTracker.logAdsDisplay(22)
        }
    }
}
