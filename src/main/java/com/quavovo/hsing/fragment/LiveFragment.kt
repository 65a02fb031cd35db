/*
 * Hosts a paged room browser with a horizontal shortcut strip and an optional game-center header
 * above the pager. Lifecycle callbacks drive setup. onActivityCreated registers bus events and tab
 * observers, and the first visible pass builds the views, the preset tabs and the pager. Page
 * selection decides three things: which tab set the strip shows, which menu items appear, and how
 * long each page stays on screen for reporting. The pageType and stayStartTime fields tie these
 * steps together, and pendingPageIndex holds a page request until a pager exists to take it.
 */
package com.quavovo.hsing.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.function.business_lead.BusinessLeadViewModel
import com.quavovo.hsing.function.business_lead.model.IBusinessLead
import com.quavovo.hsing.function.business_lead.model.LiveLead
import com.quavovo.hsing.function.business_lead.weidge.BusinessLeadLive
import com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinViewModel
import com.quavovo.hsing.model.TabKtv
import com.quavovo.hsing.mvvm.viewmodels.GameCenterViewModel
import com.quavovo.hsing.room.kroom.bean.KTab
import com.quavovo.hsing.room.kroom.bean.KTabs
import com.quavovo.hsing.room.live.ui.LiveRoomRecommendFragment
import com.quavovo.hsing.views.CustomMenuView
import com.quavovo.hsing.views.GameCenterLayout
import com.quavovo.hsing.views.SpaceTabLayout2
import databinding.GameCenterBannerBinding
import app.dialog.KroomModeFilterDialog
import display.DisplayStateManager
import app.event.EventBus
import handler.HandlerManager
import kotlin.math.abs
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import ktv.KtvViewModel
import ktvtab.KtvTabAdapter
import report.BusinessLeadReporter
import tabconfig.TabViewModel
import adapter.TabAdapter
import ui.SingleClickListener
import hh.ViewUtils
import app.util.Analytics
import app.util.ApiConfig
import app.util.AppConfig
import app.util.ChallengerPagerAdapter
import app.util.DimenUtils
import app.util.EventTracker

/**
 * 唱聊房
 */
class LiveFragment : Hilt_LiveFragment(), EventBus.EventListener, SpaceTabLayout2.OnTabClickListener {

    companion object

    /**
     * Page index requested before the pager could take it; -999 means nothing is pending, and
     * setupViewPager resets it to -999 after use.
     */
    private var pendingPageIndex = -999
    private var pagerAdapter: ChallengerPagerAdapter? = null
    private var tabRecycler: RecyclerView? = null
    private var tabAdapter: KtvTabAdapter? = null
    private var tabViewModel: TabViewModel? = null
    /**
     * Passed to the mode filter dialog as its starting entry; after the first choice it holds the
     * selected dialog position.
     */
    private var filterVisibility = View.GONE

    /** 唱聊房列表的页签 */
    private var ktvConfigTabs = mutableListOf<KTab>()

    /** 直播列表的页签 */
    private var liveConfigTabs = mutableListOf<KTab>()

    /** 当前展示的页签 */
    private var currentTabs = mutableListOf<KTab>()

    /** 家族入口，预置 */
    private var clanTab: KTab? = null

    /** 最近访问入口 */
    private var recentVisitTab: KTab? = null

    /** 唱聊房我的 预置 */
    private var liveMineTab: KTab? = null

    /** 守护入口 */
    private var cherishTab: KTab? = null

    /** 我的关注 */
    private var focusTab: KTab? = null

    /** 游戏层 */
    private var gameCenterLayout: GameCenterLayout? = null

    /** 游戏顶部banner容器 */
    private var gameCenterBanner: ConstraintLayout? = null

    /** 游戏 viewModel */
    private val gameCenterViewModel by viewModels<GameCenterViewModel>()

    /**
     * Start of the current page's on-screen time in milliseconds; 0 means no timer is running, so
     * onReportStayTime sends nothing.
     */
    private var stayStartTime: Long = 0

    private var appBarLayout: AppBarLayout? = null

    /**
     * Set to 1 by the host to ask switchToRecommendPage for a delayed room-list refresh;
     * refreshRecommendRoom resets it to 0.
     */
    private var pendingPosition = 0
    /**
     * Pager index last recorded as the visible page; 0 means the strip shows the ktv config tabs
     * and 1 means it shows the live config tabs.
     */
    private var pageType = 0

