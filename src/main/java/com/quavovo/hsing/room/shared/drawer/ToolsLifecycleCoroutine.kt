package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/***
 * @Description Applies the latest tools state to the tools view while started
 */
suspend fun LiveDrawerDialog.toolsLifecycleCoroutine() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    getViewModel().toolsStateFlow().collectLatest {
        // States arriving while no tools view exists are dropped, not kept for later.
        getToolsView()?.applyToolsState(it)
    }
}
