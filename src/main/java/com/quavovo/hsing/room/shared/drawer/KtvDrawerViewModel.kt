/*
 * Holds one state flow per drawer part, shared flows for one-off events and results, and the
 * loading of the room's tasks. loadTasks sends the whole response to taskResultFlow first, then
 * one TaskEvent per task it holds, so collectors of the result hear of a load before its per-task
 * events. The task and tools event flows are exposed only as read-only Flow, so only this class
 * emits into them.
 */
package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.model.Banner
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.LiveActivityBean
import com.quavovo.hsing.room.shared.drawer.widget.DrawerFocusView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerGameView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerListView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerModelView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerTaskView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerToolsView
import com.quavovo.hsing.room.shared.roomtask.bean.RoomTaskBean
import drawerstate.Factory
import hl.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.HttpClient
import tm.DrawerRepository
import zm.RoomTaskDataSource

/**
 * The KTV room drawer's view model, over the drawer's data and the room tasks: the state of each
 * part of the drawer, the room's tasks as the server answers them (Room.getDrawerTasks), and the
 * events the drawer hands on.
 */
class KtvDrawerViewModel(
    private val repository: DrawerRepository,
    private val taskDataSource: RoomTaskDataSource
) : ViewModel() {

    /**
     * With no replay, anything emitted while nothing collects is lost; the one extra buffer slot
     * lets an emit go through while a collector is still busy with the last value.
     */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val activityState = MutableStateFlow(DrawerListView.State<LiveActivityBean>())
    val bannerState = MutableStateFlow(DrawerListView.State<Banner>())
    val focusStateFlow = MutableStateFlow(DrawerFocusView.State())
    val gameStateFlow = MutableStateFlow(DrawerGameView.State())
    val modelStateFlow = MutableStateFlow(DrawerModelView.State())
    val resultFlow = MutableSharedFlow<Factory.Result>(extraBufferCapacity = 1)
    val taskResultFlow = MutableSharedFlow<ApiResponse<List<RoomTaskBean>>>(extraBufferCapacity = 1)
    /**
     * Starts visible; headerVisibleFlow hands it out as a plain Flow, which has no setter.
     */
    private val headerVisible = MutableStateFlow(true)
    /**
     * Eight slots let a burst of task events go through without suspending loadTasks while the
     * collector catches up; past that, emit suspends.
     */
    private val taskEvents = MutableSharedFlow<DrawerTaskView.TaskEvent>(extraBufferCapacity = 8)
    private val toolsEvents = MutableSharedFlow<DrawerToolsView.ToolsEvent>(extraBufferCapacity = 8)

    fun headerVisibleFlow(): Flow<Boolean> = headerVisible

    fun taskEvents(): Flow<DrawerTaskView.TaskEvent> = taskEvents

    fun toolsEvents(): Flow<DrawerToolsView.ToolsEvent> = toolsEvents

    /** The messages tool is marked while the user has unread messages. */
    fun setHasNewMessage(hasNew: Boolean) {
        // tryEmit never suspends: with the buffer full it returns false and the event is dropped.
        toolsEvents.tryEmit(DrawerToolsView.ToolsEvent(TOOL_MESSAGE, hasNew))
    }

    /** Asks the server for the room's tasks; the answer goes to taskResultFlow. */
    fun loadTasks(roomId: Int) {
        viewModelScope.launch {
            val response: ApiResponse<List<RoomTaskBean>> = BaseViewModel.request(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.GET,
                hashMapOf<String, Any?>("action" to "Room.getDrawerTasks", "rid" to roomId),
                object : TypeToken<List<RoomTaskBean>>() {}.type
            )
            // The response goes out before any task event, whether the request succeeded or not.
            taskResultFlow.emit(response)
            // A null response_data emits no task events; a list of three tasks emits three, in
            // list order.
            response.response_data?.forEach {
                taskEvents.emit(DrawerTaskView.TaskEvent(it.task_id, it.progress))
            }
        }
    }

    companion object {
        /**
         * The tool key that setHasNewMessage marks.
         */
        const val TOOL_MESSAGE = "message"
    }
}
