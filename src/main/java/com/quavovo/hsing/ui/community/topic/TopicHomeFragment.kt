/*
 * Shows a topic's home page: a collapsing header with the topic's image, counts, description and
 * optional playlist entry, over a tabbed pager of works, feeds and, when the topic has one, a
 * featured list. Loading starts in loadingWithRefreshData, and the successful result arrives
 * through observeLiveData, which stores the topic and calls bindHeader again. bindHeader fills the
 * header, appends the featured tab once, and rebuilds the tab layout and pager. Tab clicks and
 * page swipes keep selectedTabId and the pager position in step. App bar offsets switch the
 * toolbar between its dark and light looks, and the sort popup sets sortType and posts refresh
 * events to the feeds list.
 */
package com.quavovo.hsing.ui.community.topic

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import image.ImageLoader
import com.google.android.material.appbar.AppBarLayout
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.MainActivity
import com.quavovo.hsing.fragment.BasicLazyLoadRefreshListFragment
import com.quavovo.hsing.fragment.DataBindingConfig
import com.quavovo.hsing.model.TitleLayoutModel
import com.quavovo.hsing.model.TopicModel
import com.quavovo.hsing.ui.community.FollowedNewsFragment
import com.quavovo.hsing.ui.community.UploadMomentActivity
import com.quavovo.hsing.ui.community.model.NewsInfo
import com.quavovo.hsing.views.HSingTextXView
import com.quavovo.hsing.views.SegmentedTitleLayout
import com.quavovo.hsing.views.expandable.ExpandableTextView
import app.databinding.TopicHomeBaseBinding
import app.databinding.TopicHomeTopHeaderBinding
import popup.SortByHotOrNewPopup
import app.event.EventBus
import news.GrapsingMsgAdapter
import binding.RequestResult
import util.ActivityHelper
import app.util.Analytics
import app.util.ApiConfig
import app.util.ChallengerPagerAdapter
import app.util.DimenUtils
import app.util.Logger
import app.util.PreferenceHelper
import app.util.ProgressTextFormatter
import app.util.StatusBarUtils
import app.util.ToolbarHelper
import app.util.ViewBackgroundHelper
import app.util.NavUIHelper
import hh.ViewUtils
import topic.TopicViewModel
import java.util.Locale

/**
 * initialSort is used as a starting page index into the tab list, not as a sort value. topicId and
 * topicName are handed to the child list fragments when they are built.
 */
