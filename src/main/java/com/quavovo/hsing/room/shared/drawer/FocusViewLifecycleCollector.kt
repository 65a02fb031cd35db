/*
 * Routes focus states to a new FocusViewCollector for each value.
 */
package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FocusViewLifecycleCollector(private val dialog: KtvDrawerDialog) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a bind still running when a newer state arrives.
        dialog.viewModel.focusStateFlow.collectLatest { FocusViewCollector(dialog).emit(it) }
    }
}
