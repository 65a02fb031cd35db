/*
 * Routes model states to ModeViewCollector, cancelling a running update whenever a newer state
 * arrives.
 */
package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.flow.collectLatest

internal class ModeViewFlowCollector(private val dialog: KtvDrawerDialog) {
    suspend operator fun invoke() {
        dialog.viewModel.modelStateFlow.collectLatest { ModeViewCollector(dialog).emit(it) }
    }
}
