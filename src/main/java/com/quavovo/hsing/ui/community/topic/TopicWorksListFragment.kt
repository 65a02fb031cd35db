/*
 * Shows one topic's works as a three-column grid, backed by TopicViewModel and a TopicWorksAdapter
 * that reads the fragment's own works list. Refresh, a tap on the empty view and the selection
 * event each request the list without a page number, while load-more asks for the view model's
 * current page plus one. Results come back through topicWorksLiveData, whose observer changes
 * works in place and then notifies the adapter. The adapter is created in initData and used in
 * initView, so initData has to run first. Tapping a work opens FriendsSongActivity with every
 * loaded song id and the tapped position.
 */
package com.quavovo.hsing.ui.community.topic

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hou.ev.R
import com.quavovo.hsing.fragment.BasicLazyLoadRefreshListFragment
import com.quavovo.hsing.fragment.DataBindingConfig
import com.quavovo.hsing.model.SongFriendsCircleItem
import com.quavovo.hsing.ui.community.circle.bean.CircleMember
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity
import hh.ViewUtils
import databinding.FragmentTopicWorksBinding
import decoration.GridSpacingItemDecoration
import app.event.EventBus
import live.entry.LiveRoomEntry
import member.CircleMemberAdapter
import topic.TopicViewModel
import topic.TopicWorksAdapter
import app.util.ActivityLauncher
import app.util.DimenUtils

