/*
 * Holds the room drawer's state for its task and tools parts and fetches the room's drawer tasks.
 * Outside code pushes the task state in with updateState, and views read it back through
 * taskStateFlow. loadTasks asks the server and hands each answer to whoever collects
 * taskResponseFlow at that moment, without keeping it.
 */
package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.shared.drawer.widget.DrawerTaskView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerToolsView
import com.quavovo.hsing.room.shared.roomtask.bean.RoomTaskBean
import hl.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import net.HttpClient
import tm.DrawerRepository
import zm.RoomTaskDataSource

/**
 * The live room drawer's view model, over the drawer's data and the room tasks: the task part's
 * state (the online treasure), the tools part's state, and the room's tasks as the server answers
 * them (Room.getDrawerTasks).
 */
class LiveDrawerViewModel(
    private val repository: DrawerRepository,
    private val taskDataSource: RoomTaskDataSource
) : ViewModel() {

    /**
     * Starts null, so taskStateFlow emits nothing until the first updateState. TaskState is a data
     * class and StateFlow drops values equal to the current one, so pushing an identical state
     * again reaches no collector.
     */
    private val taskState = MutableStateFlow<DrawerTaskView.TaskState?>(null)
    /**
     * Starts with an empty tool list and no new-message mark, which a collector of toolsStateFlow
     * receives at once.
     */
    private val toolsState = MutableStateFlow(DrawerToolsView.ToolsState())
    /**
     * There is no replay. Only collectors subscribed when a response is emitted get it, and with
     * none it is dropped. The one extra slot lets emit hand over a response without waiting on a
     * slow collector.
     */
    private val taskResponse = MutableSharedFlow<ApiResponse<List<RoomTaskBean>>>(extraBufferCapacity = 1)

    fun updateState(state: DrawerTaskView.TaskState) {
        taskState.value = state
    }

    fun taskStateFlow(): Flow<DrawerTaskView.TaskState> = taskState.filterNotNull()

    fun toolsStateFlow(): Flow<DrawerToolsView.ToolsState> = toolsState

    fun taskResponseFlow(): Flow<ApiResponse<List<RoomTaskBean>>> = taskResponse

    /**
     * Runs in viewModelScope, so the coroutine is cancelled when the view model is cleared. Each
     * call makes its own request and emits its own response.
     */
    fun loadTasks(roomId: Int) {
        viewModelScope.launch {
            // Sends the action name and the room id as rid. The TypeToken keeps the full
            // List<RoomTaskBean> type, which a plain class literal would lose to erasure.
            val response: ApiResponse<List<RoomTaskBean>> = BaseViewModel.request(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.GET,
                hashMapOf<String, Any?>("action" to "Room.getDrawerTasks", "rid" to roomId),
                object : TypeToken<List<RoomTaskBean>>() {}.type
            )
            taskResponse.emit(response)
        }
    }
}
