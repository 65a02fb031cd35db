/*
 * Runs a tabbed home page that asks for a module list (event 513) and then module data (event 512)
 * through EventSender, and receives both replies in onEvent through the EventBus. applyModuleData
 * turns each reply into one child page per module in a ViewPager and keeps the tab strip,
 * currentIndex and currentModule in step with it. Jump requests that arrive before the list
 * (pendingTabIndex, pendingModuleId) are held and applied on the next reply, then cleared. A gift
 * widget driven by NewRecomViewModel's uiState takes the place of the entry layout, and a delayed
 * job may open the new-user gift dialog. The time spent on each tab is measured between onStayTime
 * and onReportStayTime and sent to Analytics when the page changes.
 */
package com.quavovo.hsing.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.function.gift.ui.GiftWidgetState
import com.quavovo.hsing.function.gift.ui.ReceiveGiftDialogFragment
import com.quavovo.hsing.function.gift.ui.GiftWidget
import com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinViewModel
import com.quavovo.hsing.model.RecomModule
import com.quavovo.hsing.utils.RTLSupportViewPager
import com.quavovo.hsing.views.CustomMenuView
import com.quavovo.hsing.views.EntryLayout
import com.quavovo.hsing.views.HSingSwipeRefreshLayout
import com.quavovo.hsing.views.NoDataView2
import com.quavovo.hsing.views.SpaceTabLayout2
import com.quavovo.hsing.views.ToastHelper
import tabtitle.TabTitleAdapter
import dagger.hilt.android.AndroidEntryPoint
import databinding.NewRecomBinding
import app.event.EventBus
import listener.RecomListener
import media.MediaSessionHelper
import popup.ModulePopup
import request.EventSender
import ui.EntryBar
import app.util.Analytics
import app.util.ApiConfig
import app.util.ChallengerPagerAdapter
import app.util.DateUtils
import app.util.DimenUtils
import util.EntryPageTracker
import app.util.GiftTrackingHelper
import app.util.GuideManager
import app.util.LanguageManager
import app.dialog.LanguageSelectDialog
import app.util.PreferenceHelper
import helper.UserStateChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewRecomFragment : Hilt_NewRecomFragment(), EventBus.EventListener, SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener, SpaceTabLayout2.OnTabClickListener {

    /**
     * Inflated in createView; the onViewCreated collectors write to it, so they depend on
     * createView having run first.
     */
    private lateinit var binding: NewRecomBinding

    /**
     * Holds the one pending gift-dialog check. Each new check cancels it, and hiding the page or
     * tapping the widget also cancels it, so delayed checks never stack.
     */
    private var giftJob: Job? = null

    /**
     * Both ViewModels are scoped to this fragment through viewModels(), so they live as long as
     * this fragment instance does.
     */
    private val quaraLinVm: QuaraLinViewModel by viewModels()
    private val recomVm: NewRecomViewModel by viewModels()

    /**
     * Set by showAfterAdPage. While it is true, onResume, onVisibleChanged and onStartVisible
     * restart entry playback and/or rerun the gift check.
     */
    private var pendingGiftCheck = false
    /**
     * A value of 0 means no stay-time measurement is running. onStayTime starts one, and
     * onReportStayTime sends it and resets this to 0.
     */
    private var stayStartTime: Long = 0

    // 延迟 3 秒后，满足条件时弹出新人领取礼包弹窗
    private fun checkIsNeedPopupNewUserReceiveGiftDialog() {
        // Cancelling first means a repeated call (for example, a resume followed by a visibility
        // change) restarts the 3-second wait instead of queuing a second dialog.
        giftJob?.cancel()
        giftJob = lifecycleScope.launch {
            delay(3000)
            // The uiState is read after the delay, so a widget that appeared during the wait still
            // counts. A null showWidget counts as not shown.
            val isShow = recomVm.uiState.value.showWidget == true
            val showFlag = PreferenceHelper.getInstance().isShowNewUserGiftGuide
            // All three must hold at the moment the delay ends: the widget is shown, the
            // preference flag is still set, and the page is visible.
            if (isShow && showFlag && mIsVisible) {
                // The guide is recorded as shown before the dialog is added to the activity's
                // fragment manager. A tap on the widget uses childFragmentManager instead.
                PreferenceHelper.getInstance().onShownNewUserGiftGuide()
                requireActivity().supportFragmentManager
                        .beginTransaction()
                        .add(ReceiveGiftDialogFragment.newInstance(true), "ReceiveGiftDialogFragment").commit()
            }
        }
    }

    private fun refreshQuaraLin() {
        quaraLinVm.refreshAsset()
    }

    fun setListener(l: RecomListener) {
        // Writes the same field that setHost writes; whichever call comes last wins.
        listener = l
    }

    /** The screen that hosts this page; it hears of each module list loaded when it is a RecomListener. */
    fun setHost(host: Any) {
        // Because the cast is as?, a host that is not a RecomListener clears the listener to null.
        listener = host as? RecomListener
    }

    /** Asks the user to pick the app's language, starting from the one in use. */
    fun showLanguageGuide() {
        // Returns silently when the fragment is not attached to an activity.
        val activity = activity ?: return
        val dialogs: LanguageSelectDialog.Companion = LanguageSelectDialog.Companion
        dialogs.create(activity, LanguageManager.getSelectedLangCode()).show()
    }

    /** How far the shown module's list was scrolled (rows seen); 0 for a page without a list. */
    fun getScrollCount(): Int {
        // getOrNull and the as? cast together make this 0 when currentIndex is out of range or the
        // page is not a RecomDataFragment.
        return (fragments.getOrNull(currentIndex) as? RecomDataFragment)?.getScrolledCount() ?: 0
    }

    /**
     * When this is 1, onTabClick refreshes the chosen RecomDataFragment, and jumpToModule
     * refreshes once and then resets it to 0. Other values add no refresh.
     */
    private var scrollMode: Int = 0

    fun setScrollMode(mode: Int) {
        scrollMode = mode
    }

    fun showAfterAdPage(isVisible: Boolean, isShowAnim: Boolean) {
        // Remembered so that later resume and visibility callbacks repeat the playback and the
        // gift check.
        pendingGiftCheck = isShowAnim
        if (isShowAnim) {
            lifecycleScope.launch {
                // Playback waits 2.5 s only when isVisible is true. The gift check below runs
                // alongside it with its own 3-second delay.
                if (isVisible) {
                    delay(2500)
                }
                entryLayout?.startPlay()
                if (fragments.isNotEmpty()) {
                    // This hard cast relies on page 0 being the HomeV2Fragment that
                    // applyModuleData always creates at index 0.
                    val f = fragments[0] as HomeV2Fragment
                    f.setAdapterPlaying(true)
                }
            }
            checkIsNeedPopupNewUserReceiveGiftDialog()
        } else {
            entryLayout?.stopPlay()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registers for bus event codes; onEvent acts on 225, 512 and 513. The registration is
        // undone in onDestroy.
        EventBus.getInstance().register(this, 225, 512, 513, 522)
        // datestring lives in the companion, so it is shared by every instance. Comparing it with
        // today's date string sets isSameDate, which gates page reuse and single-page binding in
        // applyModuleData. Example: the stored value is from an earlier day and today differs, so
        // isSameDate becomes false and datestring takes today's value.
        if (TextUtils.isEmpty(datestring)) {
            datestring = LanguageManager.getDateString()
            isSameDate = false
        } else {
            val s = LanguageManager.getDateString()
            if (datestring == s) {
                isSameDate = true
            } else {
                isSameDate = false
                datestring = s
            }
        }
        // Starts with the list request (513); its reply then triggers a data request.
        loadData(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops bus delivery and app-bar callbacks before the module list is emptied.
        EventBus.getInstance().unregister(this)
        appBarLayout?.removeOnOffsetChangedListener(this)
        mModules.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are looked up from requireView here. setupViewPagerListener runs last and assigns
        // mViewPager.
        entryLayout = requireView().findViewById(R.id.entry_layout)
        entryLayout!!.setType(0)
        noDataView = requireView().findViewById(R.id.new_recom_nodata)
        noDataView.reset()
        noDataView.setOnClickListener {
            // Only a click on the no-data root layout retries. loadData(false) sends a data
            // request (512), not a list request.
            if (it.id == R.id.no_data_root_layout) {
                loadData(false)
            }
        }
        swipeRefreshLayout = requireView().findViewById(R.id.swipe_layout)
        swipeRefreshLayout.setOnRefreshListener(this)
        appBarLayout = requireView().findViewById(R.id.app_bar_layout)
        appBarLayout!!.addOnOffsetChangedListener(this)

        tabLayout = requireView().findViewById(R.id.tab_layout)
        val params = tabLayout.layoutParams as FrameLayout.LayoutParams
        // A 25 dp margin goes on the trailing side for the current layout direction, which keeps
        // the tabs clear of the more-label button.
        if (ApiConfig.isRtl()) {
            params.marginStart = DimenUtils.dp2px(25.0f)
        } else {
            params.marginEnd = DimenUtils.dp2px(25.0f)
        }
        tabLayout.layoutParams = params
        moreLabelView = requireView().findViewById(R.id.iv_more_label)
        if (UserStateChecker.isNewTabStyle()) {
            tabLayout.setTabTextSize(DimenUtils.dip2px(17))
            tabLayout.setSelectedBold(true)
        }
        tabLayout.setTabMargin(true, DimenUtils.dip2px(10))
        tabLayout.setStyle(0)
        tabLayout.setOnTabClickListener(this)
        tabLayout.setBackground(0)
        moreLabelView!!.setOnClickListener {
            showModulePopup(it)
        }
        setupViewPagerListener()
    }

    /**
     * Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0). Example: at
     * offset -40 with no refresh running it is disabled; if a refresh is already running it stays
     * enabled so the spinner is not cut off.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) swipeRefreshLayout.isEnabled = true else {
            if (!swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isEnabled = false
            DimenUtils.dip2px(137)
        }
    }

    override fun onEvent(event: EventBus.EventMessage) {
        // Events that arrive while the fragment is detached are dropped.
        if (activity == null) {
            return
        }
        when (event.what) {
            // Refreshes the shown page only when currentIndex is within fragments; the cast needs
            // a RecomDataFragment there.
            225 -> if (fragments.size > 0 && fragments.size > currentIndex && currentIndex >= 0) {
                (fragments[currentIndex] as RecomDataFragment).refreshData()
            }
            // The data reply always clears the no-data view and the refresh spinner, whether it
            // succeeded or failed.
            512 -> {
                noDataView.hide()
                swipeRefreshLayout.isRefreshing = false
                if (event.isSuccess) {
                    applyModuleData(event)
                    isFirstTime = false
                } else {
                    // The error view appears only when nothing has loaded yet; after a failed
                    // reload the earlier pages stay visible.
                    if (mModules.size == 0) {
                        noDataView.showError()
                    }
                    if (event.isTimeout) {
                        ToastHelper.show(HSingApplication.getInstance(), R.string.net_is_invalid_tip)
                    }
                    // The tracking label depends on isTimeout.
                    GiftTrackingHelper.onLoadFailed(if (event.isTimeout) "网络请求超时" else "加载错误")
                }
            }
            // The list reply is applied on success and resets the no-data view on failure. Either
            // way a data request (512) follows, so a list request is always followed by a data
            // request.
            513 -> {
                if (event.isSuccess) {
                    applyModuleData(event)
                } else {
                    noDataView.reset()
                }
                requestRecomData()
            }
        }
    }

    /**
     * Replaces mModules with the event's list, then either keeps or rebuilds the pages and
     * adapter, selects a tab, binds module data, notifies the listener and clears both pending
     * markers.
     */
    private fun applyModuleData(event: EventBus.EventMessage) {
        noDataView.hide()
        mModules.clear()
        // This is an unchecked cast, so the event's data must be an ArrayList<RecomModule>.
        mModules.addAll(event.data as ArrayList<RecomModule>)
        // With no modules the page has nothing to show, and says so.
        if (mModules.isEmpty()) return noDataView.showEmpty()
        // A leading module with a negative id is dropped before paging.
        if (mModules[0].moduleId < 0) {
            mModules.removeAt(0)
        }

        // 是否是同一天。fragments 数量要一样，并且顺序上的 moduleId 都一样，才可以复用
        var canReuse = fragments.size == mModules.size && mViewPager.adapter != null && isSameDate
        // Reuse also needs a matching module id at every position. Example: old ids [5, 7000] and
        // new ids [5, 7000] on the same day reuse the pages; new ids [7000, 5] rebuild them.
        if (canReuse) {
            for (i in mModules.indices) {
                val f = fragments[i] as RecomDataFragment
                if (f.moduleId != mModules[i].moduleId) {
                    canReuse = false
                    break
                }
            }
        }
        if (canReuse) {
            // When pages are reused, the guide module's index is taken only if no pendingTabIndex
            // is set yet, so an earlier tab click or jump takes priority.
            for (i in mModules.indices) {
                val module = mModules[i]
                if (pendingTabIndex == -1 && module.moduleId == GuideManager.getInstance().getGuideModuleId()) {
                    pendingTabIndex = i
                }
            }
        } else {
            // When rebuilding, the page type depends on position and id: index 0 is
            // HomeV2Fragment, id 10201 at other positions is RecomMainFragment, and anything else
            // is RecomDataFragment. Example: ids [5, 10201, 7000] give HomeV2, RecomMain and
            // RecomData.
            fragments.clear()
            val tables = arrayOfNulls<String>(mModules.size)
            for (i in mModules.indices) {
                val module = mModules[i]
                tables[i] = module.moduleName
                // fragments was just cleared, so its size equals i on every pass and a page is
                // added each time.
                if (fragments.size <= i) {
                    if (i == 0) {
                        fragments.add(HomeV2Fragment.newInstance(module.moduleId))
                    } else {
                        if (module.moduleId == 10201) {
                            fragments.add(RecomMainFragment.newInstance(module.moduleId))
                        } else {
                            fragments.add(RecomDataFragment.newInstance(module.moduleId))
                        }
                    }
                }
                // When rebuilding, the guide module's index replaces any pendingTabIndex, unlike
                // the reuse branch.
                if (module.moduleId == GuideManager.getInstance().getGuideModuleId()) {
                    pendingTabIndex = i
                }
            }
            if (tables.size != 0) {
                tabAdapter = TabTitleAdapter(tables, 0)
                tabLayout.setAdapter(tabAdapter)
            }
            // A new adapter is built over the same fragments list the rest of this class indexes.
            val pagerAdapter = ChallengerPagerAdapter(childFragmentManager, fragments)
            mViewPager.adapter = pagerAdapter
            // The offscreen limit equals the page count, so every module page is kept alive once
            // created.
            mViewPager.offscreenPageLimit = fragments.size
        }
        //模块跳转处理
        if (pendingTabIndex != -1 && pendingTabIndex < fragments.size) {
            // The pager, currentModule and the tab strip are set together so that all three point
            // at the same index.
            mViewPager.currentItem = pendingTabIndex
            currentModule = mModules[pendingTabIndex]
            tabLayout.setCurrentItem(pendingTabIndex)
        } else {
            if (pendingModuleId != -1) {
                // 根据pendingModuleId找到index，切换
                var foundIndex = -1
                for (i in mModules.indices) {
                    val module = mModules[i]
                    if (pendingModuleId == module.moduleId) {
                        foundIndex = i
                        break
                    }
                }
                if (foundIndex != -1) {
                    // 找到了
                    mViewPager.currentItem = foundIndex
                    currentModule = mModules[foundIndex]
                    tabLayout.setCurrentItem(foundIndex)
                } else {
                    // 没找到就默认第一个
                    mViewPager.currentItem = 0
                    currentModule = mModules[0]
                    tabLayout.setCurrentItem(0)
                }
            } else {
                mViewPager.currentItem = 0
                currentModule = mModules[0]
                tabLayout.setCurrentItem(0)
            }
        }
        // When extra is an Int module id other than -1 and the date has not changed, only that
        // page is rebound; otherwise every page is rebound.
        val extra = event.extra
        if (extra != null) {
            val moduleId = extra as Int
            if (moduleId != -1 && isSameDate) {
                bindFragmentByModuleId(moduleId)
            } else {
                bindAllFragments()
            }
        } else {
            bindAllFragments()
        }
        // The listener hears of the load only after the pages are bound.
        if (listener != null) {
            listener!!.onDataLoaded(event)
        }
        // Both markers are cleared so that a pending jump is applied exactly once.
        pendingTabIndex = -1
        //标志位重置
        pendingModuleId = -1
    }

    private fun setupViewPagerListener() {
        // Must run after the view exists; this is where mViewPager gets its value.
        mViewPager = requireView().findViewById<RTLSupportViewPager>(R.id.recycler_view_layout)
        mViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Records the page that was current when a drag begins.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    currentIndex = mViewPager.currentItem
                }
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The stay time is reported before currentIndex changes, because onReportStayTime
                // picks its type from currentIndex. The timer restarts at the end of this method
                // for the new page.
                onReportStayTime()
                currentIndex = mViewPager.currentItem
                onFragmentShown()
                tabLayout.setCurrentItem(currentIndex)
                currentModule = mModules[position]
                val map: MutableMap<String, String> = HashMap()
                // The screen name is built from getCurrentModule, which reads mModules at
                // currentIndex, so the list must cover that index.
                map["\$screen_name"] = "首页发现-" + getCurrentModule()!!.moduleName + "-页面"
                Analytics.trackViewScreen(map)
                onStayTime()
            }
        })
    }

    /**
     * Tells the current page it is shown; the cast needs a RecomDataFragment at currentIndex.
     */
    fun onFragmentShown() {
        (fragments[currentIndex] as RecomDataFragment).onShown()
    }

    /**
     * isClear true requests the list (513), whose reply then triggers a data request; false
     * requests data only (512). Both send the current module's id, or -1.
     */
    private fun loadData(isClear: Boolean) {
        GiftTrackingHelper.onLoadStart()
        if (isClear) {
            requestRecomList()
        } else {
            requestRecomData()
        }

        // Preloads page entry 0 unless the timestamp stored under this key falls on today.
        val time = PreferenceHelper.getInstance().getLong("DATE_GET_PAGE_ENTRY_0", 0L)
        val isToday = DateUtils.isToday(time)
        if (!isToday) {
            EntryPageTracker.getInstance().preLoadPageEntry(0)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Every resume refreshes the asset data and reruns the gift check if one is pending.
     */
    override fun onResume() {
        super.onResume()
        trackPageVisible()
        refreshQuaraLin()
        if (pendingGiftCheck) {
            checkIsNeedPopupNewUserReceiveGiftDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        // entryLayout!! requires that onActivityCreated has already set it.
        entryLayout!!.stopPlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These coroutines run in the view lifecycle's scope, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // 礼包挂件显示时隐藏入口栏
            launch {
                // Null values are dropped and repeats suppressed, so the two views swap only on a
                // real change. A value of true hides the entry bar and shows the Compose widget.
                recomVm.uiState.map {
                    it.showWidget
                }.filterNotNull().distinctUntilChanged().collect {
                    binding.flEntryLayout.visibility = if (!it) View.VISIBLE else View.GONE
                    binding.composeViewGiftWidget.visibility = if (!it) View.GONE else View.VISIBLE
                }
            }

            // 加载礼包挂件数据
            launch {
                // Runs in its own child coroutine so it does not block the two collectors.
                recomVm.loadWidget()
            }

            // 是否已经领取所有礼包
            launch {
                // The result is true when hasGift is false or giftCount is 0, and true picks the
                // red icon. Example: hasGift true with giftCount 0 gives the red icon.
                quaraLinVm.uiStateFlow.mapNotNull { uiState ->
                    uiState.hasGift == false || uiState.giftCount == 0
                }.collect { isFinished ->
                    CustomMenuView.setIcon(
                            taskCenterMenuItem, if (isFinished) R.drawable.task_center_red else R.drawable.task_center
                    )
                }
            }
        }
    }

    private var tabAdapter: TabTitleAdapter? = null
    /**
     * After applyModuleData this list runs in parallel with mModules, index for index.
     */
    private var fragments = ArrayList<Fragment>()
    private var appBarLayout: AppBarLayout? = null
    private lateinit var swipeRefreshLayout: HSingSwipeRefreshLayout
    private lateinit var tabLayout: SpaceTabLayout2
    private var moreLabelView: ImageView? = null
    private var currentModule: RecomModule? = null
    private var modulePopup: ModulePopup? = null
    private var mModules = ArrayList<RecomModule>()
    private var isFirstTime = true
    private lateinit var noDataView: NoDataView2
    /**
     * The pager position, used as an index into both fragments and mModules.
     */
    private var currentIndex = 0

    /**
     * Set in onPrepareOptionsMenu; the gift-state collector changes its icon.
     */
    private var taskCenterMenuItem: View? = null
    override fun createView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = NewRecomBinding.inflate(inflater, container, false)
        binding.composeViewGiftWidget.let {
            // The composition is disposed when the view tree's lifecycle is destroyed, which
            // follows the fragment's view rather than the fragment itself.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                EntryBar {
                    val uiState by recomVm.uiState.collectAsState()
                    val bean = uiState.bean
                    if (uiState.showWidget == true) {
                        // Keyed on bean, so a new GiftWidgetState is created only when bean
                        // changes and is kept across other recompositions.
                        val widgetState = remember(bean) {
                            GiftWidgetState(bean.leftTime, bean.icon)
                        }
                        GiftWidget(widgetState) {
                            // A tap cancels the pending automatic check before opening the dialog
                            // in childFragmentManager.
                            giftJob?.cancel()
                            val fragment = ReceiveGiftDialogFragment.newInstance()
                            fragment.show(childFragmentManager, "ReceiveGiftDialogFragment")
                        }
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * Sends the elapsed time in whole seconds using integer division (12,500 ms gives "12"). A
     * type is set only for indices 0 to 3. Resetting to 0 means a second call reports nothing.
     */
    override fun onReportStayTime() {
        if (stayStartTime != 0L) {
            val param: MutableMap<String, String> = HashMap()
            param["\$event_duration"] = "" + (System.currentTimeMillis() - stayStartTime) / 1000
            if (currentIndex == 0) {
                param["type"] = "发现-发现展示" //各主题的内容浏览
            } else if (currentIndex == 1) {
                param["type"] = "发现-热门MV展示"
            } else if (currentIndex == 2) {
                param["type"] = "发现-独唱金曲展示"
            } else if (currentIndex == 3) {
                param["type"] = "发现-醉没合音展示"
            }
            Analytics.track("HomeDisplay", param)
            stayStartTime = 0L
        }
    }

    override fun onStayTime() {
        stayStartTime = System.currentTimeMillis()
    }

    /**
     * When the adapter covers the position, the pager switches without animation. Otherwise the
     * position is kept in pendingTabIndex for the next applyModuleData.
     */
    override fun onTabClick(position: Int) {
        if (mViewPager != null && position < mViewPager!!.adapter!!.count) {
            mViewPager!!.setCurrentItem(position, false)
            currentModule = mModules[position]
            if (scrollMode == 1) {
                if (fragments[position] is RecomDataFragment) {
                    (fragments[position] as RecomDataFragment).refreshData()
                }
            }
        } else {
            //可能子Fragment都还未创建
            pendingTabIndex = position
        }
    }

    /**
     * -1 means no pending tab.
     */
    private var pendingTabIndex = -1

    /**
     * Reads mModules at currentIndex rather than the currentModule field, and returns null when
     * the index is out of range.
     */
    fun getCurrentModule(): RecomModule? {
        return if (mModules.size > currentIndex) {
            mModules[currentIndex]
        } else null
    }

    /**
     * The cast needs a RecomDataFragment at currentIndex.
     */
    fun getCurrentDataId(): Int {
        return (fragments[currentIndex] as RecomDataFragment).dataId
    }

    /**
     * A moduleTab of -1 is mapped from page to a default id, then the method calls itself once
     * with that id. Example: page 2 becomes 10198. With no modules loaded yet, the id waits in
     * pendingModuleId. An id that is not found changes nothing.
     */
    fun jumpToModule(page: Int, moduleTab: Int) {
        var moduleTab = moduleTab
        if (moduleTab == -1) {
            if (page == 1) {
                moduleTab = 7000
            } else if (page == 2) {
                moduleTab = 10198
            } else if (page == 3) {
                moduleTab = 6888
            } else {
                moduleTab = 1002
            }
            jumpToModule(page, moduleTab)
        } else {
            // 跳到对应页签
            if (mModules.isEmpty()) {
                pendingModuleId = moduleTab
                return
            } else {
                var foundIndex = -1
                for (i in mModules.indices) {
                    val module = mModules[i]
                    if (moduleTab == module.moduleId) {
                        foundIndex = i
                        break
                    }
                }
                if (foundIndex != -1) {
                    // Also kept as pendingTabIndex, which the next applyModuleData applies and
                    // then clears.
                    pendingTabIndex = foundIndex
                    // 切换
                    mViewPager.setCurrentItem(foundIndex, false)
                    currentModule = mModules[foundIndex]

                    // 跳转完如果是推荐则刷新一次数据
                    if (scrollMode == 1) {
                        if (fragments[foundIndex] is RecomDataFragment) {
                            (fragments[foundIndex] as RecomDataFragment).refreshData()
                            // Reset only when a refresh actually happened, so a jump to any other
                            // page type keeps the mode.
                            scrollMode = 0
                        }
                    }
                }
            }
        }
    }

    // 切到热门MV页签（找不到时默认第二个），并记录引导已展示
    fun jumpToHotMv() {
        if (mModules.size != 0) {
            // Looks up the index of the module with id 7000.
            var index = mModules.indexOfFirst { it.moduleId == 7000 }
            if (index == -1) {
                index = 1
            }
            onFragmentShown()
            // Records the guide as shown before the switch.
            PreferenceHelper.getInstance().putBoolean("guide_show_hot_mv_in_first_login", true)
            // The target index is checked against the pager's current child view count. When that
            // is too small, the index is stored in pendingTabIndex instead.
            if (mViewPager != null && mViewPager.childCount > index) {
                mViewPager.currentItem = index
                currentModule = mModules[index]
                return
            }
            pendingTabIndex = index
        }
    }

    /**
     * Receives onDataLoaded after each applied module list.
     */
    private var listener: RecomListener? = null
    /**
     * Set in onCreate; it gates page reuse and single-page binding in applyModuleData.
     */
    private var isSameDate = false
    /**
     * A module id waiting for the list to load; -1 means none.
     */
    private var pendingModuleId = -1
    /**
     * When shown, this resumes playback and the gift check if one is pending, plays the entry
     * animation (after one second on first visibility) and refreshes the asset data. When hidden,
     * it cancels the gift job and stops playback.
     */
    override fun onVisibleChanged(isVisible: Boolean) {
        if (isVisible) {
            if (pendingGiftCheck) {
                entryLayout!!.startPlay()
                checkIsNeedPopupNewUserReceiveGiftDialog()
            }
            lifecycleScope.launch {
                if (mIsFirstVisible) {
                    delay(1000)
                }
                playEntryAnim()
            }
            refreshQuaraLin()
        } else {
            giftJob?.cancel()
            entryLayout!!.stopPlay()
        }
        trackPageVisible()
    }

    private fun trackPageVisible() {
        // Only acts while the page is visible, so calling it from both branches above is harmless.
        if (!mIsVisible) return
        MediaSessionHelper.getInstance().updateState(0)
    }

    private var entryLayout: EntryLayout? = null
    /**
     * On first visibility the animation is left to onVisibleChanged, which delays it by one
     * second.
     */
    override fun onStartVisible() {
        super.onStartVisible()
        if (!mIsFirstVisible) {
            playEntryAnim()
        }
        if (pendingGiftCheck) {
            entryLayout!!.startPlay()
        }
    }

    private fun requestRecomData() {
        // Sends the id of the module at currentIndex, or -1 when no module list covers that index
        // yet (for example, before the first list).
        var ownTabId = -1
        if (currentIndex != -1) {
            if (mModules.size > currentIndex) {
                ownTabId = mModules[currentIndex].moduleId
            }
        }
        EventSender(512).send(ownTabId)
    }

    private fun requestRecomList() {
        var ownTabId = -1
        if (currentIndex != -1) {
            if (mModules.size > currentIndex) {
                ownTabId = mModules[currentIndex].moduleId
            }
        }
        EventSender(513).send(ownTabId)
    }

    /**
     * true when the fragment is detached or its activity is finishing.
     */
    private fun isActivityFinished(): Boolean {
        return activity == null || requireActivity().isFinishing
    }

    /**
     * A swipe re-requests data only, not the list; the data reply clears the spinner.
     */
    override fun onRefresh() {
        loadData(false)
        playEntryAnim()
    }

    private fun playEntryAnim() {
        entryLayout?.playAnim(15)
    }

    /**
     * Binds each page to the module at the same index, which needs fragments and mModules to be
     * the same length and each page to be a RecomDataFragment.
     */
    private fun bindAllFragments() {
        val len = fragments.size
        for (i in 0 until len) {
            val f = fragments[i] as RecomDataFragment
            f.bindModule(mModules[i])
        }
    }

    /**
     * Rebinds only the pages whose module id matches.
     */
    private fun bindFragmentByModuleId(moduleId: Int) {
        val len = fragments.size
        for (i in 0 until len) {
            val moduleBean = mModules[i]
            if (moduleBean.moduleId == moduleId) {
                val f = fragments[i] as RecomDataFragment
                f.bindModule(mModules[i])
            }
        }
    }

    private fun showModulePopup(view: View) {
        if (isActivityFinished()) {
            return
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // The popup is created anew on each call and positioned at the view's top on screen minus
        // its height.
        modulePopup = ModulePopup(requireActivity(), location[1] - view.height)
        if (modulePopup!!.isShowing) {
            return
        }
        modulePopup!!.setSelectedIndex(currentIndex)
        modulePopup!!.setListener(object : ModulePopup.OnItemClickListener {
            override fun onItemClick(name: String, index: Int) {
                // Uses an animated page change, which goes through onPageSelected and so updates
                // currentIndex, the tabs and the stay-time tracking.
                mViewPager.setCurrentItem(index)
            }
        })
        val tabs = ArrayList<String>()
        for (i in 0 until mModules.size) {
            tabs.add(mModules[i].moduleName)
        }
        modulePopup!!.setData(tabs)
        modulePopup!!.setBackgroundDrawable(ColorDrawable(0))
        modulePopup!!.isOutsideTouchable = true
        modulePopup!!.isTouchable = true
        modulePopup!!.isFocusable = false
        modulePopup!!.animationStyle = 0
        // Drops down from the view, raised by 38 dp.
        modulePopup!!.showAsDropDown(
                view,
                0,
                -DimenUtils.dp2px(38.0f)
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // 歌曲+动态
        val songItem = getCustomMenuItem(R.id.menu_main_song)
        // 任务中心
        taskCenterMenuItem = getCustomMenuItem(R.id.menu_main_task_center)
        // 排行榜
        val rankItem = getCustomMenuItem(R.id.menu_main_rank)
        // 搜索
        val searchItem = getCustomMenuItem(R.id.menu_main_search_song)
        // Items are made visible only when the song item exists; the task-center item is also
        // skipped when UserStateChecker hides it.
        if (songItem != null) {
            songItem.visibility = View.VISIBLE
            if (!UserStateChecker.isTaskCenterHidden()) {
                taskCenterMenuItem?.visibility = View.VISIBLE
            }
            rankItem.visibility = View.VISIBLE
            searchItem.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Set once when the class is loaded and kept for the life of the process, shared by every
         * instance in onCreate.
         */
        private var datestring: String? = LanguageManager.getDateString()

        @JvmStatic
        fun newInstance(): NewRecomFragment {
            return NewRecomFragment()
        }
    }
}