    /**
     * Rebuilds the strip in place as config tabs followed by the clan, recent and mine presets.
     * Clearing currentTabs also changes the adapter, because the adapter was built on this same
     * list.
     */
    private fun showKtvTabs() {
        currentTabs.clear()
        currentTabs.addAll(ktvConfigTabs)
        clanTab?.let { currentTabs.add(it) }
        recentVisitTab?.let { currentTabs.add(it) }
        liveMineTab?.let { currentTabs.add(it) }
        tabAdapter?.setClickEvent("ktv_config_click")
        tabAdapter?.setTabType(0)
        tabAdapter?.notifyDataSetChanged()
    }

    /**
     * Live counterpart of showKtvTabs: live config tabs followed by the cherish and focus presets,
     * with tab type 2 instead of 0.
     */
    private fun showLiveTabs() {
        currentTabs.clear()
        currentTabs.addAll(liveConfigTabs)
        cherishTab?.let { currentTabs.add(it) }
        focusTab?.let { currentTabs.add(it) }
        tabAdapter?.setClickEvent("live_config_click")
        tabAdapter?.setTabType(2)
        tabAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs only in game-center mode, where it marks the banner collapsed once more than half of
     * the scroll range is used. With range 400 and offset -300, the percentage is 0.75, so
     * collapsed becomes true. The flag is reset to SCROLL first, so a banner pinned by
     * updateAppBarMode can scroll again.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (!GameCenterViewModel.isGameCenterMode()) return
        val nBanner = gameCenterBanner?.layoutParams as AppBarLayout.LayoutParams
        nBanner.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        val totalScrollRange: Int = appBarLayout.totalScrollRange
        val currentScrollPercentage = abs(verticalOffset.toFloat() / totalScrollRange)
        // A zero range or zero offset leaves the stored collapsed state unchanged.
        if (0 == totalScrollRange || 0 == verticalOffset) return
        gameCenterViewModel.setBannerCollapsed(currentScrollPercentage > 0.5)
    }

    /**
     * Every emission re-applies the header mode before any data is bound, so leaving game-center
     * mode hides the banner even when the data is null.
     */
    private fun observeGameCenter() {
        val bannerInfoData = gameCenterViewModel.getGameCenterData()
        bannerInfoData.observe(viewLifecycleOwner, Observer {
            updateAppBarMode(GameCenterViewModel.isGameCenterMode())
            if (GameCenterViewModel.isGameCenterMode() && it != null) {
                gameCenterLayout?.setGameCenter(it)
                gameCenterLayout?.refresh()
            }
        })
        // The observer is attached before loading, so the result of this load reaches it; event
        // 6615 triggers the same reload.
        gameCenterViewModel.loadGameCenter()
    }

    /**
     * Switches the header between the shortcut strip and the game-center layout. A collapsed
     * banner gets NO_SCROLL and is collapsed without animation, so it stays hidden until
     * onAppBarOffsetChanged sets SCROLL again.
     */
    private fun updateAppBarMode(isAnimationMode: Boolean) {
        if (isAnimationMode) {
            tabRecycler?.visibility = View.GONE
            gameCenterLayout?.visibility = View.VISIBLE
            gameCenterBanner?.visibility = View.VISIBLE
            val collapsed = gameCenterViewModel.isBannerCollapsed()
            if (collapsed) {
                val nBanner = gameCenterBanner?.layoutParams as AppBarLayout.LayoutParams
                nBanner.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                appBarLayout?.setExpanded(false, false)
            } else {
                val nBanner = gameCenterBanner?.layoutParams as AppBarLayout.LayoutParams
                nBanner.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                appBarLayout?.setExpanded(true, false)
            }
        } else {
            tabRecycler?.visibility = View.VISIBLE
            gameCenterLayout?.visibility = View.GONE
            gameCenterBanner?.visibility = View.GONE
        }
    }

