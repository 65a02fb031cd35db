/*
 * Hands result flow values to ResultEmitter, which cancels the given scope after handling the
 * first one.
 */
package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.CoroutineScope

internal class ResultCollector(private val dialog: KtvDrawerDialog) {

    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.viewModel.resultFlow.collect(ResultEmitter(dialog, scope))
    }

}
