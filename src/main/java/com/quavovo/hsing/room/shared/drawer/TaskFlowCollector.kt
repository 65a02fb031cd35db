/*
 * Hands task response flow values to TaskResponseEmitter, which cancels the given scope after the
 * first response.
 */
package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.CoroutineScope

internal class TaskFlowCollector(private val dialog: KtvDrawerDialog) {

    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.viewModel.taskResultFlow.collect(TaskResponseEmitter(dialog, scope))
    }

}
