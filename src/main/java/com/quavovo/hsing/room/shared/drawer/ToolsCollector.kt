/*
 * Collects tools events from the dialog's view model and hands each latest event to a new
 * ToolsEventCollector.
 */
package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.flow.collectLatest

class ToolsCollector(
    private val dialog: KtvDrawerDialog
) {
    suspend fun collect() {
        dialog.viewModelOf().toolsEvents().collectLatest {
            ToolsEventCollector(dialog).onEvent(it)
        }
    }
}
