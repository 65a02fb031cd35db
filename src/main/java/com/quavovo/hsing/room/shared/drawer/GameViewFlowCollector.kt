/*
 * Routes game states to GameViewCollector, cancelling a running update whenever a newer state
 * arrives.
 */
package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.flow.collectLatest

internal class GameViewFlowCollector(private val dialog: KtvDrawerDialog) {
    suspend operator fun invoke() {
        dialog.viewModel.gameStateFlow.collectLatest { GameViewCollector(dialog).emit(it) }
    }
}