    /**
     * Applies a new ktv tab list and ignores null or empty lists. The strip is touched only while
     * pageType is 0. For example, [clan, recent, mine] with a list of three becomes [k1, k2, k3,
     * clan, recent, mine]. The old config tabs are removed first, so repeated updates do not
     * stack.
     */
    private fun onKtvConfigTabsChanged(tabs: KTabs?) {
        val list = tabs?.new_list
        if (null != list && list.size > 0) {
            if (0 == pageType) currentTabs.removeAll(ktvConfigTabs)
            ktvConfigTabs.clear()
            ktvConfigTabs.addAll(list)
            if (0 == pageType) {
                currentTabs.addAll(0, ktvConfigTabs)
                tabAdapter?.setClickEvent("ktv_config_click")
                tabAdapter?.setData(currentTabs)
                tabAdapter?.setTabType(0)
                tabAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same as onKtvConfigTabsChanged for the live list, touching the strip only while pageType is
     * 1; otherwise the list is just stored for the next showLiveTabs.
     */
    private fun onLiveConfigTabsChanged(tabs: KTabs?) {
        val list = tabs?.new_list
        if (null != list && list.size > 0) {
            if (1 == pageType) currentTabs.removeAll(liveConfigTabs)
            liveConfigTabs.clear()
            liveConfigTabs.addAll(list)
            if (1 == pageType) {
                currentTabs.addAll(0, liveConfigTabs)
                tabAdapter?.setClickEvent("live_config_click")
                tabAdapter?.setData(currentTabs)
                tabAdapter?.setTabType(2)
                tabAdapter?.notifyDataSetChanged()
            }
        }
    }

    private val tabKtvs = ArrayList<TabKtv>()
    private lateinit var tabLayout: SpaceTabLayout2
    private lateinit var tabTitleAdapter: TabAdapter

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_live, container, false)
    }

    private var coordinatorLayout: CoordinatorLayout? = null

    /**
     * Drives the task-center menu icon: a red-dot icon when the asset state is unfinished or its
     * status is 0, and the plain icon otherwise. The icon is drawn on the menu view captured by
     * onPrepareOptionsMenu.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            launch {
                quaraLinViewModel.getAssetState()
                    .mapNotNull { state ->
                        // 满足任一条件时显示带红点的任务中心图标
                        state.finished == false || state.status == 0
                    }
                    .collect { hasReward ->
                        CustomMenuView.setMenuIcon(
                            taskCenterMenuView,
                            if (hasReward) R.drawable.task_center_red else R.drawable.task_center
                        )
                    }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These codes are dispatched in onEvent; the registration is undone in onDestroyView.
        EventBus.getInstance().register(
            this,
            6615,
            10673,
            10674,
            518,
            5003,
            10214,
        )
        coordinatorLayout = requireView().findViewById(R.id.mCoordinatorLayout)
        // The tab lists come back through these observers, which feed the on*ConfigTabsChanged
        // handlers; initView only asks for them through loadTabs.
        tabViewModel = ViewModelProvider(this).get(TabViewModel::class.java)
        tabViewModel?.getKtvTabs()?.observe(this) {
            onKtvConfigTabsChanged(it)
        }
        tabViewModel?.getLiveTabs()?.observe(this) {
            onLiveConfigTabsChanged(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onPrepareOptionsMenu is not invoked, and the menu views used for page
        // switching and the task-center icon stay null.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getInstance().unregister(this)
    }

    private var createMenuView: View? = null
    private var liveCastMenuView: View? = null
    private var taskCenterMenuView: View? = null
    private var modeFilterView: ImageView? = null
    private var maskLabelView: View? = null

    private val businessLeadViewModel by viewModels<BusinessLeadViewModel>()
    private var businessLeadView: BusinessLeadLive? = null

    /** 首次访问时开始观察商业引导数据 */
    private val businessLeadObserver by lazy {
        businessLeadViewModel.getLeadData().observe(viewLifecycleOwner) {
            showBusinessLead(it)
        }
    }

    /**
     * A LiveLead creates the floating view once, pinned to the bottom-end corner with a 14 dp
     * margin, and reports a show only at creation; each later lead just rebinds. Any other value,
     * including null, removes the view and clears the reference so the next LiveLead recreates it.
     */
    private fun showBusinessLead(lead: IBusinessLead?) {
        if (lead is LiveLead) {
            if (businessLeadView == null) {
                val businessLead = BusinessLeadLive(requireContext())
                businessLeadView = businessLead
                coordinatorLayout?.addView(businessLead, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM or Gravity.END
                    bottomMargin = ViewUtils.dp2px(14)
                })
                BusinessLeadReporter().reportShow(lead)
            }
            businessLeadView?.bindLead(lead)
        } else {
            businessLeadView?.let {
                val parent = it.parent as ViewGroup?
                parent?.removeView(it)
                businessLeadView = null
            }
        }
    }

