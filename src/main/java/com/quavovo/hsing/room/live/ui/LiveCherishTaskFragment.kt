/*
 * Shows a list of cherish tasks in a RecyclerView inside a parent dialog, and picks one of two
 * loading paths based on the result of LiveRoomJNI.g(). One path shows a loading view, calls
 * loadTasks and observes taskListLiveData. The other shows a tip, calls loadOfflineTasks with the
 * room's living uid and observes offlineTaskListLiveData. Both observers either copy the received
 * list into the fragment's own tasks list for the adapter or show the empty view. Row taps come
 * back through the adapter listener and close the parent dialog, and for some tasks open a live
 * dialog afterwards.
 */
package com.quavovo.hsing.room.live.ui

import JNI.pack.LiveRoomJNI
import live.recommend.CherishTaskAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hou.ev.R
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.room.live.bean.CherishTaskBean
import app.databinding.LiveCherishTaskBinding
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.SharedViewModelFactorySupplier
import store.AppViewModelStore
import live.viewmodel.CherishTaskViewModel
import live.viewmodel.LiveViewModel
import live.viewmodel.TaskViewModel

class LiveCherishTaskFragment : BasicFragment(),CherishTaskAdapter.OnTaskClickListener<CherishTaskBean>{
    /**
     * Taken from the app-wide store owner rather than this fragment, so this instance and its
     * LiveData are shared with anything else using that store.
     */
    private val viewModel: CherishTaskViewModel? = ViewModelProvider(AppViewModelStore.getInstance().getStoreOwner()).get(
        CherishTaskViewModel::class.java)
    private val taskViewModel: TaskViewModel by ViewModelLazy(TaskViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private lateinit var mBinding: LiveCherishTaskBinding

    /**
     * Fragment-owned backing list for the adapter; each update clears and refills it rather than
     * replacing the reference.
     */
    private var tasks: MutableList<CherishTaskBean> = ArrayList()
    private lateinit var mAdapter: CherishTaskAdapter

    private val roomViewModel: LiveViewModel by ViewModelLazy(LiveViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept for onViewCreated and both update methods, so these all depend on
        // onCreateView having run first.
        val view = inflater.inflate(R.layout.fragment_live_cherish_task, container, false)
        mBinding = LiveCherishTaskBinding.bind(view);
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mAdapter = CherishTaskAdapter(this);

        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = mAdapter

        // When LiveRoomJNI.g() returns true, the tip is hidden and the loading view shown;
        // otherwise the tip is shown and no loading is started, though the offline handler still
        // hides the loading view.
        if (LiveRoomJNI.g()) {
            mBinding.tvTip.visibility = View.GONE
            mBinding.loadingView.show()
            viewModel?.loadTasks();
            // LiveData hands its latest value to a newly active observer, so a result set before
            // this observe call still reaches onTaskListUpdated.
            viewModel?.taskListLiveData?.observe(this) { tasks: List<CherishTaskBean>? ->
                onTaskListUpdated(
                    tasks
                )
            }
        } else {
            mBinding.tvTip.visibility = View.VISIBLE;
            // Offline tasks are requested for the living uid held by the shared LiveViewModel.
            viewModel?.loadOfflineTasks(roomViewModel.livingUid)
            viewModel?.offlineTaskListLiveData?.observe(this){ tasks: List<CherishTaskBean>? ->
                onTaskListUpdatedOffline(tasks)
            }
        }
    }

    override fun onItemClick(bean: CherishTaskBean) {
        // Task ids 1 and 3 close the parent dialog and then open a live dialog whose last argument
        // is 3 or 6; id 2 only closes the dialog; any other id does nothing. The parent must be a
        // DialogFragment or the cast throws.
        when (bean.task_id) {
            1 -> {
                (parentFragment as DialogFragment).dialog?.dismiss() // 要把父页面先退出
                LiveDialogHelperProvider.get().showLiveDialog(roomViewModel.livingUserInfo, false, 3)

            }
            2 -> (parentFragment as DialogFragment).dialog?.dismiss()
            3 -> {
                (parentFragment as DialogFragment).dialog?.dismiss()
                LiveDialogHelperProvider.get().showLiveDialog(roomViewModel.livingUserInfo, false, 6)
            }
        }
    }

    private fun onTaskListUpdated(tasks: List<CherishTaskBean>?) {
        // Null and empty lists are handled alike: the list is hidden and the empty state is shown,
        // while the adapter keeps whatever it held before.
        mBinding.loadingView.hide();
        // 展示任务
        if (tasks == null || tasks.size == 0) {
            mBinding.recyclerView.visibility = View.GONE;
            mBinding.noDataView.showEmpty(); // empty
        } else
        {
            mBinding.recyclerView.visibility = View.VISIBLE;
            mBinding.noDataView.hide();
            // Copying into this.tasks means the adapter receives the fragment's list, not the list
            // object emitted by the LiveData.
            this.tasks.clear();
            this.tasks.addAll(tasks)
            mAdapter.setList(this.tasks)
        }
    }

    /**
     * Same display logic as onTaskListUpdated, fed by the offline LiveData instead.
     */
    private fun onTaskListUpdatedOffline(tasks: List<CherishTaskBean>?) {
        mBinding.loadingView.hide();
        // 展示任务
        if (tasks == null || tasks.size == 0) {
            mBinding.recyclerView.visibility = View.GONE;
            mBinding.noDataView.showEmpty(); // empty
        } else
        {
            mBinding.recyclerView.visibility = View.VISIBLE;
            mBinding.noDataView.hide();
            this.tasks.clear();
            this.tasks.addAll(tasks)
            mAdapter.setList(this.tasks)
        }
    }

    companion object
}
