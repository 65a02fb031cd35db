/*
 * Turns a task API response into a Factory.Result for the dialog, then cancels the supplied scope
 * to end collection.
 */
package com.quavovo.hsing.room.shared.drawer

import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.shared.roomtask.bean.RoomTaskBean
import drawerstate.Factory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class TaskResponseEmitter(
    private val dialog: KtvDrawerDialog,
    private val scope: CoroutineScope
) : FlowCollector<ApiResponse<List<RoomTaskBean>>> {
    override suspend fun emit(value: ApiResponse<List<RoomTaskBean>>) {
        // Success means response_data is non-null, so an empty list still succeeds; the status
        // code becomes the message.
        dialog.handleResult(
            Factory.Result(
                success = value.response_data != null,
                message = value.response_status.code
            ), 1
        )
        scope.cancel()
    }
}