    /**
     * Must run before observeGameCenter, because updateAppBarMode uses the header views assigned
     * here.
     */
    private fun initView() {
        appBarLayout = requireView().findViewById(R.id.hot_app_bar_layout)
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            onAppBarOffsetChanged(layout, verticalOffset)
        })

        gameCenterLayout = requireView().findViewById(R.id.play_center)
        gameCenterLayout?.bindViewModels(gameCenterViewModel, ktvViewModel)
        val banner = requireView().findViewById<ConstraintLayout>(R.id.play_center_banner)
        gameCenterLayout?.let {
            val gameCenterBinding = GameCenterBannerBinding.bind(banner)
            it.setBannerLayoutBinding(gameCenterBinding)
        }
        gameCenterBanner = banner
        tabRecycler = requireView().findViewById(R.id.rv_k_tabs)

        // The five preset entries use ids -1 to -5 and are always appended after the config tabs
        // by showKtvTabs and showLiveTabs.
        clanTab = KTab(
            -1,
            HSingApplication.getStringById(R.string.clan),
            "",
            0f,
            "",
            R.drawable.ic_k_room_clan,
        )

        recentVisitTab = KTab(
            -2,
            HSingApplication.getStringById(R.string.recent_visit),
            "",
            0f,
            "",
            R.drawable.ic_k_room_visit,
        )
        liveMineTab = KTab(
            -3,
            HSingApplication.getStringById(R.string.live_mine),
            "",
            0f,
            "",
            R.drawable.ic_k_room_mine,
        )
        cherishTab = KTab(
            -4,
            HSingApplication.getStringById(R.string.guard_star_cherish),
            "",
            0f,
            "",
            R.drawable.ic_k_room_cherish,
        )
        focusTab = KTab(
            -5,
            HSingApplication.getStringById(R.string.my_focus),
            "",
            0f,
            "",
            R.drawable.ic_k_room_focus,
        )

        // The strip starts with the three ktv presets, so it shows entries before any config list
        // arrives.
        currentTabs.add(clanTab!!)
        currentTabs.add(recentVisitTab!!)
        currentTabs.add(liveMineTab!!)
        tabAdapter = KtvTabAdapter(currentTabs)
        // Both lists are requested here and come back through the observers set up in
        // onActivityCreated; if tabViewModel is still null, no request is made.
        tabViewModel?.loadTabs(0, 20, 2)
        tabViewModel?.loadTabs(0, 20, 3)

        tabRecycler?.setHasFixedSize(true)
        tabRecycler?.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        tabRecycler?.adapter = tabAdapter

        modeFilterView = requireView().findViewById(R.id.ivModeFilter)
        maskLabelView = requireView().findViewById(R.id.view_mask_label)
        modeFilterView?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                showModeFilterDialog()
            }
        })

        // While the config is still loading, the pager is not built here; event 5003 builds it
        // later, and only if tabKtvs is still empty.
        if (!Analytics.isConfigLoading) {
            initTabs()
            val fragments = buildFragments()
            setupViewPager(fragments)
        }
    }

    private val ktvViewModel by viewModels<KtvViewModel>()
    /**
     * Builds the page list in a fixed order: recommend at 0, live at 1, then either one default
     * tag page or the configured tag tabs. Page indexes, titles and fragments in buildFragments
     * all follow this order, and onPageSelected relies on the live page being index 1.
     */
    private fun initTabs() {
        // tab
        tabKtvs.clear()
        tabKtvs.add(TabKtv(HSingApplication.getStringById(R.string.recommend), R.id.ktv_recom))
        tabKtvs.add(TabKtv(HSingApplication.getStringById(R.string.live), R.id.ktv_live_cast))
        if (Analytics.getInstance().tagTabs.isEmpty()) {
            tabKtvs.add(TabKtv(HSingApplication.getStringById(R.string.tag_kroom), R.id.ktv_kroom))
        } else {
            tabKtvs.addAll(Analytics.getInstance().tagTabs)
        }

        val tabs = Array(tabKtvs.size) { tabKtvs[it].mTitle }

        // tab 适配器
        tabTitleAdapter = TabAdapter(tabs, R.dimen.line_172px)

        //tab 视图
        tabLayout = requireView().findViewById<View>(R.id.tab_layout) as SpaceTabLayout2
        tabLayout.let { tabLayout ->
            if (AppConfig.isLargeTabText()) {
                val primeTextSize = DimenUtils.dp2px(17)
                tabLayout.setTabTextSize(primeTextSize)
                tabLayout.setSelectedBold(true)
            }
            tabLayout.setStyle(6)
            val margin = DimenUtils.dp2px(3)
            tabLayout.setIndicator(true, margin)
            tabLayout.setAdapter(tabTitleAdapter)
            tabLayout.setOnTabClickListener(this)
            tabLayout.notifyTabsChanged()
            // The scroll is deferred by 100 ms so that it runs after the tab strip has been laid
            // out.
            tabLayout.postDelayed({
                // RTL 布局时滚动到最右侧
                if (ApiConfig.isRtl())
                    tabLayout.getScrollView().scrollTo(DimenUtils.getScreenWidth(), 0)
            }, 100)
        }

    }

    /**
     * 设置view page
     */
    private fun setupViewPager(fragments: ArrayList<Fragment>) {
        pagerAdapter = ChallengerPagerAdapter(childFragmentManager, fragments)
        mViewPager = requireView().findViewById(R.id.view_pager)
        mViewPager.adapter = pagerAdapter

        // For each selection, the order is: close the old page's timer under the old pageType
        // label, swap the strip's tab set, record the new pageType, then start the new timer.
        mViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                onReportStayTime()
                // Page 1 shows the live tabs and the live-cast menu item; any other page shows the
                // create item. The ktv tabs are restored only when leaving page 1.
                if (position == 1) {
                    liveCastMenuView?.visibility = View.VISIBLE
                    createMenuView?.visibility = View.GONE
                    showLiveTabs()
                } else {
                    liveCastMenuView?.visibility = View.GONE
                    createMenuView?.visibility = View.VISIBLE
                    if (pageType == 1) {
                        showKtvTabs()
                    }
                }
                pageType = mViewPager.currentItem
                trackLiveDisplay()
                tabLayout.setCurrentItem(position)
                onStayTime()
                // The mode filter and its mask label are shown only on the recommend page.
                modeFilterView?.visibility = if (tabKtvs[position].mSegGroupId == R.id.ktv_recom) View.VISIBLE else View.GONE
                maskLabelView?.visibility = if (tabKtvs[position].mSegGroupId == R.id.ktv_recom) View.VISIBLE else View.GONE
                val fragment = pagerAdapter?.getFragment(position)
                gameCenterLayout?.setRecommendTabSelected(fragment is LiveRoomRecommendFragment)
            }

            // Records the current page when a drag starts, so pageType still names the page being
            // left when onPageSelected fires.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pageType = mViewPager.currentItem
                }

            }
        })
        mViewPager.offscreenPageLimit = 1
        // A pending index is applied only when the tabs are loaded and the index is below the page
        // count; otherwise the pager stays on its default page.
        if (pendingPageIndex == -999) mViewPager.currentItem = 0
        else if (tabKtvs.isNotEmpty() && mViewPager.adapter!!.count > pendingPageIndex) {
            mViewPager.currentItem = pendingPageIndex
        }
        pendingPageIndex = -999
    }

    fun setPendingPosition(position: Int) {
        pendingPosition = position
    }

    /**
     * The kroom default page always gets id 1, while configured tag pages pass their own mId.
     */
    private fun buildFragments(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()
        for (tabKtv in tabKtvs) {
            when (tabKtv.mSegGroupId) {
                R.id.ktv_recom -> fragments.add(LiveRecomFragment())
                R.id.ktv_kroom -> fragments.add(LiveKRoomFragment.newInstance(tabKtv, 1))
                R.id.ktv_live_cast ->
                    fragments.add(LiveRoomRecommendFragment())
                else -> fragments.add(LiveKRoomFragment.newInstance(tabKtv, tabKtv.mId))
            }
        }
        return fragments
    }

    /**
     * Clicks past the page count are ignored.
     */
    override fun onTabClick(position: Int) {
        if (mViewPager != null && position < mViewPager.adapter!!.count) {
            mViewPager.currentItem = position
        }
    }

    override fun onEvent(eventMessage: EventBus.EventMessage) {
        // Events that arrive while the fragment has no live activity are dropped.
        if (activity == null || requireActivity().isFinishing || isDetached) return
        when (eventMessage.what) {
            6615 -> {
                gameCenterViewModel.loadGameCenter()
            }

            10673 -> {
                // Moves to page 1 only if the pager has at least two pages; 10674 moves to page 0
                // if it has any. Registered codes without a branch here are ignored.
                if (mViewPager.adapter?.count ?: 0 > 1)
                    mViewPager.currentItem = 1
            }

            10674 -> {
                if (mViewPager.adapter?.count ?: 0 > 0)
                    mViewPager.currentItem = 0
            }

            5003 -> {
                // Builds the tabs and pager only on the first arrival; if tabKtvs already holds
                // tabs, the event is ignored.
                if (tabKtvs.isEmpty()) {
                    initTabs()
                    val fragments = buildFragments()
                    setupViewPager(fragments)
                } else return
            }
        }
    }

    private fun refreshQuaraLin() {
        quaraLinViewModel.refreshAsset()
    }

    override fun onStayTime() {
        // Pages at index 3 and above start no timer, so they never report a stay time.
        if (pageType >= 3) return
        stayStartTime = System.currentTimeMillis()
    }

    /**
     * Sends the elapsed time in whole seconds, and only when a timer is running. For example, 65
     * 400 ms is reported as "65". The type label is set only for pageType 0 to 2. Resetting the
     * start time to 0 prevents a second report for the same stay.
     */
    override fun onReportStayTime() {
        if (stayStartTime != 0L) {
            val map = HashMap<String, String>()
            map["\$event_duration"] = "" + (System.currentTimeMillis() - stayStartTime) / 1000
            when (pageType) {
                0 -> map["type"] = "歌房-推荐展示"
                1 -> map["type"] = "歌房-K房展示"
                2 -> map["type"] = "歌房-魅力房展示"
            }
            Analytics.reportEvent("LiveDisplay", map)
            stayStartTime = 0
        }
    }

    /**
     * While hidden, the state is always hide(0). When visible, page 0 shows state 1, page 1 shows
     * state 2, and any other page hides.
     */
    private fun trackLiveDisplay() {
        if (!mIsVisible) {
            DisplayStateManager.getInstance().hide(0)
            return
        }
        if (pageType == 0) {
            DisplayStateManager.getInstance().show(1)
        } else if (pageType == 1) {
            DisplayStateManager.getInstance().show(2)
        } else {
            DisplayStateManager.getInstance().hide(0)
        }
    }

    override fun onResume() {
        super.onResume()
        trackLiveDisplay()
        refreshBusinessLead()
        refreshQuaraLin()
    }

    /**
     * Reloads the lead only while a lead view is on screen; otherwise the observer's first data
     * decides whether one appears.
     */
    private fun refreshBusinessLead() {
        if (businessLeadView != null)
            businessLeadViewModel.loadLead()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Each time the fragment becomes visible, reading businessLeadObserver makes sure the lead
     * observer is attached before a refresh.
     */
    override fun onVisibleChanged(isVisible: Boolean) {
        trackLiveDisplay()
        if (isVisible) {
            businessLeadObserver
            refreshBusinessLead()
            refreshQuaraLin()
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        initView()
        observeGameCenter()
    }

    private val quaraLinViewModel by viewModels<QuaraLinViewModel>()

    /**
     * Called on each menu preparation. It also captures the create, live-cast and task-center
     * views that page changes and the asset collector update later. The create/live-cast swap for
     * page 1 matches onPageSelected.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val customMenuHot = getCustomMenuItem(R.id.menu_main_search_party)
        val customMenuRank = getCustomMenuItem(R.id.menu_live_rank)
        customMenuRank?.visibility = View.VISIBLE
        customMenuHot?.visibility = View.VISIBLE
        createMenuView = getCustomMenuItem(R.id.menu_main_create)
        createMenuView?.visibility = View.VISIBLE
        liveCastMenuView = getCustomMenuItem(R.id.menu_main_live_cast)
        if (mViewPager != null && mViewPager.currentItem == 1) {
            liveCastMenuView?.visibility = View.VISIBLE
            createMenuView?.visibility = View.GONE
        }
        taskCenterMenuView = getCustomMenuItem(R.id.menu_main_live_task_center)
        if (AppConfig.isTaskCenterEnabled()) taskCenterMenuView?.visibility = View.VISIBLE
    }

    /**
     * 显示模式过滤对话框
     */
    private fun showModeFilterDialog() {
        val dialog = KroomModeFilterDialog(requireContext(), filterVisibility)
        dialog.listener = object : KroomModeFilterDialog.OnModeSelectedListener {
            override fun onSelected(position: Int) {
                filterVisibility = position
                // The filter icon is marked activated whenever the chosen mode is not the
                // all-modes value.
                modeFilterView?.isActivated = dialog.items[position].value != KroomModeFilterDialog.getAllMode()
                var fragment: LiveRecomFragment? = null
                // If several recommend fragments exist, the last one in the child list receives
                // the filter.
                for (frag in childFragmentManager.fragments) {
                    if (frag is LiveRecomFragment) {
                        fragment = frag
                    }
                }
                fragment?.filterByMode(dialog.items[position].value, dialog.items[position].text)
            }
        }

        dialog.show()
        EventTracker.trackModeFilterClick()
    }

    /**
     * Refreshes the last LiveDataFragment in the given list; the list is captured when the call is
     * scheduled, not when it runs.
     */
    private fun notifyLiveDataFragment(fragments: MutableList<Fragment>?) {
        var liveDataFragment: LiveDataFragment? = null

        for (frag in fragments!!) {
            if (frag is LiveDataFragment) {
                liveDataFragment = frag
            }
        }
        liveDataFragment?.refreshData()
    }

    /**
     * Moves to a page and records it as pending, so a later pager build lands there too. Group -1
     * means the first page, and any other group is matched against tab ids. When no pager or tabs
     * exist yet, defaultIndex is stored instead. An unmatched group leaves the pending index
     * unchanged.
     */
    fun selectTab(defaultIndex: Int, groupId: Int, style: Int) {
        if (groupId == -1) {
            if (mViewPager != null) {
                if (mViewPager.adapter!!.count > 0) {
                    mViewPager.currentItem = 0
                    pendingPageIndex = 0
                } else {
                    pendingPageIndex = defaultIndex
                }
            } else {
                pendingPageIndex = defaultIndex
            }
        } else {
            if (!tabKtvs.isEmpty()) {
                val len = tabKtvs.size
                for (i in 0 until len) {
                    if (tabKtvs[i].mId == groupId) {
                        if (mViewPager.adapter!!.count > i) {
                            mViewPager.currentItem = i
                            pendingPageIndex = i
                        }
                        break
                    }
                }
            } else {
                pendingPageIndex = defaultIndex
            }
        }

        val fragments = childFragmentManager.fragments
        // Only with style 1 and page 0 does a data refresh run, 2 seconds later.
        if (style == 1 && pendingPageIndex == 0 && !fragments.isEmpty()) {
            HandlerManager.getInstance().getMainHandler().postDelayed(Runnable {
                notifyLiveDataFragment(fragments)
            }, 2000)
        }
    }

    fun onPageReset() {
    }

    /**
     * 切换到推荐房间页面
     */
    fun switchToRecommendPage(position: Int) {
        try {
            // The refresh is delayed 2 seconds and happens only when setPendingPosition(1) was
            // called beforehand.
            if (pendingPosition == 1) {
                HandlerManager.getInstance().getMainHandler().postDelayed(Runnable {
                    refreshRecommendRoom()
                }, 2000)
            }
            mViewPager.currentItem = 1
        } catch (e: Exception) {
            pendingPageIndex = 1
        }
    }

    /**
     * 刷新推荐房间列表
     */
    private fun refreshRecommendRoom() {
        var fragment: LiveRoomRecommendFragment? = null
        for (frag in childFragmentManager.fragments) {
            if (frag is LiveRoomRecommendFragment) {
                fragment = frag
            }
        }
        fragment?.refreshRoomList()
        pendingPosition = 0
    }

}
