package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * @Description Applies the latest task state to the task view while started
 */
suspend fun LiveDrawerDialog.taskStateLifecycleCoroutine() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Collection stops below STARTED, and a state is skipped while no task view exists.
    getViewModel().taskStateFlow().collectLatest {
        getTaskView()?.applyState(it)
    }
}