class TopicHomeFragment(
    private val topicId: Int = 0,
    val topicName: String? = null,
    private val initialSort: Int = 0
) : BasicLazyLoadRefreshListFragment<TopicViewModel, TopicHomeBaseBinding>(),
    ViewPager.OnPageChangeListener,
    AppBarLayout.OnOffsetChangedListener,
    SortByHotOrNewPopup.SortByHotNewListener {

    // 話題首页專有的Toolbar
    private var toolbar: Toolbar? = null
    private var tabLayout: SegmentedTitleLayout? = null
    /**
     * This is the last app bar offset seen. It is 0 while the header is fully expanded and
     * negative once it has scrolled up.
     */
    private var verticalOffset = 0
    /**
     * 0 means the dark look over the header image and 1 means the light collapsed look.
     * onOffsetChanged only acts when this flips, so each switch is done once per crossing.
     */
    private var toolbarState = 0 //black,white
    private var pagerAdapter: ChallengerPagerAdapter? = null

    /**
     * This holds the pager position, taken when a drag starts and again when a page is selected.
     */
    private var lastPage = 0
    /**
     * This holds the resource id of the selected tab, not its index. selectTab and onPageSelected
     * set it before telling the tab layout, so onTabSelected's early return stops a change from
     * looping back into the pager.
     */
    private var selectedTabId = 0
    private var sortType = 0
    private lateinit var mCircleHomeHeaderLayout: TopicHomeTopHeaderBinding

    private var topic: TopicModel? = null
    /**
     * This list and tabFragments are parallel: index i in one matches pager position i in the
     * other. Any new tab must be added to both in the same order.
     */
    private val mTabsMsgModels: ArrayList<TitleLayoutModel> = ArrayList(2)
    private val tabFragments: ArrayList<Fragment> = ArrayList(2)
    private var sortPopup: SortByHotOrNewPopup? = null

    /**
     * Sets up the two fixed tabs, works and feeds, in that order. sortType is still 0 here, so the
     * works fragment starts with sort 0 and the feeds request asks for the "hot" type.
     */
    init {
        mTabsMsgModels.add(TitleLayoutModel(ViewUtils.getString(R.string.works), R.id.ids_topic_works))
        mTabsMsgModels.add(TitleLayoutModel(ViewUtils.getString(R.string.feeds), R.id.ids_topic_feeds))
        tabFragments.add(TopicWorksListFragment(topicId, topicName, sortType, 1))
        tabFragments.add(FollowedNewsFragment.newInstance(NewsInfo("FeedMoment.getTopicMoments",
                mapOf("topic" to (topicName ?: ""), "type" to "hot")),
                "话题主页", 0x18))
    }

    /**
     * Looks up the toolbar inside the toolBar include on the first call and caches it after that.
     * It returns null if the view is not found.
     */
    private fun getToolbar(): Toolbar? {
        if (toolbar == null) toolbar =
            mBinding.toolBar.findViewById(R.id.real_tool_bar)
        return toolbar
    }

    /**
     * The title is white while the header is fully expanded (offset 0) and transparent at any
     * other offset. This keeps the title hidden over a partly scrolled header.
     */
    private fun updateToolbarColor() {
        if (verticalOffset == 0) {
            ToolbarHelper.setTitleColor(
                getToolbar(),
                HSingApplication.getResColor(R.color.pure_white)
            )
        } else {
            ToolbarHelper.setTitleColor(
                getToolbar(),
                HSingApplication.getResColor(R.color.transparent)
            )
        }
    }

    override fun createDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_topic_home, 0, getFragmentViewModel(TopicViewModel::class.java))
    }

    /**
     * mCircleHomeHeaderLayout and mViewPager must be assigned before bindHeader runs, because
     * bindHeader and setupViewPager use them. On this first call topic is still null, so
     * bindHeader only applies the header backgrounds.
     */
    override fun initView() {
        mCircleHomeHeaderLayout = mBinding.topHeader
        tabLayout = mBinding.root.findViewById(R.id.segmentedTitleLayout)
        mViewPager = mBinding.viewPager

        initToolbar()
        bindHeader()
        setupFloatView()
    }

    override fun observeLiveData() {
        // Only successful results are acted on. A failure or a null result leaves the previous
        // topic and header in place.
        mViewModel.topicLiveData.observe(this) { result: RequestResult<TopicModel>? ->
            result?.let {
                if (it.isSuccess) {
                    topic = it.data
                    bindHeader()
                }
            }
        }
    }

    /**
     * This runs on every bindHeader with a topic, so it builds a new adapter each time. The
     * listener is removed before it is added so the fragment is never registered twice. The
     * offscreen limit equals the tab count, which keeps every page alive.
     */
    private fun setupViewPager() {
        pagerAdapter = ChallengerPagerAdapter(childFragmentManager, tabFragments)
        mViewPager!!.adapter = pagerAdapter
        mViewPager!!.offscreenPageLimit = tabFragments.size
        mViewPager!!.removeOnPageChangeListener(this)
        mViewPager!!.addOnPageChangeListener(this)
        val fragmentCount = tabFragments.size
        // For example, initialSort 1 with two tabs opens feeds. initialSort 2 opens the featured
        // tab only when that third tab exists, and otherwise it falls back to page 0.
        if (initialSort in 0 until fragmentCount) {
            mViewPager!!.currentItem = initialSort
            selectTab(initialSort)
        } else {
            mViewPager!!.currentItem = 0
            selectTab(0)
        }
    }

    /**
     * sortType 0 shows the hottest label, and every other value shows the newest label. The view
     * passed in must not be null.
     */
    private fun updateSortText(topicSort: HSingTextXView?) {
        when (sortType) {
            0 -> topicSort!!.text = ViewUtils.getString(R.string.topic_hottest)
            1 -> topicSort!!.text = ViewUtils.getString(R.string.topic_newest)
            else -> topicSort!!.text = ViewUtils.getString(R.string.topic_newest)
        }
    }

    override fun initData() {}
    override fun refreshData() {}
    /**
     * This is the only load trigger here. The result comes back through topicLiveData and is
     * handled in observeLiveData.
     */
    override fun loadingWithRefreshData() {
        mViewModel.getTopicDetails(topicId, topicName)
    }

    override fun loadMoreData() {}

    /**
     * 绑定话题首页展示的信息
     */
    private fun bindHeader() {

        // The rounded backgrounds for the sort selector and the lower panel are applied on every
        // call, including the first call in initView before any topic has loaded.
        val backgroundHelper = ViewBackgroundHelper.Companion
        backgroundHelper.of(mCircleHomeHeaderLayout.llSelect).solid(HSingApplication.getResColor(R.color.black_60), DimenUtils.dp2px(20f))
        backgroundHelper.of(mCircleHomeHeaderLayout.assist).solid(HSingApplication.getResColor(R.color.color_fafafa), DimenUtils.dp2px(0f)).radii(
                DimenUtils.dp2px(16f), DimenUtils.dp2px(16f), DimenUtils.dp2px(0.0f), DimenUtils.dp2px(0.0f))
        topic?.let { t->
            Analytics.track("display_topicPage", hashMapOf<String, Any?>("topic_id" to t.id, "haveSingList" to !t.playListTitle.isNullOrEmpty(), "haveFeatureTab" to t.isHasFeatured))
            ImageLoader.getInstance().load(mCircleHomeHeaderLayout.headImg, t.img)
            // Locale.US keeps the number formatting the same whatever the device locale is.
            val format1 = String.format(Locale.US, ViewUtils.getString(R.string.topic_song_num),t.songNum)
            mCircleHomeHeaderLayout.songNum.text = format1

            val format2 = String.format(Locale.US, ViewUtils.getString(R.string.topic_song_listen_amount),t.listenNum)
            mCircleHomeHeaderLayout.listenAmount.text = format2

            val format3 = String.format(Locale.US, ViewUtils.getString(R.string.topic_feed_amount),t.moments)
            mCircleHomeHeaderLayout.feedAmount.text = format3

            mCircleHomeHeaderLayout.topicTitle.text = t.topic

            updateSortText(mCircleHomeHeaderLayout.tvSelected)
            ImageLoader.getInstance().load(mCircleHomeHeaderLayout.ivBackground, t.bgImg)



            // The background heights here, 200dp without a playlist and 241dp with one, must match
            // the heights that onClose restores.
            if (t.playListTitle.isNullOrEmpty()) {
                ViewUtils.hide(mCircleHomeHeaderLayout.singerPlaylist)
                setBackgroundHeight(DimenUtils.dp2px(200f))
            } else {
                mCircleHomeHeaderLayout.tvPlayListTitle.text = t.playListTitle
                mCircleHomeHeaderLayout.singerPlaylist.setOnClickListener(this::onPlaylistClick)
                ViewUtils.show(mCircleHomeHeaderLayout.singerPlaylist)
                setBackgroundHeight(DimenUtils.dp2px(241f))
            }

            // The none check stops a second featured tab from being added when bindHeader runs
            // again for a reloaded topic. The featured fragment takes the topic's own name and the
            // current sortType.
            if (t.isHasFeatured && mTabsMsgModels.none { it.mTitleTabId == R.id.ids_topic_featured }) {
                mTabsMsgModels.add(TitleLayoutModel(ViewUtils.getString(R.string.topic_featured), R.id.ids_topic_featured))
                tabFragments.add(TopicWorksListFragment(topicId, t.topic, sortType, 2))
            }
            setupTabLayout()
            setupViewPager()

            mCircleHomeHeaderLayout.tvSelected.setOnClickListener(this::onSortClick)
            val description = mCircleHomeHeaderLayout.description
            description.setExpanded(false)
            // The listener removes itself on its first call, so it runs once. It fires on a later
            // layout pass, after setOriginalText below has set the full text, and can then replace
            // that text with a shortened copy.
            description.getViewTreeObserver().addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val vto = description.getViewTreeObserver()
                        vto.removeGlobalOnLayoutListener(this)
                        val layout = description.getLayout() ?: return
                        val lineCount = layout.lineCount
                        val pLine = layout.lineCount
                        val content = t.topicDesc
                        val allWidth = description.width
                        val tPaint = description.getPaint()
                        val textSize = tPaint.measureText(content)
                        // getLineEnd returns a character offset, so this is the number of
                        // characters on the first line, not a pixel width.
                        val oneLineWidth = layout.getLineEnd(0)
                        Logger.log("GlobalLayoutListener", "end="+ oneLineWidth+"length"+content.length)
                        // 描述超过八行的字数时截断
                        if (content.length > oneLineWidth*8) {
                            val eightStr = content.substring(0, oneLineWidth * 8 - 3)+"..."
                            Logger.log("GlobalLayoutListener", "eightStr=" + eightStr)
                            description.setOriginalText(eightStr)
                        }
                    }
                })

            // An empty description hides the view, but the listener above and the settings below
            // are still applied.
            if (TextUtils.isEmpty(t.topicDesc)) {
                description.visibility = View.GONE
            } else {
                description.visibility = View.VISIBLE
            }
            description.setOpenSuffixStr(ViewUtils.getString(R.string.topic_open))
            description.setCloseSuffixStr(ViewUtils.getString(R.string.topic_close))
            // The text width is the screen width less 69dp on each side. While collapsed, the
            // description shows at most two lines.
            description.initWidth(DimenUtils.getScreenWidth() - DimenUtils.dp2px(69f + 69f))
            description.maxLines = 2
            description.setHasAnimation(true)
            description.setCloseInNewLine(true)
            description.setOpenSuffixColor(description.resources.getColor(R.color.pure_white))
            description.setCloseSuffixColor(description.resources.getColor(R.color.pure_white))

            // When expanded, the song count row is freed from the head image's bottom. The
            // background grows to a base height plus the opened text height, and the sort selector
            // moves below the description block. onClose undoes each of these changes.
            description.expandListener = object : ExpandableTextView.ExpandListener {
                override fun onExpand() {
                    //expends
                    val constraintSetting = mCircleHomeHeaderLayout.clSongNumLay.layoutParams as ConstraintLayout.LayoutParams
                    constraintSetting.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    mCircleHomeHeaderLayout.clSongNumLay.layoutParams = constraintSetting

                    // The base is 180dp without a playlist and 207dp with one. For example, with a
                    // playlist and an opened height of 120px, the height is dp2px(207) + 120.
                    if (t.playListTitle.isNullOrEmpty())
                        setBackgroundHeight(DimenUtils.dp2px(180f)+description.getOpenHeight())
                    else
                        setBackgroundHeight(DimenUtils.dp2px(207f)+description.getOpenHeight())

                    val backGroundSetting = mCircleHomeHeaderLayout.llSelect.layoutParams as ConstraintLayout.LayoutParams
                    backGroundSetting.topToBottom = R.id.llDesLay
                    mCircleHomeHeaderLayout.llSelect.layoutParams = backGroundSetting
                }

                override fun onClose() {
                    //close
                    val constraintSetting = mCircleHomeHeaderLayout.clSongNumLay.layoutParams as ConstraintLayout.LayoutParams
                    constraintSetting.bottomToBottom = R.id.head_img
                    mCircleHomeHeaderLayout.clSongNumLay.layoutParams = constraintSetting

                    if (t.playListTitle.isNullOrEmpty())
                        setBackgroundHeight(DimenUtils.dp2px(200f))
                    else
                        setBackgroundHeight(DimenUtils.dp2px(241f))

                    val backGroundSetting = mCircleHomeHeaderLayout.llSelect.layoutParams as ConstraintLayout.LayoutParams
                    backGroundSetting.topToBottom = R.id.head_img
                    mCircleHomeHeaderLayout.llSelect.layoutParams = backGroundSetting
                }
            }
            description.setOriginalText(t.topicDesc)
        }
    }

    /**
     * This does nothing until a topic has loaded.
     */
    private fun onPlaylistClick(v : View) {
        topic?.let { t ->
            Analytics.track("topicPage_SingList_click", hashMapOf<String, Any?>("topic_id" to t.id))
            NavUIHelper.openTopicAccompanies(t)
        }
    }

    /**
     * The width is always forced to MATCH_PARENT. Setting the layout params again makes the image
     * lay out at the new height.
     */
    private fun setBackgroundHeight(height: Int){
        val backgroundLayoutParams: ViewGroup.LayoutParams = mCircleHomeHeaderLayout.ivBackground.layoutParams
        backgroundLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        backgroundLayoutParams.height = height
        mCircleHomeHeaderLayout.ivBackground.layoutParams = backgroundLayoutParams
    }

    private fun setupFloatView() {
        val floatView = mBinding.floatView
        // If the topic has a playlist, this opens it. Otherwise it brings MainActivity to the
        // front with CLEAR_TOP, finishes this activity, posts event 3004 and stores topicName with
        // the current time in preferences. The join event is tracked only when a topic has loaded.
        floatView.setOnSingClick {
            val topic = topic
            if (topic!=null && !topic.playListTitle.isNullOrEmpty()) {
                Analytics.track("topicPage_SingList_click", hashMapOf<String, Any?>("topic_id" to topic.id))
                NavUIHelper.openTopicAccompanies(topic)
            } else {
                topic?.let { t ->
                    Analytics.track("click_topicPage_join", hashMapOf<String, Any?>("topic_id" to t.id))
                }
                val intent = Intent(mActivity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                mActivity.finish()
                EventBus.getInstance().post(EventBus.EventMessage(3004))
                PreferenceHelper.getInstance().putString("key_topic_current", topicName)
                PreferenceHelper.getInstance().putLong("key_topic_time", System.currentTimeMillis())
            }
        }
        // Posting needs a loaded topic. Before that, the click is ignored.
        floatView.setOnPostClick {
            topic?.let { t ->
                Analytics.track("click_topicPage_join", hashMapOf<String, Any?>("topic_id" to t.id))
                UploadMomentActivity.start(requireActivity(), t.topic)
            }
        }
    }


    /**
     * Registers this fragment for app bar offsets, sets the white back icon and limits the title
     * to 60% of the screen width. The toolbar then starts in the expanded look.
     */
    private fun initToolbar() {
        mBinding.appBarLayout.addOnOffsetChangedListener(this)
        ToolbarHelper.setupWithIconAndStyle(getToolbar(), mActivity, "", resources.getDrawable(R.drawable.selector_back_btn_white), this::onToolbarBackClick, R.style.WhiteTitleStyle)
        ToolbarHelper.setTitleMaxWidth(getToolbar(), (DimenUtils.getScreenWidth() * 0.6f).toInt())
        if (getToolbar() != null)
            getToolbar()!!.setBackgroundColor(ProgressTextFormatter.interpolateColor(0.0f, 100.0f, 0xffffff, -1))
        updateToolbarColor()
        ActivityHelper.applyImmersive(mActivity)
    }

    private fun onToolbarBackClick(view: View) {
        mActivity.onBackPressed()
    }

    /**
     * Tabs are set with selectedTabId, so a rebuild after the featured tab is added keeps the
     * current selection. Nothing happens if the layout view was not found.
     */
    private fun setupTabLayout() {
        if (tabLayout != null) {
            tabLayout!!.setTextColors(HSingApplication.getResColor(R.color.color_2a2a2a), HSingApplication.getResColor(R.color.color_919191))
            tabLayout!!.setTextSizes(16, 16)
            tabLayout!!.setUnSelectTextWeight(HSingTextXView.FontWeight.REGULAR)
            tabLayout!!.setSelectTextWeight(HSingTextXView.FontWeight.MEDIUM)
            tabLayout!!.setBottomLineWidth(18)
            tabLayout!!.setTabs(mTabsMsgModels, 0, selectedTabId)
            tabLayout!!.setCheckedChangedCallback(this::onTabSelected)
        }
    }

    /**
     * tabToSelect is a position, not an id. It must be a valid index into mTabsMsgModels, or the
     * lookup throws.
     */
    private fun selectTab(tabToSelect: Int) {
        val model = mTabsMsgModels[tabToSelect]
        selectedTabId = model.mTitleTabId
        tabLayout?.selectTab(selectedTabId, true)
    }

    /**
     * Handles clicks in the tab layout. It maps the tab id back to its position and moves the
     * pager there. Analytics are tracked only for the featured and feeds tabs.
     */
    private fun onTabSelected(selectTabId: Int) {
        if (selectedTabId == selectTabId) return
        selectedTabId = selectTabId
        for (i in mTabsMsgModels.indices) {
            val model = mTabsMsgModels[i]
            if (selectedTabId == model.mTitleTabId) {
                mViewPager!!.setCurrentItem(i)
                when (selectedTabId) {
                    R.id.ids_topic_featured -> {
                        Analytics.track("topicPage_FeatureTab_click", hashMapOf<String, Any?>("topic_id" to topic?.id))
                    }
                    R.id.ids_topic_feeds -> {
                        Analytics.track("topicPage_PostTab_click", hashMapOf<String, Any?>("topic_id" to topic?.id))
                    }
                }
                break
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {} //Dummy. Do nothing

    /**
     * Handles swipes by syncing the tab layout to the new page. selectedTabId is updated first, so
     * if the layout reports the change, onTabSelected returns at once.
     */
    override fun onPageSelected(position: Int) {
        val model = mTabsMsgModels[position]
        lastPage = mViewPager!!.getCurrentItem()
        selectedTabId = model.mTitleTabId
        tabLayout?.selectTab(selectedTabId, true)
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) lastPage = mViewPager!!.getCurrentItem()
    }

    /**
     * The first event carries the new sortType. The second event refreshes the feeds list with the
     * same request that init built, with type "hot" for 0 or "new" for 1. Any other sortType posts
     * only the first event.
     */
    private fun sendTopicMomentsRequest() {
        val e = EventBus.EventMessage(10621)
        e.data = sortType
        EventBus.getInstance().post(e)
        if (sortType == 0) {
            val topicMomentsInfo = NewsInfo("FeedMoment.getTopicMoments",
                mapOf("topic" to (topicName ?: ""),
                    "type" to "hot"))
            val message = GrapsingMsgAdapter.buildRefreshEvent(topicMomentsInfo)
            message.source = "话题主页"
            EventBus.getInstance().post(message)
        } else if (sortType == 1) {
            val topicMomentsInfo = NewsInfo("FeedMoment.getTopicMoments",
                mapOf("topic" to (topicName ?: ""),
                    "type" to "new"))
            val message = GrapsingMsgAdapter.buildRefreshEvent(topicMomentsInfo)
            message.source = "话题主页"
            EventBus.getInstance().post(message)
        }
    }

    /**
     * For example, scrolling from offset 0 to -5 switches to state 1: white background, dark
     * status bar icons, black back icon and the topic title. Returning to 0 restores the dark
     * look.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset != this.verticalOffset) {
            getToolbar()?.visibility = View.VISIBLE
            this.verticalOffset = verticalOffset
        }

        if (Math.abs(verticalOffset) > 0) {
            if (toolbarState == 0) {
                toolbarState = 1
                mBinding.coordinatorLayout.setBackgroundColor(resources.getColor(R.color.white))
                StatusBarUtils.setStatusBarLightMode(requireActivity(), true)
                getToolbar()?.setNavigationIcon(R.drawable.ic_user_space_back_black)
                getToolbar()?.setBackgroundColor(HSingApplication.getResColor(R.color.color_fafafa))
                ToolbarHelper.setTitleColor(
                    getToolbar(),
                    HSingApplication.getResColor(R.color.black)
                )
                ToolbarHelper.setTitle(getToolbar(), topic?.topic)
            }
        } else {
            if (toolbarState == 1) {
                toolbarState = 0
                mBinding.coordinatorLayout.setBackgroundColor(resources.getColor(R.color.black))
                StatusBarUtils.setStatusBarLightMode(requireActivity(), false)
                getToolbar()?.setNavigationIcon(R.drawable.selector_back_btn_white)
                getToolbar()?.setBackgroundColor(HSingApplication.getResColor(R.color.transparent))
                // this.verticalOffset was already set to 0 above, so this picks the white title
                // color.
                updateToolbarColor()
                ToolbarHelper.setTitle(getToolbar(), "")
            }
        }
    }

    private fun onSortClick(v: View) {
        showSortPopup(v)
    }

    /**
     * INVISIBLE is used instead of GONE, so the selector keeps its space and the header layout
     * does not shift while the popup is open.
     */
    private fun setHeaderVisible(visible: Boolean) {
        if (visible) mCircleHomeHeaderLayout.llSelect.visibility =
            View.VISIBLE else mCircleHomeHeaderLayout.llSelect.visibility =
            View.INVISIBLE
    }

    /**
     * The popup is created once, and its vertical position comes from the view's screen position
     * at that first call. The selector is hidden first and shown again on dismiss, and the dismiss
     * handler also refreshes the sort label.
     */
    private fun showSortPopup(v: View) {
        setHeaderVisible(false)
        if (sortPopup == null) {
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            sortPopup = SortByHotOrNewPopup(requireActivity(), location[1] - v.height + 5)
        }
        if (sortPopup!!.isShowing()) return
        sortPopup!!.setSortListener(this)
        if (sortPopup != null) sortPopup!!.setOnDismissListener {
                setHeaderVisible(true)
                val topicSort = mCircleHomeHeaderLayout.tvSelected
                updateSortText(topicSort)
            }
        EventBus.getInstance().post(EventBus.EventMessage(10007))
        sortPopup!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        sortPopup!!.setOutsideTouchable(true)
        sortPopup!!.setTouchable(true)
        sortPopup!!.setFocusable(false)
        sortPopup!!.setAnimationStyle(0)
        // In RTL layouts, the popup is shifted further left by the width of the current sort
        // label, on top of the usual 10dp.
        if (ApiConfig.isRtl()) {
            // 向左偏移字符串的宽度+ 所有左边距
            val str: String
            str = if (sortType == 0) {
                HSingApplication.getResString(R.string.topic_hottest)
            } else {
                HSingApplication.getResString(R.string.topic_newest)
            }
            sortPopup!!.showAsDropDown(
                v,
                (DimenUtils.dp2px(-10f) - mCircleHomeHeaderLayout.tvSelected.paint.measureText(str))
                    .toInt(), DimenUtils.dp2px(-21.5f)
            )
        } else {
            sortPopup!!.showAsDropDown(v, DimenUtils.dp2px(-10f), DimenUtils.dp2px(-21.5f))
        }
    }

    /**
     * Only the feeds list is refreshed here. The header label changes when the popup is dismissed.
     */
    override fun sortByHot() {
        Analytics.track("click_topicPage_sort", hashMapOf<String, Any?>("sort_type" to "最热"))
        sortType = 0
        sendTopicMomentsRequest()
    }

    override fun sortByNew() {
        Analytics.track("click_topicPage_sort", hashMapOf<String, Any?>("sort_type" to "最新"))
        sortType = 1
        sendTopicMomentsRequest()
    }
}
