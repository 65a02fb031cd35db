/*
 * Shows a lazily loaded two-column grid of live rooms with an optional banner row,
 * pull-to-refresh, load-more paging and inline video previews of anchors. Nothing is built until
 * the first visible callback runs initView, which creates the view model, the adapter (sharing
 * roomList and banners with this fragment), the grid layout, the spacing decoration and the
 * preview manager. Room pages come back through the view model's LiveData observer, which replaces
 * or appends roomList and toggles the empty view. Banners come from EventBus message 526 for this
 * fragment's firstId/secondId pair. Visibility and lifecycle callbacks drive stale-data refreshes,
 * banner auto-scroll, exposure reporting and preview start/stop.
 */
package com.quavovo.hsing.room.live.ui

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hou.ev.R
import com.quavovo.hsing.ExposureReporter
import com.quavovo.hsing.fragment.BasicLazyLoadFragment
import com.quavovo.hsing.fragment.LiveDataFragment
import com.quavovo.hsing.model.Banner
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo
import com.quavovo.hsing.utils.KLRoomPreviewManager
import databinding.FragmentLiveRoomDataBinding
import live.entry.LiveRoomEntry
import app.event.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.LoadMoreListener
import live.recommend.LiveRoomRecommendAdapter
import statistics.RoomStatistics
import util.BaseItemDecoration
import app.util.DimenUtils
import app.util.EventTracker
import app.util.Logger
import viewmodel.LiveRoomViewModel

