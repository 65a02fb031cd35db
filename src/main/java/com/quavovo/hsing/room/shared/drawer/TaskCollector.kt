/*
 * Collects task events from the dialog's view model and hands each latest event to a new
 * TaskEventCollector.
 */
package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.flow.collectLatest

class TaskCollector(
    private val dialog: KtvDrawerDialog
) {
    suspend fun collect() {
        dialog.viewModelOf().taskEvents().collectLatest {
            TaskEventCollector(dialog).onEvent(it)
        }
    }
}
