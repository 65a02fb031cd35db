/*
 * Applies a task state change to the dialog, then cancels the scope it was given.
 */
package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import task.TaskState

class ProgressFlowCollector(
    private val dialog: KtvDrawerDialog,
    private val scope: CoroutineScope
) : FlowCollector<TaskState.Changed> {

    // Handles the first value, then stops collecting.
    override suspend fun emit(value: TaskState.Changed) {
        dialog.updateTaskState(value, 3)
        // Cancelling only after the update lets the value reach the dialog before the scope's
        // coroutines, including any collection running in it, are cancelled.
        scope.cancel()
    }
}
