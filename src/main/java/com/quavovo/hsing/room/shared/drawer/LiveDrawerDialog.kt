package com.quavovo.hsing.room.shared.drawer

import JNI.pack.LiveRoomJNI
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.SharedViewModelFactorySupplier
import com.quavovo.hsing.room.shared.drawer.widget.DrawerFocusView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerTaskView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerToolsView
import com.quavovo.hsing.views.ToastHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import live.viewmodel.LiveOnlineAward
import live.viewmodel.LiveRoomViewModel2
import loadstate.LoadState
import task.DrawerTaskState
import tm.DrawerRepository
import xm.LiveRoomTaskConfig
import zm.RoomTaskDataSource

/**
 * The live room's side drawer: its header (the follow icon), the online treasure task, the tools
 * and the follow part, over the live room the user is in. Its arguments say whether the user is the
 * anchor ("isAnchor").
 */
class LiveDrawerDialog : DialogFragment() {
    lateinit var taskConfig: LiveRoomTaskConfig

    val viewModel: LiveDrawerViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LiveDrawerViewModel(DrawerRepository(requireContext().applicationContext), RoomTaskDataSource()) as T
        })[LiveDrawerViewModel::class.java]
    }
    val taskViewModel by ViewModelLazy(
        LiveOnlineAward::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    internal val roomViewModel by ViewModelLazy(
        LiveRoomViewModel2::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )

    private var views: DrawerBinding? = null
    val binding: DrawerBinding get() = views!!
    internal var focusView: DrawerFocusView? = null
    private var taskView: DrawerTaskView? = null
    private var toolsView: DrawerToolsView? = null
    internal var loadState: LoadState = LoadState.Loading

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val drawer = DrawerBinding(context)
        taskView = DrawerTaskView(context).also { drawer.content.addView(it) }
        toolsView = DrawerToolsView(context).also { drawer.content.addView(it) }
        focusView = DrawerFocusView(context).also { drawer.content.addView(it) }
        views = drawer
        return drawer.scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            launch { taskDataObserverCoroutine() }
            launch { taskResponseCoroutine() }
            launch { taskStateLifecycleCoroutine() }
            launch { toolsLifecycleCoroutine() }
            launch { interactToolsCollectorCoroutine() }
        }
        HeaderObserverCoroutine(this).observeFocusState()
        viewModel.loadTasks(LiveRoomJNI.getInstance().getRoomId())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views = null
        focusView = null
        taskView = null
        toolsView = null
    }


    @JvmName("drawerViewModel")
    fun getViewModel(): LiveDrawerViewModel = viewModel

    @JvmName("onlineAwardViewModel")
    fun getTaskViewModel(): LiveOnlineAward = taskViewModel

    fun getTaskView(): DrawerTaskView? = taskView

    fun getToolsView(): DrawerToolsView? = toolsView

    /** The tools part follows the tools the drawer's state lists. */
    suspend fun interactToolsCollector() {
        viewModel.toolsStateFlow().collectLatest { toolsView?.applyToolsState(it) }
    }

    /** The end of the tasks' request (source says which): a failure with words shows them. */
    fun updateTaskState(state: DrawerTaskState.TaskResponseState, source: Int) {
        val message = state.message
        if (!state.success && !message.isNullOrEmpty()) {
            ToastHelper.show(requireContext(), message)
        }
    }
}

/** The drawer's follow part, while its view is there. */
internal fun findFocusView(dialog: LiveDrawerDialog): View? = dialog.focusView

/** What refreshes the follow state of the room the drawer is over. */
internal fun presenter(dialog: LiveDrawerDialog): LiveRoomViewModel2Presenter = LiveRoomViewModel2Presenter(dialog.roomViewModel)

/** Refreshes the room's follow state. */
internal class LiveRoomViewModel2Presenter(private val roomViewModel: LiveRoomViewModel2) {
    fun refresh() {
        roomViewModel.updateFocusState()
    }
}

internal fun viewModel(dialog: LiveDrawerDialog): LiveRoomViewModel2 = dialog.roomViewModel

/** Keeps where the drawer's loading (of the part source names) is. */
internal fun updateState(dialog: LiveDrawerDialog, state: LoadState, source: Int) {
    dialog.loadState = state
}

/** Whether some of the view shows on the screen now. */
internal fun View.isVisibleOnScreen(): Boolean = isShown && getGlobalVisibleRect(Rect())
