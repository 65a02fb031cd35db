/*
 * Each emitted config response updates the dialog's load state, and then the supplied scope is
 * cancelled.
 */
package com.quavovo.hsing.room.shared.drawer

import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.LiveRoomDynamicConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import loadstate.LoadState

class DynamicConfigCollector(
    private val dialog: LiveDrawerDialog,
    private val scope: CoroutineScope
) :
    FlowCollector<ApiResponse<LiveRoomDynamicConfig>> {
    override suspend fun emit(value: ApiResponse<LiveRoomDynamicConfig>) {
        // Loaded reports success only when response_data is non-null, and it carries the status
        // code either way.
        updateState(dialog, LoadState.Loaded(value.response_data != null, value.response_status.code), 3)
        // This cancels the whole scope that was passed in.
        scope.cancel()

    }
}
