/*
 * Collects the header visibility flow from the dialog's view model and applies each value to the
 * dialog; collectLatest cancels handling of an older value once a newer one arrives.
 */
package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.flow.collectLatest

class HeaderCollector(
    private val dialog: KtvDrawerDialog
) {
    suspend fun collect() {
        dialog.viewModelOf()
            .headerVisibleFlow()
            .collectLatest {
                HeaderVisibilityCollector(dialog).onVisibilityChanged(it)
            }
    }
}