open class LiveRoomDataFragment : BasicLazyLoadFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    LiveRoomRecommendAdapter.OnAnchorClickListener, LoadMoreListener, EventBus.EventListener,
    KLRoomPreviewManager.PreviewListener,
    KLRoomPreviewManager.RangeListener {

    companion object

    private lateinit var binding: FragmentLiveRoomDataBinding
    private var firstId = 0
    private var secondId = 0
    private var tabId = 0

    /**
     * Reset to 0 by refreshRooms and raised by 10 on each load-more; the observer only checks it
     * against 0 to choose between replacing and appending rows, since loadRooms receives only
     * tabId.
     */
    private var offset = 0

    private var viewModel: LiveRoomViewModel? = null

    private var roomAdapter: LiveRoomRecommendAdapter? = null

    /**
     * Null until initView; the same list instance is handed to the adapter, so changes here alter
     * the adapter's data before any notify call.
     */
    private var roomList: MutableList<LiveRoomAnchorInfo>? = null

    /**
     * Starts at 0, so the first refreshIfStale call always finds the interval elapsed and reloads.
     */
    private var lastRefreshTime: Long = 0

    /**
     * Set when a random pick is requested before rooms exist; the observer consumes it after the
     * next non-empty load.
     */
    private var pendingAutoPick = false
    /**
     * Cleared each time the fragment becomes visible and set once the first focused anchor enters
     * the visible range, so ExposureReporter fires at most once per visible period.
     */
    private var statsReported = false
    /**
     * Shared with the adapter and GridSpacingDecoration; onEvent replaces its contents in place
     * rather than reassigning it.
     */
    private val banners = ArrayList<Banner>()

    private var previewManager: KLRoomPreviewManager? = null

    /**
     * The holder whose rtcPreview is playing; removeLiveView releases its preview and clears it.
     */
    private var currentPlayHolder: LiveRoomRecommendAdapter.LiveRoomSearchHolder? = null

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // A missing key yields 0 from getInt, and null arguments fall back to 0 as well.
        tabId = args?.getInt("tab_id") ?: 0
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveRoomDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAnchorClick(anchorInfo: LiveRoomAnchorInfo?) {
        val anchor = anchorInfo?.mUserInfo
        // Passes the anchor uid, or 0 when absent, together with the whole current roomList.
        LiveRoomEntry.getInstance().enterRoom(
            anchor,
            anchorInfo?.anchor_info?.uid ?: 0, 1, roomList
        )
    }

    /**
     * Full-width items get no side insets; single-span items alternate between the left column
     * (10dp outer, 4dp inner) and the right column (4dp inner, 10dp outer), with 4dp above and
     * below.
     */
    class GridSpacingDecoration(
        private val gridManager: GridLayoutManager,
        private val fragment: LiveRoomDataFragment,
    ) : BaseItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val spanSize = gridManager.spanSizeLookup.getSpanSize(position)
            val hasBanner = fragment.banners.size > 0
            val verticalSpacing = DimenUtils.dp(4.0f)
            outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
            // Positions 0 and 1 form the first row and get no top gap.
            if (position < 2) {
                outRect.top = 0
            }
            if (spanSize == 2) {
                outRect.left = 0
                outRect.right = 0
                if (hasBanner && position == LiveRoomRecommendAdapter.BANNER_POSITION) {
                    outRect.top = 0
                    outRect.bottom = 0
                }
            } else {
                // The full-width banner takes up one position, so cells after it subtract one to
                // keep column parity; a cell at position 5 past the banner gets colIndex 4, which
                // is even, so it lands in the left column.
                val colIndex =
                    if (hasBanner && position > LiveRoomRecommendAdapter.BANNER_POSITION) position - 1 else position
                when (colIndex % 2) {
                    0 -> {
                        outRect.left = DimenUtils.dp(10.0f)
                        outRect.right = DimenUtils.dp(4.0f)
                    }
                    1 -> {
                        outRect.left = DimenUtils.dp(4.0f)
                        outRect.right = DimenUtils.dp(10.0f)
                    }
                }
            }
        }
    }

    override fun onEvent(message: EventBus.EventMessage) {
        if (activity == null || requireActivity().isFinishing || isDetached) {
            return
        }
        // Only message 526 for this fragment's firstId/secondId pair is handled, and it is
        // consumed so it goes no further; a failed message changes nothing.
        if (message.what == 526 && (message.firstId as Int) == firstId && (message.secondId as Int) == secondId) {
            message.consume()
            if (message.success) {
                banners.clear()
                @Suppress("UNCHECKED_CAST")
                banners.addAll(message.banners as ArrayList<Banner>)
                // Items are rebuilt before the preview queue is reset, so the banner slot is
                // queued only when the rebuilt adapter reports it shown.
                roomAdapter?.rebuildItems()
                previewManager?.pendingPositions?.clear()
                if (roomAdapter?.isBannerShown == true) {
                    previewManager?.pendingPositions?.add(LiveRoomRecommendAdapter.BANNER_POSITION)
                }
                roomAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration here pairs with the unregister in onDestroy.
        EventBus.getInstance().register(this, 526)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Deferring initView means viewModel, roomAdapter, roomList and previewManager stay null
        // until the fragment is first shown.
        initView()
    }

    override fun onLoadMore() {
        offset += 10
        viewModel?.loadRooms(tabId)
    }

    override fun onRefresh() {
        refreshRooms()
        reportBannerExposure()
    }

    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            statsReported = false
            // Re-checks the current range because statsReported was just cleared and the list may
            // already be on screen.
            notifyPreviewRange()
            refreshIfStale()
            roomAdapter?.topBannerHolder?.run { viewPager?.startAutoScroll(5000) }
            lifecycleScope.launch {
                // On the first visibility the banner report waits 1000 ms; later visibilities
                // report at once.
                if (mIsFirstVisible) {
                    delay(1000)
                }
                reportBannerExposure()
            }

        } else {
            roomAdapter?.topBannerHolder?.run { viewPager?.stopAutoScroll() }
        }
        // The preview manager gets every visibility change, whether shown or hidden.
        previewManager?.onVisibilityChanged(isVisibleToUser)
    }

    override fun onPreviewReset() {
    }

    override fun onPreviewStart(position: Int) {
        Log.d("LiveRecommend", "onPreviewStart--$position")
        // Returns when the position is off screen or is not a room cell, such as the banner or the
        // footer.
        val holder =
            binding.recyclerView.findViewHolderForAdapterPosition(position) as? LiveRoomRecommendAdapter.LiveRoomSearchHolder
                ?: return
        val roomInfo = holder.roomInfo ?: return
        currentPlayHolder = holder
        // Binds the frame with false before playing; removeLiveView binds with true when a preview
        // ends.
        holder.bindAnchorFrame(roomInfo, false)
        currentPlayHolder?.rtcPreview?.play(roomInfo.anchor_info.uid)
    }

    override fun onPreviewEndAll() {
        Log.d("LiveRecommend", "onPreviewEndAll--")
        removeLiveView()
    }

    override fun onPreviewEnd(position: Int) {
        Log.d("LiveRecommend", "onPreviewEnd--$position")
        removeLiveView(position)
    }

    override fun onVisibleRangeChanged(firstVisible: Int, lastVisible: Int) {
        if (statsReported) return
        if (firstVisible == -1 || lastVisible == -1) return
        // Compares the roomList index of the first focused anchor directly with the adapter range;
        // with focus at index 3, a range of 0..5 reports, while 6..11 leaves statsReported false
        // so a later range change can still report.
        val focusedIndex = findFirstFocusedIndex()
        if (focusedIndex == -1) return
        if (firstVisible <= focusedIndex && focusedIndex <= lastVisible) {
            statsReported = true
            ExposureReporter.reportExposure()
        }
    }

    override fun onRangeScrolled(firstVisible: Int, lastVisible: Int) {
    }

    open fun refreshPreviewRange() {
    }

    open fun reportRoomStats() {
        // Page-view stats are sent only when a subclass has set both ids to non-zero values.
        if (firstId != 0 && secondId != 0) {
            RoomStatistics.reportPageView(firstId, secondId, 526)
        }
    }

    /** 等待数据加载完成后随机选择直播间 */
    fun autoPickWhenReady() {
        // Picks at once if rooms are loaded, otherwise defers the pick to the observer.
        if (roomList != null && roomList!!.size > 0) {
            autoPickRandomRoom()
        } else {
            pendingAutoPick = true
        }
    }

    private fun refreshIfStale() {
        // Reloads when a load produced an empty list or the refresh interval has elapsed; while
        // roomList is still null only the interval counts.
        if ((roomList != null && roomList!!.isEmpty()) ||
            System.currentTimeMillis() - lastRefreshTime >= LiveDataFragment.refreshIntervalMs
        ) {
            refreshRooms()
            reportRoomStats()
        }
    }

    private fun refreshRooms() {
        // The timestamp is taken before the request, so a failed load is not retried here until
        // the interval passes again.
        lastRefreshTime = System.currentTimeMillis()
        offset = 0
        viewModel?.loadRooms(tabId)
    }

    private fun notifyPreviewRange() {
        // -1 stands for an unknown range, which onVisibleRangeChanged ignores.
        val first = previewManager?.firstVisiblePosition ?: -1
        val last = previewManager?.lastVisiblePosition ?: -1
        onVisibleRangeChanged(first, last)
    }

    private fun autoPickRandomRoom() {
        pendingAutoPick = false
        // Math.random is in [0, 1), so the index stays below its bound: 8 rooms give 0..4 and 3
        // rooms give 0..2. Both callers ensure the list is non-empty first.
        val index = if (roomList!!.size > 5) {
            (Math.random() * 5).toInt()
        } else {
            (Math.random() * roomList!!.size).toInt()
        }
        onAnchorClick(roomList!![index])
    }

    private fun findFirstFocusedIndex(): Int {
        // -1 when rooms are not loaded or no anchor is focused.
        val list = roomList ?: return -1
        for (i in list.indices) {
            if (list[i].anchor_info.is_focus) {
                return i
            }
        }
        return -1
    }

    /**
     * 结束指定位置的预览，并释放当前播放中的预览
     */
    private fun removeLiveView(position: Int = -1) {
        // The default of -1 skips rebinding and only releases the playing preview.
        if (position != -1) {
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(position)
            if (holder is LiveRoomRecommendAdapter.LiveRoomSearchHolder) {
                holder.roomInfo?.let { holder.bindAnchorFrame(it, true) }
            }
        }
        currentPlayHolder?.rtcPreview?.release()
        currentPlayHolder = null
    }

    /**
     * 上报Banner曝光
     */
    private fun reportBannerExposure() {
        // Shown ad ids are cleared even when there are no banners to report.
        EventTracker.clearShownAdIds()
        if (banners.isEmpty()) return
        Logger.info("LiveRoomDataFragment", "reportBanner")
        EventTracker.logAdsDisplay(2)
    }

    private fun initView() {
        viewModel = ViewModelProvider(this).get(LiveRoomViewModel::class.java)
        roomList = ArrayList()
        roomAdapter =
            LiveRoomRecommendAdapter(
                context,
                roomList!!,
                banners
            ).apply {
                setOnAnchorClickListener(this@LiveRoomDataFragment)
            }
        binding.recyclerView.setHasFixedSize(true)
        binding.noDataView.setNoDataText(R.string.no_data_live_list)
        binding.noDataView.showLoading()
        val layoutManager =
            GridLayoutManager(context, 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Ad items and the footer span both columns; every other item takes one of the
                // two.
                return if (roomAdapter!!.getItemViewType(position) == LiveRoomRecommendAdapter.TYPE_ADS || position == roomAdapter?.getFooterPosition()) {
                    2
                } else 1
            }
        })
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(layoutManager, this))
        roomAdapter?.setLoadMoreListener(this)
        roomAdapter?.setHasMore(false)
        binding.recyclerView.setAdapter(roomAdapter)
        // The preview manager is created after the adapter is attached and reports back through
        // this fragment's preview and range callbacks.
        previewManager = KLRoomPreviewManager(binding.recyclerView, layoutManager, this).apply {
            setAutoPlay(true)
        }
        previewManager?.setPlayMode(1)
        previewManager?.setPreviewListener(this)
        previewManager?.setRangeListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        viewModel?.roomLiveData?.observe(viewLifecycleOwner, { response ->
            if (offset == 0) {
                refreshPreviewRange()
            }
            binding.noDataView.hideLoading()
            binding.swipeRefreshLayout.setRefreshing(false)
            // A null response counts as a failure: a load-failed footer when rows exist, otherwise
            // the empty view.
            if (response == null) {
                if (roomList!!.size > 0) {
                    roomAdapter?.showLoadFailed()
                } else {
                    binding.noDataView.showNoData()
                }
                return@observe
            }
            // An empty or missing status message means success; any message is treated as failure.
            if (response.response_status?.message.isNullOrEmpty()) {
                if (offset == 0) {
                    // A first page replaces the list; later pages append to it.
                    roomList?.clear()
                }
                roomList?.addAll(response.response_data)
                if (roomList!!.size > 0) {
                    roomAdapter?.run {
                        setRooms(roomList)
                        if (response.response_data.size > 0) {
                            notifyDataSetChanged()
                            roomAdapter?.setHasMore(false)
                        } else {
                            roomAdapter?.setHasMore(false)
                        }
                    }
                    if (pendingAutoPick) {
                        autoPickRandomRoom()
                    }
                } else {
                    // The adapter is still notified so the grid drops any rows left from an
                    // earlier load.
                    binding.noDataView.showNoData()
                    roomAdapter?.run {
                        setRooms(roomList)
                        notifyDataSetChanged()
                    }
                }
            } else {
                if (roomList!!.size > 0) {
                    roomAdapter?.showLoadFailed()
                } else {
                    binding.noDataView.showNoData()
                }
            }
        })
    }

    protected fun setFirstId(firstId: Int) {
        this.firstId = firstId
    }

    protected fun setSecondId(secondId: Int) {
        this.secondId = secondId
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStartVisible, which restarts the 5000 ms banner scroll.
        roomAdapter?.topBannerHolder?.run { viewPager?.stopAutoScroll() }
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to the activity reloads only when the data is stale.
        refreshIfStale()
    }

    override fun onStartVisible() {
        super.onStartVisible()
        reportBannerExposure()
        roomAdapter?.topBannerHolder?.run { viewPager?.startAutoScroll(5000) }
    }

}