class TopicWorksListFragment(
    private val topicId: Int = 0,
    private val topicName: String? = null,
    private var selectedId: Int = 0,
    private val listType: Int = 1
) : BasicLazyLoadRefreshListFragment<TopicViewModel, FragmentTopicWorksBinding>(), CircleMemberAdapter.MemberListener,
    TopicWorksAdapter.WorkClickListener {

    /**
     * The same list instance is handed to the adapter, so it must be changed in place rather than
     * replaced, or the grid would stop seeing updates.
     */
    private val works = arrayListOf<SongFriendsCircleItem>()
    private lateinit var mTopicAdapter: TopicWorksAdapter

    override fun createDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_topic_works, 0, getFragmentViewModel(TopicViewModel::class.java))
    }

    override fun initData() {
        mTopicAdapter = TopicWorksAdapter(requireContext(), works)
    }

    override fun initView() {
        mBinding.noDataView.run{
            // A listType of 2 gets the featured-specific empty text, and every other value gets
            // the generic one.
            if (listType == 2){
                setNoDataText(ViewUtils.getString(R.string.no_data_topic_featured))
            } else {
                setNoDataText(ViewUtils.getString(R.string.no_data))
            }
            // Tapping the empty or error view hides it and reloads from the first page.
            setOnClickListener {
                hide()
                refreshData()
            }
        }
        mBinding.refreshLayout.setOnRefreshListener(this)
        mTopicAdapter.setOnLoadMoreListener(this)
        mTopicAdapter.setLoadMoreEnabled(true)
        mTopicAdapter.setOnWorkClickListener(this)
        mTopicAdapter.setOnLoadMoreListener(this)
        mBinding.fragmentRv.let{
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            it.adapter = mTopicAdapter
            // The span count of 3 matches the layout manager's, with 10dp spacing both
            // horizontally and vertically.
            it.addItemDecoration(GridSpacingItemDecoration(3, DimenUtils.dpToPx(10F), DimenUtils.dpToPx(10F)))
            val animator = it.itemAnimator as SimpleItemAnimator
            // Turned off so that items rebound by notifyDataSetChanged are not cross-faded. The
            // cast relies on the RecyclerView's animator being a SimpleItemAnimator.
            animator.supportsChangeAnimations = false
        }
    }

    override fun loadMoreData() {
        // Example: with pageLiveData at 2 this asks for page 3, and with no value yet it asks for
        // page 1.
        mViewModel.getTopicWorksListPage(topicId, topicName, selectedId, listType, (mViewModel.pageLiveData.value?:0) + 1)
    }

    override fun loadingWithRefreshData() {
        // Leaves out the page argument, so the view model's default decides which page is loaded.
        mViewModel.getTopicWorksListPage(topicId, topicName, selectedId, listType)
    }

    override fun observeLiveData() {
        mViewModel.loadingLiveData.observe(this) {
            if (it.isLoading) {
                // A pull-to-refresh already shows the layout's own spinner, so the centered
                // loading view is hidden rather than shown alongside it.
                if (mBinding.refreshLayout.isPullRefreshing()) {
                    mBinding.loadingView.dismiss()
                } else {
                    mBinding.loadingView.showLoading()
                }
            } else {
                // When loading ends, both indicators are cleared, whichever one was started.
                mBinding.refreshLayout.isRefreshing = false
                mBinding.loadingView.dismiss()
            }
        }
        mViewModel.topicWorksLiveData.observe(this){
            if (it != null){
                if (it.isSuccess){
                    mBinding.noDataView.hide()
                    ViewUtils.setVisible(mBinding.fragmentRv)
                    // When data is null, the previous items stay in the list. The first page
                    // replaces the list, a later page (its own works only) is appended.
                    it.data?.let{resp ->
                        if (it.isRefresh) works.clear()
                        works.addAll(resp.list)
                    }
                    // An empty list after merging shows the no-data view and hides the grid, and
                    // loadMoreComplete is not called in this branch.
                    if (works.isEmpty()){
                        mBinding.noDataView.showNoData()
                        ViewUtils.setGone(mBinding.fragmentRv)
                    } else {
                        // A missing pageInfo or hasMore counts as no further pages.
                        mTopicAdapter.loadMoreComplete(it.data?.pageInfo?.hasMore?:false)
                        mTopicAdapter.notifyDataSetChanged()
                    }
                } else {
                    // A failed first page swaps the grid for a network error, while a failed later
                    // page keeps the loaded items and only marks load-more as failed.
                    if (it.isRefresh){
                        mBinding.noDataView.showNetError()
                        ViewUtils.setGone(mBinding.fragmentRv)
                    }
                    mTopicAdapter.loadMoreFailed()
                }
            } else {
                // A null response is shown the same way as an empty list.
                mBinding.noDataView.showNoData()
                ViewUtils.setGone(mBinding.fragmentRv)
            }
        }
        mViewModel.hasMoreLiveData.observe(this){ }
    }

    override fun onEvent(event: EventBus.EventMessage?) {
        super.onEvent(event)
        // 10621: event carrying a new selected id
        if (event != null && event.what == 10621) {
            // The event data is cast to Int, and the list then reloads from the first page with
            // the new selection.
            selectedId = event.data as Int
            mViewModel.getTopicWorksListPage(topicId, topicName, selectedId, listType)
        }
    }

    override fun onWorkItemClick(item: SongFriendsCircleItem?, position: Int) {
        // The ids are collected in the same order as works, so extra_position points to the tapped
        // item in both.
        val ids = arrayListOf<Int>()
        repeat(works.size){
            ids.add(works[it].mSong.SongId)
        }
        LiveRoomEntry.getInstance().run {
            // The activity starts only if runAfterCheck invokes this block.
            runAfterCheck(requireContext()){
                Intent(requireContext(), FriendsSongActivity::class.java).apply {
                    putExtra("extra_ids", ids)
                    putExtra("extra_position", position)
                    putExtra("extra_type", 0)
                    putExtra("extra_from", 0)
                }.let {
                    ActivityLauncher.start(requireContext(), it)
                }
            }
        }
    }

    override fun refreshData() {
        mViewModel.getTopicWorksListPage(topicId, topicName, selectedId, listType)
    }

    override fun registerEventBusIds(): ArrayList<Int> {
        // Subscribes only to this id, so onEvent receives it.
        return arrayListOf(10621)
    }

    /**
     * The member listener callbacks have no behaviour in this fragment.
     */
    override fun onMemberListChanged() {

    }

    override fun onMemberClick(position: Int, data: CircleMember) {

    }

    override fun onMemberLongClick(position: Int, data: CircleMember) {

    }
}
