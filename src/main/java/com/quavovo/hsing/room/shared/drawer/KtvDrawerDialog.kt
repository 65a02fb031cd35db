/*
 * Builds the KTV drawer as one scrolling column of seven parts in a fixed order, then hands the
 * filling of them to separate collector and binder objects, which reach back into the dialog
 * through its accessors. The collectors run as child coroutines of the view lifecycle scope, so
 * all of them stop when the view is destroyed. The part fields are nulled in onDestroyView, so
 * code holding the dialog must treat them as possibly null. Once the collectors are started, the
 * tasks of the "rid" room are requested.
 */
package com.quavovo.hsing.room.shared.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.util.Analytics
import com.quavovo.hsing.room.shared.drawer.widget.DrawerFocusView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerGameView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerListView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerModelView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerTaskView
import com.quavovo.hsing.room.shared.drawer.widget.DrawerToolsView
import com.quavovo.hsing.views.ToastHelper
import drawerstate.Factory
import kotlinx.coroutines.launch
import task.TaskState
import tm.DrawerRepository
import xm.KtvRoomTaskConfig
import zm.RoomTaskDataSource

/**
 * The KTV room's side drawer: its header, activities, banners, follow, games, modes, tasks and
 * tools, each a part that its view model's state fills. The room id comes in the "rid" argument.
 */
class KtvDrawerDialog : DialogFragment() {
    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var taskConfig: KtvRoomTaskConfig

    /**
     * The factory runs only when the fragment's store has no KtvDrawerViewModel yet, and it calls
     * requireContext, so the first access must come while the fragment is attached.
     */
    val viewModel: KtvDrawerViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                KtvDrawerViewModel(DrawerRepository(requireContext().applicationContext), RoomTaskDataSource()) as T
        })[KtvDrawerViewModel::class.java]
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; bindingOf relies on it being set.
     */
    private var binding: DrawerBinding? = null
    var activityView: DrawerListView? = null
        private set
    var bannerView: DrawerListView? = null
        private set
    var focusView: DrawerFocusView? = null
        private set
    var gameView: DrawerGameView? = null
        private set
    var modelView: DrawerModelView? = null
        private set
    private var taskView: DrawerTaskView? = null
    private var toolsView: DrawerToolsView? = null
    private val focusController = FocusController()

    /** Reports the follow part once it has been seen. */
    class FocusController {
        fun onFocusShown() {
            Analytics.trackEvent("ktv_drawer_focus_shown")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val views = DrawerBinding(context)
        // The order of these adds is the order of the parts on screen, below the focus icon that
        // DrawerBinding puts first.
        activityView = DrawerListView(context).also { views.content.addView(it) }
        bannerView = DrawerListView(context).also { views.content.addView(it) }
        focusView = DrawerFocusView(context).also { views.content.addView(it) }
        gameView = DrawerGameView(context).also { views.content.addView(it) }
        modelView = DrawerModelView(context).also { views.content.addView(it) }
        taskView = DrawerTaskView(context).also { views.content.addView(it) }
        toolsView = DrawerToolsView(context).also { views.content.addView(it) }
        binding = views
        return views.scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector is its own child coroutine, so one that suspends for good does not
            // hold up the others.
            launch { ActionEventLoop(this@KtvDrawerDialog, this).collect() }
            launch { ActivityViewCollector(this@KtvDrawerDialog).collect() }
            launch { BannerLifecycleCollector(this@KtvDrawerDialog).collect() }
            launch { BannerListCollector(this@KtvDrawerDialog).collect() }
            launch { FocusViewRepeatCollector(this@KtvDrawerDialog).invoke() }
            launch { GameViewFlowCollector(this@KtvDrawerDialog).invoke() }
            launch { HeaderCollector(this@KtvDrawerDialog).collect() }
            launch { ModeViewFlowCollector(this@KtvDrawerDialog).invoke() }
            launch { ResultCollector(this@KtvDrawerDialog).invoke(this) }
            launch { TaskFlowCollector(this@KtvDrawerDialog).invoke(this) }
            launch { TaskLifecycleCollector(this@KtvDrawerDialog).collect() }
            launch { ToolsLifecycleCollector(this@KtvDrawerDialog).collect() }
        }
        // These run only after onCreateView, because they reach the parts through the accessors.
        ToolsCountBinder(this).bind()
        ScrollFocusAction(this).invoke()
        // getInt gives 0 for a missing "rid" key, and the elvis gives 0 when there are no
        // arguments at all.
        viewModel.loadTasks(arguments?.getInt("rid") ?: 0)
    }

    override fun onDestroyView() {
        // Dropping the views here keeps the dead view hierarchy from being held while the fragment
        // object lives on.
        super.onDestroyView()
        binding = null
        activityView = null
        bannerView = null
        focusView = null
        gameView = null
        modelView = null
        taskView = null
        toolsView = null
    }

    fun viewModelOf(): KtvDrawerViewModel = viewModel

    fun taskViewOf(): DrawerTaskView? = taskView

    fun toolsViewOf(): DrawerToolsView? = toolsView

    fun focusViewOf(): DrawerFocusView? = focusView

    fun focusControllerOf(): FocusController = focusController

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView.
     */
    fun bindingOf(): DrawerBinding = binding!!

    fun setHeaderVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden icon takes no room in the column.
        binding?.focusIcon?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** An event of the drawer (source says which part sent it): a text is shown to the user. */
    fun handleEvent(event: Any, source: Int) {
        // Events that are not Strings, and empty strings, show nothing; source is not read.
        if (event is String && event.isNotEmpty()) {
            ToastHelper.show(requireContext(), event)
        }
    }

    /** The end of a request of the drawer: a failure with words shows them. */
    fun handleResult(result: Factory.Result, source: Int) {
        val message = result.message
        // Successes, and failures with no message, show nothing.
        if (!result.success && !message.isNullOrEmpty()) {
            ToastHelper.show(requireContext(), message)
        }
    }

    fun updateTaskState(state: TaskState.Changed, source: Int) {
        // After the view is gone taskView is null and the event is dropped.
        taskView?.onTaskEvent(DrawerTaskView.TaskEvent(state.taskId, state.progress))
    }
}
