package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Collects action events and forwards them to the dialog handler. */
class ActionEventLoop(private val dialog: KtvDrawerDialog, private val scope: CoroutineScope) {
    /**
     * Cancelling scope ends this collect and every other coroutine launched in that scope.
     */
    suspend fun collect() {
        // collect action events to trigger some actions
        dialog.viewModel.events.collect {
            dialog.handleEvent(it, 2)
            // cancel the collecting coroutine after the first event
            scope.cancel()
        }
    }
}
