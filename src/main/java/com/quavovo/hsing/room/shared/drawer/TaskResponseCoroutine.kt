package com.quavovo.hsing.room.shared.drawer

import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import task.DrawerTaskState.TaskResponseState

/**
 * @Description Passes the first task response on, then cancels the calling coroutine
 */
suspend fun LiveDrawerDialog.taskResponseCoroutine() = getViewModel().taskResponseFlow()
    .collect {
        updateTaskState(TaskResponseState(it.response_data != null, it.response_status.message), 1)
        // Cancels the calling coroutine, so only the first response reaches updateTaskState.
        currentCoroutineContext().cancel()
    }
