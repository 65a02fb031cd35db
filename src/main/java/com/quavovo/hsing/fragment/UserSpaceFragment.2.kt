/*
 * Shows one user's profile page: a collapsing header, several Compose sections that all read
 * UserSpaceViewModel.uiStateFlow, and a tab strip tied to a lazily built ViewPager of child
 * fragments. Profile data comes from the UserManager cache, from the getUserInfo callback, from
 * the view model's flow or from UserManager listeners. Each path goes through setUserInfo, which
 * stores the user and pushes it to the view model, and then usually through bindUserInfoToViews,
 * which draws it. The setup order matters: createView inflates the binding and starts the flows,
 * and onActivityCreated registers the event codes and creates shareUtil. On first visibility the
 * fragment reads the starting tab and sets up the tab strip, and the first visible pass with no
 * user runs initData. Shared mutable state (userInfo, currentTab, blackStatus, toolbarState,
 * pagerFragments) is read and written by lifecycle callbacks, event-bus messages, dialogs and the
 * share callbacks.
 */
package com.quavovo.hsing.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.activity.BindPhoneActivity2
import com.quavovo.hsing.activity.FullImgFragment
import com.quavovo.hsing.activity.PrivateChatActivity
import com.quavovo.hsing.cp.activity.CoupleActivity
import com.quavovo.hsing.cp.models.CPInfo
import com.quavovo.hsing.dialog.share.ShareUserSpaceDialog
import com.quavovo.hsing.model.CommunityShare
import com.quavovo.hsing.model.GiftResInfo
import com.quavovo.hsing.model.Photo
import com.quavovo.hsing.model.ShareItem
import com.quavovo.hsing.model.ShareUi
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.model.isInKtvRoom
import com.quavovo.hsing.model.isLiving
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import com.quavovo.hsing.ui.community.FollowedNewsFragment
import com.quavovo.hsing.ui.community.model.NewsInfo
import com.quavovo.hsing.ui.customaccompany.CustomAccompanyFragment
import com.quavovo.hsing.ui.songfriends.SharePopupWindow
import com.quavovo.hsing.utils.GiftAnimPlayer
import com.quavovo.hsing.views.BaseDialog2
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.HsingVapView
import com.quavovo.hsing.views.LoadingDialog
import com.quavovo.hsing.views.MenuDialogs
import com.quavovo.hsing.views.NormalEnterBayAndCarView
import com.quavovo.hsing.views.SpaceTabLayout2
import com.quavovo.hsing.views.ToastHelper
import com.quavovo.hsing.views.WrapSVGAImageView
import com.quavovo.hsing.views.guide.GuidePopView

import app.event.EventBus
import databinding.FragmentUserSpaceBinding

import app.util.NavUIHelper
import app.util.PreferenceStore
import app.util.ShareLinkBuilder
import app.util.Analytics
import app.util.ActivityLauncher
import app.util.UserManager
import app.util.ChallengerPagerAdapter
import app.util.ResourceProvider
import app.util.ApiConfig
import app.util.StringFormatter
import app.util.Logger
import app.util.ChatInputHelper
import app.util.DimenUtils
import app.util.PreferenceHelper
import app.util.RoomManager
import app.util.GiftResManager
import app.util.RelationManager
import app.util.VisitManager
import app.util.MusicEntryHelper
import app.util.WebLauncher
import app.util.PlayManager

import tabtitle.TabTitleAdapter

import cp.CpCallback
import cp.CpLevelHolder
import viewmodel.CpViewModel
import track.MainTracker
import tracking.UserSpaceTracker
import res.ResUtils
import router.AppRouter
import task.UpdateAvatarTask
import live.entry.LiveRoomEntry
import imageloader.ImageLoadListener
import image.ImageLoader
import image.ImageOptions
import theme.AppTheme
import personal.cover.PersonalCoverState
import recentplay.RecentPlayListPage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 个人主页容器：包含个人资料、作品、动态、成就、相册五个子页面，
 * 由 [SpaceTabLayout2] + [ViewPager] 组成，支持关注/取消、
 * 拉黑、举报、分享等功能，并适配 VIP 权益与访问记录删除。
 */
class UserSpaceFragment : Hilt_UserSpaceFragment(), SpaceTabLayout2.OnTabClickListener, EventBus.EventListener,
    UserManager.OnGetUserInfoCallback, ViewPager.OnPageChangeListener, AppBarLayout.OnOffsetChangedListener,
    View.OnClickListener, ShareItem.IShareCallback {
    /**
     * Holds the page's data: personalUid is read from its userIdFlow, the Compose sections and
     * collectFlows read its uiStateFlow, and isSelf/isStandalone decide which branches run for the
     * own page versus someone else's and for standalone versus embedded use.
     */
    internal val viewModel: UserSpaceViewModel by viewModels()

    /**
     * Kept so that event 10670 can swap in a fresh UserDataFragment at index 0, and so that
     * onUserInfoUpdated can ask the current one to refresh.
     */
    private var userDataFragment: UserDataFragment? = null // 个人资料页，位于第一个 tab
    /**
     * Changed only in onOffsetChanged when the collapse crosses the threshold; updateTitleBarStyle
     * reads it to choose dark icons on white or light icons on the gradient.
     */
    private var toolbarState = 0 //0-未处于吸顶状态，1-处于吸顶状态
    /**
     * Set by markVisited; it is also part of markVisited's own condition, so in standalone mode
     * for another user's page it flips to true on the first bind only.
     */
    private var visitRecorded = false // 访问标记

    /**
     * Created the first time event 10617 arrives while a user is loaded. Later 10617 events find
     * it non-null and do nothing, so only one entrance animation plays per fragment. onDestroy
     * stops and releases it.
     */
    private var liveAnimHelper: GiftAnimPlayer? = null
    /**
     * Built lazily by showShareDialog and reused on later shows; onDestroy dismisses it and drops
     * the reference.
     */
    private var shareDialog: SharePopupWindow? = null // 二级分享面板

    // ===== CP 情侣卡相关 =====
    private var cpLevelHolder: CpLevelHolder? = null
    /**
     * Non-null means loadCpInfo has already run. loadCpInfo returns early on that, and
     * refreshCpCard makes no request while it is still null.
     */
    private var cpViewModel: CpViewModel? = null
    /**
     * Set by refreshCpCard only when the response says the user has a CP, and cleared otherwise.
     * bindCpInfo and its click handler dereference it with !!.
     */
    private var cpInfo: CPInfo? = null
    /**
     * Assigned in onActivityCreated through initShareUtil. Every share callback reads it, so none
     * of them may run before that point, or Kotlin throws for the uninitialized lateinit.
     */
    private lateinit var shareUtil: ChatInputHelper
    /**
     * Filled asynchronously by loadAvatar, with the launcher icon as the fallback on failure or
     * cancel. The WeChat share callbacks pass whatever it holds at that moment, which is null
     * before the first load completes.
     */
    private var shareBitmap: Bitmap? = null
    /**
     * Built once by setupPagerFragments in tab order: user data, works, feeds, achievements,
     * album, plus an accompany tab that event 10670 can append. onActivityResult, onPageSelected
     * and the refresh helpers rely on this order or on the list being non-empty.
     */
    private val pagerFragments: MutableList<Fragment> = ArrayList() // ViewPager 各 Tab 对应的 Fragment 列表

    /** 进入入场动效的 ConstraintLayout 容器 */
    private var giftEnterLayout: ConstraintLayout? = null
    // 进场座驾视图
    private var enterBayWindow: NormalEnterBayAndCarView? = null

    /**
     * While this list is non-empty, onBackIntercepted removes every view in it and consumes the
     * back press.
     */
    private val guideViews: ArrayList<GuidePopView> = ArrayList()//显示的引导图

    /**
     * Forces the header height back to wrap_content on offset callbacks. Any change in offset sets
     * it, and it clears once the offset stops shrinking, so one extra reset runs after the
     * collapse settles.
     */
    private var needLayoutReset = true

    /**
     * The previous verticalOffset. Comparing it with the new value tells collapsing (the value
     * falls) from expanding or resting (the value rises or stays the same).
     */
    private var lastOffset = 0

    /**
     * A lazily built top-to-bottom gradient used as the toolbar background in standalone mode,
     * cached so repeated style switches reuse one drawable.
     */
    private var titleBackground: GradientDrawable? = null
    internal lateinit var binding: FragmentUserSpaceBinding
    /**
     * Set from the "tab" argument on first visibility and by onTabClick even before data loads, so
     * that initData's selectTab(currentTab) opens the tab the user picked.
     */
    internal var currentTab = 0 // 当前选中的 tab 索引，0-个人资料，1-作品，2-动态，3-成就，4-相册
    /**
     * Written only by initData (when the cached block state is set) and by events 408, 3301 and
     * 3302. showMoreMenu reads it to pick the block or unblock item, and the menu click reads it
     * to decide what to do.
     */
    private var blackStatus = 1 // 拉黑状态，1-未拉黑，2-已拉黑
    private var focusDialog: ConfirmDialog? = null // 取消关注二次确认弹窗
    private var addBlackDialog: ConfirmDialog? = null // 拉黑用户弹窗
    private var vipDialog: ConfirmDialog? = null // VIP 提示弹窗（删除访问记录需开通 VIP）
    private var moreMenuDialog: BaseDialog2? = null // 右上角更多菜单（删除访问记录/拉黑/举报/分享）
    /**
     * Created only for another user's page in initData, shown while the profile is still unknown
     * and dismissed when onGetUserInfoCallback delivers it.
     */
    private var loadingDialog: LoadingDialog? = null // 首次加载时的 loading
    /**
     * This item and removeBlackItem both carry id 1, so one click branch handles both and uses
     * blackStatus to tell them apart.
     */
    private var addBlackItem: MenuDialogs.MenuItem? = null // 拉黑菜单项
    private var removeBlackItem: MenuDialogs.MenuItem? = null // 取消拉黑菜单项
    /**
     * Null is the signal that the page has not been initialised yet: onVisibleChanged runs
     * initData only in that case, and most helpers return early on null.
     */
    internal var userInfo: UserInfo? = null // 当前展示的用户信息

    /**
     * The binding must be inflated before bindComposeViews and collectFlows, because both read it.
     * The flows are collected in the view lifecycle's scope, so they stop when the view is
     * destroyed, not when the fragment is.
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserSpaceBinding.inflate(inflater, container, false)
        binding.setClickListener(this)
        bindComposeViews(binding)
        collectFlows(viewLifecycleOwner.lifecycleScope)
        // Hands the pager to the base class field, which this class does not use anywhere else.
        mViewPager = binding.viewPager
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for options-menu callbacks; this class overrides none of the menu methods.
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registers for exactly the codes that onEvent switches on. The registration ends in
        // onDestroy, or earlier in applyBannedLayout when the user is banned.
        EventBus.getInstance().register(
            this,
            6828, 3103, 3203, 101, 103, 104, 10210, 10212, 401, 3105, 3301, 3302, 408, 10617, 10618, 10496,
            6203, 8001, 6009, 415, 417, 10638, 10670
        )
        // Must run here, before any share callback, because shareUtil is lateinit and needs the
        // activity.
        initShareUtil()
        // This page event carries the logged-in user's uid from the application, not personalUid.
        Analytics.trackPage(
            HSingApplication.getStringById(R.string.goto_userspace),
            hashMapOf("uid" to "" + HSingApplication.getInstance().uid)
        )
        // visitType is 2 when the page belongs to the logged-in user and 1 for anyone else's page.
        val visitType = if (isOwnPage()) 2 else 1
        val visitParams = hashMapOf<String, Any>(
            "vist_type" to visitType,
            "personal_page_uid" to personalUid,
            "vist_sourse" to viewModel.getVisitSource()
        )
        Analytics.track("display_profile_homepage", visitParams)
    }

    /** 接收页面及子 Fragment 的 startActivityForResult 回调 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 99 carries SMS verification results on to BindPhoneActivity2 as request 98, and
        // the result of 98 is ignored. Request 101 re-listens for the own profile. Every other
        // code is forwarded to the works tab.
        when (requestCode) {
            98 -> {}

            99 -> {
                // Nothing is launched without a result intent or while the fragment is detached
                // from its context.
                if (data == null || context == null) return
                val token = data.getStringExtra("result_sms_token")
                val mobile = data.getStringExtra("result_sms_mobile")
                val areaCode = data.getStringExtra("result_sms_zone_code")
                val intent = Intent(context, BindPhoneActivity2::class.java).apply {
                    putExtra("phone_num", mobile)
                    putExtra("token", token)
                    putExtra("code", areaCode)
                }
                // Restarted for result with 98, which the branch above ignores, so the binding
                // activity's result ends the flow.
                startActivityForResult(intent, 98)
            }

            // Only the own page listens here; each update goes through applyUserInfo, which stores
            // and rebinds the info.
            101 -> if (isOwnPage()) UserManager.getInstance()
                .addUserInfoListener { info -> applyUserInfo(info) }

            else -> {
                // Index 1 is the UserWorksFragment in setupPagerFragments' order, so this relies
                // on the pager having been built before any other request code comes back.
                pagerFragments[1].onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters first so that no event handler runs against a fragment being torn down.
        // Unregistering again after applyBannedLayout did so is harmless to the shown logic.
        EventBus.getInstance().unregister(this)
        loadingDialog?.dismiss()
        if (focusDialog != null) {
            focusDialog!!.dismiss()
            focusDialog = null
        }
        if (liveAnimHelper != null) {
            // stop ends any playing entrance animation before release frees the player's
            // resources.
            liveAnimHelper!!.stop()
            liveAnimHelper!!.release()
        }
        enterBayWindow?.release()
        if (shareDialog != null) {
            shareDialog!!.dismiss()
            shareDialog = null
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Defaults to the first tab (user data) when the caller passed no "tab" argument.
        currentTab = requireArguments().getInt("tab", 0)
        initView()

        // Only marks the guide as shown when it was requested and not yet shown; no guide view is
        // added here.
        if (PreferenceStore.getInstance().getBoolean("shouldShowFragmentGuide", false)
            && PreferenceStore.getInstance().getBoolean("haveShowFragmentGuide", false).not()
        ) {
            PreferenceStore.getInstance().putBoolean("haveShowFragmentGuide", true)
        }

        // The display event fires only when someone else's page is shown, by comparing the page
        // uid with the application uid.
        if (personalUid != HSingApplication.getInstance().uid) {
            Analytics.track("display_homepageObject", null)
        }
    }

    /**
     * The first time the page is visible, userInfo is null, so initData and a fetch run. Later
     * visits in embedded mode stop playback, re-listen and refresh. A standalone page does nothing
     * when it becomes visible again.
     */
    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            //只要userInfo不为空则认为已经初始化过
            if (userInfo == null) {
                initData()
                viewModel.fetchData()
            } else if (viewModel.isStandalone().not()) {
                PlayManager.getInstance().stop()
                addUserInfoListener()
                refreshData()
            }
        }
    }

    /**
     * Builds the tab strip with five titles in the same order as setupPagerFragments. The pager
     * itself is not created here; selectTab does that once the user is known.
     */
    private fun initView() = with(binding) {
        // Lets the root container consult onBackIntercepted, so an open guide can swallow a back
        // press.
        rootContainer.setWatcher { onBackIntercepted() }
        // Gives the initial toolbar background: the cached gradient when standalone, transparent
        // when embedded.
        updateTitleBackground(true)
        val adapter = TabTitleAdapter(
            arrayOf(
                ResourceProvider.getInstance().getString(R.string.user_data),
                ResourceProvider.getInstance().getString(R.string.works),
                ResourceProvider.getInstance().getString(R.string.feeds),
                ResourceProvider.getInstance().getString(R.string.achievement),
                ResourceProvider.getInstance().getString(R.string.album2),
            ),
            R.dimen.line_172px
        )
        tvBan.setText(HSingApplication.getStringById(R.string.user_ban_info))
        activityUserSpaceTabLayout.setTabOutPadding(0)
        activityUserSpaceTabLayout.setStyle(6)
        activityUserSpaceTabLayout.setSelectedBold(true)
        activityUserSpaceTabLayout.setTabTextSize(DimenUtils.dp2px(15))
        activityUserSpaceTabLayout.setTabTextStyle(R.style.TabTextStyle6)
        activityUserSpaceTabLayout.setAdapter(adapter)
        activityUserSpaceTabLayout.setOnTabClickListener(this@UserSpaceFragment)
        activityUserSpaceTabLayout.notifyTabsChanged()
        // From here on, onOffsetChanged drives toolbarState as the header collapses.
        appBarLayout.addOnOffsetChangedListener(this@UserSpaceFragment)
    }

    private fun setupPagerFragments() {
        // One Bundle instance is shared by the user data, works and achievements tabs.
        // current_index is the value of currentTab at build time and does not follow later tab
        // changes.
        val arguments = Bundle().apply {
            putInt("report_from", 101)
            putInt("current_index", currentTab)
        }
        UserDataFragment().also {
            userDataFragment = it
            it.arguments = arguments
            pagerFragments.add(it)
        }
        pagerFragments.add(UserWorksFragment().also { it.arguments = arguments })
        val newsInfo = NewsInfo(
            "FeedMoment.getPersonalMoments",
            hashMapOf("t_uid" to "${personalUid}")
        )
        // Standalone mode picks the "个人页" label and 19, embedded mode "我的页面" and 20, for the feed
        // fragment.
        val standalone = viewModel.isStandalone()
        pagerFragments.add(
            FollowedNewsFragment.newInstance(
                newsInfo,
                if (standalone) "个人页" else "我的页面",
                if (standalone) 19 else 20
            ).also {
                it.setRefreshEnabled(false)
                it.setFromUserSpace(true)
                // Adds the report keys to the arguments that newInstance already set; if
                // newInstance left them null, the feed tab gets no report keys.
                val bundle = it.arguments
                bundle?.let { args ->
                    args.putInt("report_from", 101)
                    args.putInt("current_index", currentTab)
                }
                it.arguments = bundle
            }
        )
        pagerFragments.add(AchieveFragment().also { it.arguments = arguments })
        pagerFragments.add(
            UserAlbumFragment().also {
                // The album tab gets only report_from, with no current_index.
                it.arguments = bundleOf("report_from" to 101)
            }
        )
        // The adapter keeps the same list instance, which is why event 10670 can edit
        // pagerFragments and then call notifyDataSetChanged.
        binding.viewPager.setAdapter(ChallengerPagerAdapter(childFragmentManager, pagerFragments))
        binding.viewPager.addOnPageChangeListener(this@UserSpaceFragment)
        // With the limit at 5, none of the five tabs are destroyed when the user swipes away.
        // Event 10670 raises the limit to the new list size when it adds a sixth.
        binding.viewPager.offscreenPageLimit = 5
        // The music entry is loaded for personalUid only when the preference helper enables
        // userMusicEntry from the analytics config.
        if (PreferenceHelper.getInstance().isEntryEnabled(false, Analytics.getInstance().config.userMusicEntry)) {
            MusicEntryHelper.load(this.personalUid)
        }
    }

    /**
     * 加载 CP 情侣信息并绑定卡片：
     * - 请求对方的 CP 卡片（type=2）
     * - 他人页：再请求关系信息（type=1），根据 friendType 与 isNeedShowIntimacyUI 决定亲密度是否显示
     * 只在首次调用时创建。
     */
    private fun loadCpInfo() {
        // Banned users never get CP data, and the cpViewModel check makes every call after the
        // first a no-op, even if the first response never arrived.
        val u = userInfo
        if (u == null || u.isBanned) return
        if (cpViewModel != null) return
        cpViewModel = ViewModelProvider(this).get(CpViewModel::class.java)
        cpLevelHolder = CpLevelHolder(binding.llCpLevel)
        // Intimacy starts hidden; only the relation response below can make it visible.
        cpLevelHolder!!.setIntimacyVisibility(View.GONE)
        cpViewModel!!.requestCpInfo(
            2,
            personalUid,
            object : CpCallback<CPInfo> {
                override fun onResult(result: CPInfo?) {
                    // Drops the card response if the host is gone or finishing. The result is
                    // tagged with the page uid before being stored in the view model, and
                    // refreshCpCard is the card's refresh callback.
                    if (activity == null || requireActivity().isFinishing || isDetached || result == null) return
                    result.oppositeUid = personalUid
                    viewModel.updateCpInfo(result)
                    cpLevelHolder!!.bind(result, 1) { refreshCpCard() }
                }
            })
        //再看看与对方的关系
        if (personalUid != UserManager.getInstance().getSelf().uid) {
            cpViewModel!!.requestCpInfo(
                1,
                personalUid,
                object : CpCallback<CPInfo> {
                    override fun onResult(result: CPInfo?) {
                        if (result == null || cpLevelHolder == null) return
                        // When friendType is 2, the intimacy view keeps whatever visibility it
                        // had, which is GONE unless an earlier response changed it. Any other type
                        // sets it from isNeedShowIntimacyUI.
                        if (result.friendType != 2) {
                            if (result.isNeedShowIntimacyUI) {
                                cpLevelHolder!!.setIntimacyVisibility(View.VISIBLE)
                            } else {
                                cpLevelHolder!!.setIntimacyVisibility(View.GONE)
                            }
                        }
                    }
                })
        }
        // Called only after both request callbacks are registered.
        cpViewModel!!.fetch()
    }

    /**
     * Embedded pages always get a transparent toolbar here. Standalone pages get the gradient when
     * isShowing is true and transparency otherwise. Every shown caller passes true.
     */
    private fun updateTitleBackground(isShowing: Boolean) {
        val showTitleBackground = viewModel.isStandalone()
        if (showTitleBackground.not()) {
            binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
            return
        }

        if (isShowing) {
            if (titleBackground == null) {
                // Built once; the first colour is the darker top colour and the second is fully
                // transparent.
                titleBackground = GradientDrawable().apply {
                    colors = intArrayOf(
                        Color.parseColor("#4d000000"),  // (30% 不透明度)
                        Color.parseColor("#00000000")  // (0% 不透明度)
                    )
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    gradientRadius = 90f
                }
            }
            binding.toolbar.background = titleBackground
        } else {
            binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * AppBarLayout 折叠偏移回调：当折叠超过阈值时切换为白底黑图标样式。
     * 处理头部高度恢复与 toolbarState 状态机。
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Trace: starting from 0 with the flag true, offset -100 differs, so the header resets and
        // the flag stays true (0 is not <= -100). A second -100 resets again and then clears the
        // flag (-100 <= -100). A move back to -50 sets it, resets the header, and clears it again.
        if (lastOffset != verticalOffset) needLayoutReset = true
        if (needLayoutReset) {
            val param = binding.headerLayout.layoutParams
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the header goes back to measuring its
            // own content height.
            param.height = -2
            binding.headerLayout.layoutParams = param
        }
        if (lastOffset <= verticalOffset) needLayoutReset = false
        lastOffset = verticalOffset
        //折叠超阀值
        if (abs(verticalOffset) > 234) {
            if (toolbarState == 0) {
                toolbarState = 1
                updateTitleBarStyle()
            }
        } else {
            if (toolbarState == 1) {
                toolbarState = 0
                updateTitleBarStyle()
            }
        }
    }

    /** 头像点击查看大图，其余按钮委托 onToolbarClick */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The avatar opens a full-size image unless no user is loaded or the user is banned. Every
        // other clickable view goes to onToolbarClick. Every path reports exactly one auto-track
        // click.
        if (v.id == binding.avatar.id) {
            val cachedUserInfo = userInfo
            if (cachedUserInfo == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            if (cachedUserInfo.isBanned) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            // The avatar tracker fires only on someone else's page.
            if (isOwnPage().not())
                UserSpaceTracker.onAvatarClick()
            // FullImgFragment gets the original headImg, not the medium image used elsewhere, and
            // is shown on the activity's fragment manager so it covers the whole screen.
            FullImgFragment().also {
                it.arguments = Bundle().apply {
                    putString("headImg", userInfo!!.headImg)
                }
                it.show(requireActivity().supportFragmentManager, "FullImgFragment")
            }
        } else onToolbarClick(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The position is stored even before data loads. Then it returns, because selectTab needs
     * userInfo to build the pager; initData later opens the stored tab.
     */
    override fun onTabClick(position: Int) {
        currentTab = position
        if (userInfo == null) return
        selectTab(position)
    }

    /**
     * Builds the pager lazily the first time it runs with a loaded user and a live activity. It
     * sets both the tab strip and the pager, and onPageSelected then keeps them aligned on swipes.
     */
    internal fun selectTab(index: Int) {
        if (activity != null && !requireActivity().isFinishing && !isDetached && userInfo != null) {
            if (pagerFragments.isEmpty())
                setupPagerFragments()
            binding.activityUserSpaceTabLayout.setCurrentItem(index)
            binding.viewPager.setCurrentItem(index)
        }
    }

    /**
     * Each guide view must still be attached, because its parent is cast to ViewGroup without a
     * check; the list is emptied afterwards.
     */
    private fun removeGuideViews() {
        val iterator = guideViews.iterator()
        while (iterator.hasNext()) {
            val guideView = iterator.next()
            (guideView.parent as ViewGroup).removeView(guideView)
        }
        guideViews.clear()
    }

    /** 是否为当前登录用户页面 */
    fun isOwnPage(): Boolean = viewModel.isSelf()

    fun isStandalone(): Boolean = viewModel.isStandalone()

    /** 当前展示的用户信息 */
    fun getUserInfo(): UserInfo? = userInfo

    /**
     * Reuses one confirm dialog across calls and shows it only if it isn't already visible, so
     * repeated taps don't stack dialogs.
     */
    fun showUnfollowDialog() {
        if (focusDialog == null)
            focusDialog = this.createFocusDialog()
        if (focusDialog!!.isShowing.not())
            focusDialog!!.show()
    }

    /** 取消关注二次确认弹窗 */
    private fun createFocusDialog(): ConfirmDialog {
        // Also stores the dialog in focusDialog so the positive button can cancel it.
        focusDialog = ConfirmDialog(requireActivity()).apply {
            setMessageGravity(Gravity.CENTER)
            setMessage(ResourceProvider.getInstance().getString(R.string.cancel_focus_tip))
            setNegativeButton(ResourceProvider.getInstance().getString(R.string.no)) { dialog, _ -> dialog.cancel() }
            // Yes cancels the dialog first and then asks for the unfollow with 3203, the same code
            // onEvent handles to clear the followed state or show the error text.
            setPositiveButton(ResourceProvider.getInstance().getString(R.string.yes)) { _, _ ->
                UserSpaceTracker.onUnfollowConfirm()
                focusDialog!!.cancel()
                RoomManager.getInstance().unfollow(personalUid, 3203)
            }
        }
        return focusDialog!!
    }

    override fun onGetUserInfoCallback(result: Boolean, userInfo: UserInfo, result2: Any?) {
        // Accepts only successful callbacks for the uid currently on the page, so a late reply for
        // another user is ignored. It then re-runs initData, which now finds userInfo set and
        // binds and selects the tab.
        if (activity != null && !requireActivity().isFinishing && !isDetached && result && userInfo.uid == personalUid) {
            loadingDialog?.dismiss()
            setUserInfo(userInfo)
            initData()
            // The achievement and works tabs refresh only if the pager exists. Otherwise both
            // loops find nothing, and the tabs load when selectTab builds them.
            refreshAchieveFragment()
            refreshWorksFragment()
        }
    }

    /**
     * Refreshes only the first AchieveFragment in the list and returns at once.
     */
    private fun refreshAchieveFragment() {
        if (userInfo == null) return
        for (fragment in pagerFragments) {
            if (fragment is AchieveFragment) {
                fragment.refresh()
                return
            }
        }
    }

    /**
     * Like refreshAchieveFragment: refreshes only the first UserWorksFragment and stops.
     */
    private fun refreshWorksFragment() {
        if (userInfo == null) return
        for (fragment in pagerFragments) {
            if (fragment is UserWorksFragment) {
                fragment.refresh()
                return
            }
        }
    }

    // ==================== 消息事件监听 ====================
    override fun onEvent(event: EventBus.EventMessage) {
        // Events are dropped while the host activity is missing, finishing or detached. Every
        // branch below can therefore touch the binding, except that 10618 re-checks later in
        // selectTab.
        if (activity == null || requireActivity().isFinishing || isDetached) return
        when (event.what) {
            101 -> {
                // Only the own page refetches on 101.
                if (personalUid == HSingApplication.getInstance().uid) viewModel.fetchData()
            }

            104 -> {
                if (personalUid != HSingApplication.getInstance().uid) return
                // Only the own page takes a new avatar bitmap, and only when the event reports
                // success.
                if (event.success) binding.avatar.setAvatarBitmap(event.result as Bitmap?)
            }

            // Profile edits on the own page. result2 chooses the field (1 nick, 2 sex, 3 zone, 4
            // sign, 5 birthday) and result holds the new value. Only nick and sex change visible
            // views here.
            401 -> {
                if (personalUid != HSingApplication.getInstance().uid) return
                if (!event.success) return
                if (event.result2 == null || userInfo == null) return
                when (event.result2 as Int?) {
                    1 -> if (event.result != null) {
                        userInfo!!.nick = event.result.toString()
                        binding.nickLayout.setNick(event.result.toString(), userInfo!!.isVip)
                    }

                    2 -> {
                        val sex = event.result as Int?
                        if (sex != null) userInfo!!.sex = sex
                        // Sex 0 picks ic_bg_boy. Any other value, or a null result, picks
                        // ic_bg_girl, even though a null leaves userInfo.sex unchanged.
                        if (sex == null || sex != 0) binding.ivBg.setBackgroundResource(R.drawable.ic_bg_girl)
                        else binding.ivBg.setBackgroundResource(R.drawable.ic_bg_boy)
                    }

                    4 -> if (event.result != null) userInfo!!.sign = event.result.toString()

                    5 -> if (event.result != null) userInfo!!.birthday = event.result.toString()

                    3 -> if (event.result != null) userInfo!!.zone = event.result.toString()
                }
            }

            // The block state updates only for this page's uid on success. A true result means
            // blocked (2); false or null means not blocked (1).
            408 -> {
                if (event.tag == null) return
                val uid = event.tag as Int?
                if (uid == null || uid != personalUid || !event.success) return
                val result = event.result as Boolean?
                blackStatus = if (true != result) 1 else 2
            }

            415 -> showShareDialog()

            417 -> shouldShowKaraRedPoint()

            // The follow success for this uid, carried in obj. Consumed events are skipped.
            // Success refreshes the follow state, shows a toast, stores the new focusNum and
            // notifies NavUIHelper with the nick.
            3103 -> {
                if (event.obj == null) return
                val uid = event.obj as Int?
                if (uid == null || uid != personalUid) return
                if (event.isConsumed()) return
                if (event.success) {
                    refreshFollowState()
                    ToastHelper.show(context, ResourceProvider.getInstance().getString(R.string.already_focus))
                    val focusNum = event.result as Int?
                    if (focusNum != null && userInfo != null) {
                        userInfo!!.focusNum = focusNum
                        NavUIHelper.onFollowed(20, userInfo!!.nick, 0)
                    }
                }
            }

            // A second follow-success path in which the uid comes in result2 and the fans count in
            // result; failures return after the log line.
            3105 -> {
                Logger.log(
                    "focus works play",
                    "event.success=" + event.success + ",event.result2=" + event.result2 + ",uid=" + personalUid
                )
                if (event.result2 == null || !event.success) return
                val uid = event.result2 as Int?
                if (uid == null || uid != personalUid) return
                refreshFollowState()
                ToastHelper.show(context, ResourceProvider.getInstance().getString(R.string.focus_success))
                val fansNum = event.result as Int?
                if (fansNum != null && userInfo != null) {
                    userInfo!!.fansNum = fansNum
                }
            }

            // The unfollow result for this uid, which is the code the unfollow dialog passes.
            // Success marks the view model as not followed; failure shows result as the toast
            // text.
            3203 -> {
                if (event.obj == null) return
                val uid = event.obj as Int?
                if (uid == null || uid != personalUid) return
                if (event.isConsumed()) return
                if (event.success) viewModel.setFocused(false)
                else ToastHelper.show(context, event.result as String?)
            }

            // Block and unblock results are handled only in standalone mode. Blocking also marks
            // the user as not followed in UserManager.
            3301 -> {
                if (!viewModel.isStandalone()) return
                blackStatus = 2
                UserManager.getInstance().updateFocusState(personalUid, false)
                ToastHelper.show(context, ResourceProvider.getInstance().getString(R.string.add_black_success))
            }

            3302 -> {
                if (!viewModel.isStandalone()) return
                blackStatus = 1
                ToastHelper.show(context, ResourceProvider.getInstance().getString(R.string.remove_black_success))
            }

            6009 -> refreshCpCard()

            // Applies a new family alias only when obj matches the user's fid, then rebinds the
            // whole header. The alias is read before the null checks and may itself be null.
            6828 -> {
                val alias = event.param as String?
                if (event.obj == null || userInfo == null) return
                val fid = event.obj as Int?
                if (fid == null || fid != userInfo!!.fid) return
                userInfo!!.familyAlias = alias
                bindUserInfoToViews()
            }

            10210 -> {
                if (event.obj == null || !event.success) return
                // Only this page's uid writes the banner preference, and markBannerShown skips
                // banned users.
                if ((event.obj as Int) == personalUid) markBannerShown()
            }

            10212 -> {
                if (event.obj == null || !event.success) return
                if ((event.obj as Int) == personalUid) viewModel.fetchData()
            }

            // Needs a loaded user for middleHeadImg and a Bundle with "id" and "level". The
            // resource counts as valid when it is a GiftResInfo with path and fileName, or an
            // AnimRes with a url.
            10617 -> {
                if (userInfo == null) return
                val bundle = event.param as Bundle?
                if (liveAnimHelper == null) {
                    liveAnimHelper = GiftAnimPlayer()
                    val giftResInfo = GiftResManager.getInstance()
                        .getEnterRes(
                            bundle!!.getInt("id"),
                            userInfo!!.middleHeadImg
                        )
                    val valid = giftResInfo is GiftResInfo && !TextUtils.isEmpty(giftResInfo.path)
                            && !TextUtils.isEmpty(giftResInfo.fileName)
                            || giftResInfo is GiftAnimPlayer.AnimRes && !TextUtils.isEmpty(giftResInfo.url)
                    if (valid) {
                        // Level 0 inflates the entrance stub once and shows the bay-and-car view.
                        // Levels 1 and 2 play on the high or super layout's SVGA and VAP views.
                        // Any other level plays nothing, yet liveAnimHelper stays set, so later
                        // 10617 events are ignored.
                        when (bundle.getInt("level")) {
                            0 -> {
                                if (!binding.stubEnterBay.isInflated) {
                                    val inflated = binding.stubEnterBay.viewStub?.inflate()
                                    giftEnterLayout = inflated as ConstraintLayout
                                }
                                giftEnterLayout?.let {
                                    val bayView = it.findViewById<NormalEnterBayAndCarView>(
                                        R.id.enter_bay_window_and_car_normal
                                    )
                                    enterBayWindow = bayView
                                    bayView?.show(giftResInfo)
                                }
                            }

                            1 -> {
                                val svgaView = binding.layoutAnimHigh.root
                                    .findViewById<WrapSVGAImageView>(R.id.live_anim_svga_view_high)
                                val vapView = binding.layoutAnimHigh.root
                                    .findViewById<HsingVapView>(R.id.live_anim_vap_view_high)
                                liveAnimHelper!!.setSvgaView(svgaView)
                                liveAnimHelper!!.setVapView(vapView)
                                liveAnimHelper!!.play(giftResInfo, true)
                            }

                            2 -> {
                                val svgaView = binding.layoutAnimSuper.root
                                    .findViewById<WrapSVGAImageView>(R.id.live_anim_svga_view_super)
                                val vapView = binding.layoutAnimSuper.root
                                    .findViewById<HsingVapView>(R.id.live_anim_vap_view_super)
                                liveAnimHelper!!.setSvgaView(svgaView)
                                liveAnimHelper!!.setVapView(vapView)
                                liveAnimHelper!!.play(giftResInfo, true)
                            }
                        }
                    }
                }
            }

            10618 -> {
                // Waits one second and then opens the works tab. selectTab re-checks the activity
                // and userInfo when the delayed call runs.
                binding.viewPager.postDelayed({ selectTab(1) }, 1000L)
            }

            // When param is true, this replaces the user data tab with a fresh UserDataFragment
            // that keeps the old arguments, appends a CustomAccompanyFragment as a sixth tab, and
            // rebuilds the tab strip with six titles. It requires that the pager was already
            // built, because oldFragment is read with !!.
            10670 -> {
                if (event.param as Boolean) {
                    //更新tab
                    val oldFragment = userDataFragment
                    val newFragment = UserDataFragment()
                    userDataFragment = newFragment
                    newFragment.arguments = oldFragment!!.arguments
                    pagerFragments.remove(oldFragment)
                    pagerFragments.add(0, newFragment)
                    addUserInfoListener()
                    // The accompany tab gets 31 on the logged-in user's own page and 32 on anyone
                    // else's page.
                    pagerFragments.add(
                        CustomAccompanyFragment.newInstance(
                            ResUtils.getColor(R.color.color_F6F7FB),
                            if (personalUid == HSingApplication.getInstance().uid) 31 else 32,
                            personalUid
                        )
                    )
                    binding.viewPager.adapter?.notifyDataSetChanged()
                    // Raises the offscreen limit to the new count, so all six tabs stay alive like
                    // the original five.
                    binding.viewPager.offscreenPageLimit = pagerFragments.size
                    val adapter2 = TabTitleAdapter(
                        arrayOf(
                            ResourceProvider.getInstance().getString(R.string.user_data),
                            ResourceProvider.getInstance().getString(R.string.works),
                            ResourceProvider.getInstance().getString(R.string.feeds),
                            ResourceProvider.getInstance().getString(R.string.achievement),
                            ResourceProvider.getInstance().getString(R.string.album2),
                            ResUtils.getString(R.string.accompanied)
                        ),
                        R.dimen.line_172px
                    )
                    binding.activityUserSpaceTabLayout.setAdapter(adapter2)
                    // Keeps the selected tab where the pager already is, rather than jumping back
                    // to the first tab after the adapter swap.
                    binding.activityUserSpaceTabLayout.setCurrentItem(binding.viewPager.currentItem)
                }
            }

            else -> {}
        }
    }

    /** 复制主页链接到剪切板 */
    override fun copyLink() {
        // Each share callback first reports its channel code and then builds the profile link with
        // shareUtil's channel parameter. All of them require userInfo, read with !!.
        trackShareChannel("5")
        val url = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid, shareUtil.getChannelParam(5))
        shareUtil.copyToClipboard(url)
    }

    override fun downloadWork() {
    }

    /** 分享到 Facebook */
    override fun shareToFb() {
        trackShareChannel("1")
        val header = StringFormatter.format(HSingApplication.getStringById(R.string.share_user_space_link_title),
            *arrayOf<Any?>(userInfo!!.nick))
        val desc = HSingApplication.getStringById(R.string.share_user_space_link_desc)
        val linkfb = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid,
            shareUtil.getChannelParam(1))
        shareUtil.shareToFacebook(header, desc, linkfb, userInfo!!.headImg, 1, null)
    }

    /** 分享到社区 */
    override fun shareToCommunity() {
        // Hands this fragment to CommunityShare, which receives the full callback object.
        CommunityShare.share(this)
    }

    /** 分享给选中的好友 */
    override fun shareToFriend(userInfos: ArrayList<UserInfo>) {
        trackShareChannel("0")
        // Nick, sign and headImg are read with !!, so sharing to a friend needs a user with all
        // three set. Both the link and the second link are the in-app profile route for this uid.
        val shareUi = ShareUi(
            0,
            userInfo!!.nick!!,
            userInfo!!.sign!!,
            "app://myPage?uid=${userInfo!!.uid}",
            "app://myPage?uid=${userInfo!!.uid}",
            HSingApplication.getStringById(R.string.share_us),
            "",
            userInfo!!.headImg!!,
            ""
        )
        shareUtil.shareToFriends(userInfos, shareUi)
    }

    /** 分享到朋友——选择联系人发送消息 */
    override fun shareToFriends() {
        trackShareChannel("0")
        val shareUi = ShareUi(
            0,
            userInfo!!.nick!!,
            userInfo!!.sign!!,
            "app://myPage?uid=${userInfo!!.uid}",
            "app://myPage?uid=${userInfo!!.uid}",
            HSingApplication.getStringById(R.string.share_us),
            "",
            userInfo!!.headImg!!,
            ""
        )
        // Passing null instead of a list lets shareToFriends open contact selection, as the method
        // comment says.
        shareUtil.shareToFriends(null, shareUi)
    }

    /** 分享到 Zalo 朋友 */
    override fun shareToZaloFriend() {
        trackShareChannel("6")
        val header = StringFormatter.format(HSingApplication.getStringById(R.string.share_user_space_link_title),
            *arrayOf<Any?>(userInfo!!.nick))
        val desc = HSingApplication.getStringById(R.string.share_user_space_link_desc)
        val linkZaloFriend = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid,
            shareUtil.getChannelParam(6))
        // The last argument is 0 for the Zalo friend share and 1 for the circle share below;
        // otherwise the two calls are the same.
        shareUtil.shareToZalo(header, desc, linkZaloFriend, userInfo!!.headImg, 0)
    }

    /** 分享到 Zalo 圈子 */
    override fun shareToZaloCircle() {
        trackShareChannel("7")
        val header = StringFormatter.format(HSingApplication.getStringById(R.string.share_user_space_link_title),
            *arrayOf<Any?>(userInfo!!.nick))
        val desc = HSingApplication.getStringById(R.string.share_user_space_link_desc)
        val linkZaloCircle = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid,
            shareUtil.getChannelParam(7))
        shareUtil.shareToZalo(header, desc, linkZaloCircle, userInfo!!.headImg, 1)
    }

    /** 分享到 WhatsApp */
    override fun shareToWhat() {
        trackShareChannel("9")
        val linkshareTo = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid,
            shareUtil.getChannelParam(9))
        shareUtil.shareToWhatsApp(linkshareTo)
    }

    /** 分享到 LINE */
    override fun shareToLine() {
        trackShareChannel("4")
        StringFormatter.format(HSingApplication.getStringById(R.string.share_user_space_link_title),
            *arrayOf<Any?>(userInfo!!.nick))
        HSingApplication.getStringById(R.string.share_user_space_link_desc)
        val linkLine = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid,
            shareUtil.getChannelParam(4))
        shareUtil.shareToLine(linkLine)
    }

    /** 分享到 Twitter */
    override fun shareToTwitter() {
        trackShareChannel("11")
        val linkTwitter = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid,
            shareUtil.getChannelParam(10))
        shareUtil.shareToTwitter(linkTwitter)
    }

    /** 分享到 INS */
    override fun shareToIns() {
        trackShareChannel("10")
        val linkins = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid,
            shareUtil.getChannelParam(11))
        shareUtil.shareToInstagram(linkins)
    }

    /** 分享到 Messenger */
    override fun shareToMessenger() {
        trackShareChannel("8")
        val header = StringFormatter.format(HSingApplication.getStringById(R.string.share_user_space_link_title),
            *arrayOf<Any?>(userInfo!!.nick))
        val desc = HSingApplication.getStringById(R.string.share_user_space_link_desc)
        val linkMessenger = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid,
            shareUtil.getChannelParam(8))
        shareUtil.shareToMessenger(header, desc, linkMessenger, userInfo!!.headImg)
    }

    /** 分享到微信 */
    override fun shareToWX() {
        trackShareChannel("2")
        val header = StringFormatter.format(HSingApplication.getStringById(R.string.share_user_space_link_title),
            *arrayOf<Any?>(userInfo!!.nick))
        val desc = HSingApplication.getStringById(R.string.share_user_space_link_desc)
        val linkwx = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid,
            shareUtil.getChannelParam(2))
        // shareBitmap may still be null here if loadAvatar has not finished.
        shareUtil.shareToWx(linkwx, header, desc, shareBitmap)
    }

    /** 分享到微信朋友圈 */
    override fun shareToWXCircle() {
        trackShareChannel("3")
        val header = StringFormatter.format(HSingApplication.getStringById(R.string.share_user_space_link_title),
            *arrayOf<Any?>(userInfo!!.nick))
        val desc = HSingApplication.getStringById(R.string.share_user_space_link_desc)
        val linkwxc = ShareLinkBuilder.buildUserSpaceLink(userInfo!!.uid,
            shareUtil.getChannelParam(3))
        shareUtil.shareToWxCircle(linkwxc, header, desc, shareBitmap)
    }
    // ======================== 分享功能 ========================

    /** 分享用户空间弹窗 */
    override fun shareUserSpace() {
        // A new dialog is created on every call; only ShareUserSpaceDialog receives the user
        // object.
        val dialog = ShareUserSpaceDialog()
        dialog.setUserInfo(userInfo)
        dialog.show(childFragmentManager, "ShareUserSpaceDialog")
    }

    /** 标记本次访问 */
    private fun markVisited() {
        // && binds tighter than ||, so the flag is set whenever the page is embedded, or when it
        // is standalone, not yet recorded and not the own page. Banned users are skipped first.
        if (userInfo != null && userInfo!!.isBanned) return
        if (!isStandalone() || !visitRecorded && !isOwnPage()) {
            visitRecorded = true
        }
    }

    /** 记录横幅已展示 */
    private fun markBannerShown() {
        if (userInfo?.isBanned == true) return
        PreferenceHelper.getInstance().putBoolean("ket_user_space_banner_first_add", false)
    }

    /** 初始化数据：设置用户更新监听、加载弹窗、关注参数、拉黑状态等 */
    private fun initData() {
        // Can run more than once: first from onVisibleChanged and again from
        // onGetUserInfoCallback. Each run adds the listener and the deleteSuccess observer again
        // and re-applies the own or other branch.
        addUserInfoListener()
        // A true value from deleteSuccessLiveData closes the whole activity, not just this
        // fragment.
        viewModel.deleteSuccessLiveData.observe(this) { navigateBack ->
            if (navigateBack) requireActivity().finish()
        }
        // The chat and status bar appears only on someone else's page.
        binding.composeViewConnectBar.visibility = if (isOwnPage()) View.GONE else View.VISIBLE

        // The own page reads the logged-in user synchronously, so it can bind and open the tab at
        // once. The CP card and intimacy views are hidden if the holder exists; refreshCpCard
        // decides later whether the card shows.
        if (isOwnPage()) {
            //本人页面直接使用当前登录用户数据
            setUserInfo(UserManager.getInstance().getSelf())
            bindUserInfoToViews()
            selectTab(currentTab)
            VisitManager.getInstance().setListener(null)
            if (cpLevelHolder != null) {
                cpLevelHolder!!.setCardVisibility(View.GONE)
                cpLevelHolder!!.setIntimacyVisibility(View.GONE)
            }
            MainTracker.onUserSpaceShow()
        } else {
            loadingDialog = LoadingDialog(requireActivity())
            if (userInfo == null)
                // getUserInfo gets this fragment as its callback. When it returns null, the
                // loading dialog shows until onGetUserInfoCallback delivers the user.
                this.setUserInfo(UserManager.getInstance().getUserInfo(personalUid, this, null, false, true, true))
            if (userInfo != null) {
                bindUserInfoToViews()
                selectTab(currentTab)
            } else loadingDialog?.show()
            // A follow=1 argument follows the user on arrival, unless they are already followed;
            // 3103 matches the follow-success branch in onEvent.
            if (requireArguments().getInt("follow", 0) == 1
                && !RoomManager.getInstance().isFollowing(personalUid)
            ) {
                RoomManager.getInstance().follow(personalUid, 3103)
            }
        }
        //获取拉黑状态
        if (RoomManager.getInstance().isBlocked(personalUid))
            blackStatus = 2
        else RelationManager.getInstance().requestBlackStatus(personalUid)
        updateActionButtons()
        // Buttons are updated before refreshData, which returns at once if the user is still
        // unknown.
        refreshData()
    }

    private fun requestUserStatus() {
        if (isOwnPage()) {
            return
        }
        // Live and KTV status is fetched only for other users, since handleKtvOrLiveStatus ignores
        // the own page too.
        viewModel.fetchLiveAndKtvStatus()
    }

    /**
     * Requires userInfo, read with !!. The nick layout is reset before the white light style and
     * 18dp text are applied, so stale styling from an earlier bind does not carry over. loadAvatar
     * comes last and refreshes shareBitmap for the current user.
     */
    private fun bindUserInfoToViews() {
        reportChorusEntrance()
        UpdateAvatarTask(userInfo!!.uid, userInfo!!.middleHeadImg).execute()
        binding.avatar.setSupportVip(true)
        binding.avatar.setBorder(
            2f,
            -1
        )
        binding.avatar.setUserInfo(userInfo, 1)
        refreshFollowState()
        markVisited()
        binding.nickLayout.reset()
        binding.nickLayout.setDefaultColor(Color.WHITE)
        binding.nickLayout.setLightStyle()
        binding.nickLayout.nickTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        binding.nickLayout.refreshLayout()
        binding.nickLayout.setNick(userInfo!!.nick, userInfo!!.isVip)
        binding.nickLayout.setTvColor(userInfo!!)
        loadAvatar()
    }

    /**
     * Reports the chorus-entrance event with "明星" for star users and "普通用户" for everyone else;
     * userInfo must be set.
     */
    private fun reportChorusEntrance() {
        val map = HashMap<String, Any>()
        if (userInfo!!.isStar) {
            map["userIdentity"] = "明星"
        } else {
            map["userIdentity"] = "普通用户"
        }
        Analytics.track("click_profilePage_chorusEntrance", map)
    }

    /**
     * Banned users keep their follow state untouched; everyone else gets the view model's follow
     * flag recomputed.
     */
    private fun refreshFollowState() {
        if (userInfo != null && userInfo!!.isBanned) return
        viewModel.setFocused()
    }

    /** 在主线程且页面可用时应用更新后的用户信息 */
    private fun onUserInfoUpdated(info: UserInfo?) {
        // Updates that arrive off the main thread are dropped, not posted, so only main-thread
        // listener calls reach the views.
        if (Looper.getMainLooper().thread != Thread.currentThread()) return
        if (info == null) return
        if (activity != null && !requireActivity().isFinishing && !isDetached) {
            setUserInfo(info)
            bindUserInfoToViews()
            userDataFragment?.refreshUserInfo()
        }
    }

    /**
     * Used by the profile flow and by the listener for request 101; a null value leaves the
     * current user and views unchanged.
     */
    private fun applyUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) return
        setUserInfo(userInfo)
        bindUserInfoToViews()
    }

    /**
     * Does nothing until a user is known. The steps run in order: visit refresh for other users,
     * banned layout, relations, CP card creation, the own CP card, and live/KTV status.
     */
    private fun refreshData() {
        if (userInfo == null) return
        if (isOwnPage().not())
            viewModel.refreshVisit()
        applyBannedLayout()
        RelationManager.getInstance().refresh()
        // loadCpInfo runs once at most, and refreshCpCard does nothing off the own page or before
        // cpViewModel exists.
        loadCpInfo()
        refreshCpCard()
        requestUserStatus()
        // Entrance resources are preloaded only when nb_type is at least 800 and the page is not
        // the logged-in user's.
        if (userInfo!!.nb_type >= 800)
            if (userInfo!!.uid != HSingApplication.getInstance().uid) {
                GiftResManager.getInstance().preloadEnterRes(userInfo!!.uid)
            }
    }

    /** 根据封禁状态与是否本人页刷新分享、更多按钮的可见性 */
    private fun updateActionButtons() {
        // Banned pages hide both buttons. Otherwise the own page shows share and hides more, and
        // another user's page does the opposite. The title style is re-applied on every path.
        if (userInfo?.isBanned == true) {
            hideShareAndMore()
            updateTitleBarStyle()
            return
        }
        binding.more.visibility = if (isOwnPage()) View.GONE else View.VISIBLE
        binding.share.visibility = if (isOwnPage()) View.VISIBLE else View.GONE
        updateTitleBarStyle()
    }

    /** 封禁用户页面隐藏分享和更多按钮 */
    private fun hideShareAndMore() {
        binding.share.visibility = View.GONE
        binding.more.visibility = View.GONE
    }

    /**
     * State 1 (collapsed) shows the compact Compose header and tints the back, share and more
     * icons black on a white bar. State 0 tints them white and restores the standalone gradient or
     * transparency.
     */
    private fun updateTitleBarStyle() {
        binding.composeViewToolBarHead.visibility = if (toolbarState == 1) View.VISIBLE else View.GONE
        if (toolbarState == 1) {
            binding.back.background.setTint(Color.BLACK)
            binding.share.background.setTint(Color.BLACK)
            binding.more.background.setTint(Color.BLACK)
            binding.toolbar.setBackgroundColor(HSingApplication.getColorById(R.color.pure_white))
        } else {
            binding.back.background.setTint(Color.WHITE)
            binding.share.background.setTint(Color.WHITE)
            binding.more.background.setTint(Color.WHITE)
            updateTitleBackground(true)
        }
    }

    private fun initShareUtil() {
        shareUtil = ChatInputHelper(requireActivity())
    }

    /**
     * Read on every access from the view model's current userIdFlow value, so every comparison in
     * this class follows that flow and no copy is kept here.
     */
    internal val personalUid: Int
        get() = viewModel.userIdFlow.value

    /** 监听用户信息更新（独立页面不监听） */
    private fun addUserInfoListener() {
        // Only embedded pages listen for user updates. The listener is added from initData,
        // onVisibleChanged, onResume and event 10670.
        if (viewModel.isStandalone().not())
            UserManager.getInstance().addUserInfoListener { info -> onUserInfoUpdated(info) }
    }

    /** 加载头像缩略图，供微信分享使用 */
    private fun loadAvatar() {
        // The avatar is loaded at 72x72 into the memory cache only. A failure or cancel falls back
        // to the launcher icon, so shareBitmap gets a value after any outcome.
        val options = ImageOptions.Builder()
            .url(userInfo!!.headImg ?: "")
            .memoryCache(true)
            .diskCache(false)
            .override(72, 72)
            .build()
        ImageLoader.getInstance().load(options, object : ImageLoadListener.Adapter() {
            override fun onLoadComplete(loadedImage: Bitmap, strUrl: String?) {
                shareBitmap = loadedImage
            }

            override fun onLoadFailed(strUrl: String?) {
                shareBitmap = BitmapFactory.decodeResource(
                    HSingApplication.getInstance().resources,
                    R.drawable.ic_launcher
                )
            }

            override fun onLoadCancelled(strUrl: String?) {
                shareBitmap = BitmapFactory.decodeResource(
                    HSingApplication.getInstance().resources,
                    R.drawable.ic_launcher
                )
            }
        })
    }

    /**
     * Returns true to tell the root container that the back press was consumed by closing guides.
     */
    private fun onBackIntercepted(): Boolean {
        // 有引导图时先关闭引导图
        if (guideViews.isNotEmpty()) {
            removeGuideViews()
            return true
        }
        return false
    }

    /** 绑定CP信息到卡片并设置点击跳转 */
    private fun bindCpInfo() {
        // Requires cpInfo, read with !!, and is called only after refreshCpCard has just set it.
        // The click listener reads cpInfo again when tapped, so it opens the couple page with the
        // latest value.
        val holder = cpLevelHolder ?: return
        holder.setLeftAvatar(cpInfo!!.baseInfo.left_avatar, false)
        holder.setRightAvatar(cpInfo!!.baseInfo.right_avatar, false)
        holder.setInfoText(cpInfo!!.baseInfo.houseBaseInfoString)
        holder.setSvga(cpInfo!!.baseInfo.house.info_svga, true)
        holder.setBackground(cpInfo!!.baseInfo.house.info_bg)
        holder.getRootView().setOnClickListener { view ->
            val intent = Intent(view.context, CoupleActivity::class.java).apply {
                putExtra("page_typed", 2)
                putExtra("page_data", cpInfo)
                putExtra("cp_id", cpInfo!!.baseInfo.cp_id)
            }
            ActivityLauncher.start(view.context, intent)
            Analytics.trackViewClick(view, "我的-点击CP情侣卡片")
            // reportEvent sends this only on the own embedded page.
            reportEvent("click_selfPagesSubjuct_CP", null)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 刷新本人 CP 情侣卡：根据 isSelfHasCP 决定卡片显隐并绑定数据。
     * 仅本人页可刷新。
     */
    private fun refreshCpCard() {
        // Only the own page shows its CP card. The holder is created on demand, but no request is
        // made until loadCpInfo has created cpViewModel.
        if (!isOwnPage()) return
        if (cpLevelHolder == null) cpLevelHolder = CpLevelHolder(binding.llCpLevel)
        val vm = cpViewModel ?: return
        vm.requestSelfCpInfo(object : CpCallback<CPInfo> {
            override fun onResult(result: CPInfo?) {
                // isAdded guards against responses that arrive after the fragment is removed. A
                // response without a CP hides the card and clears cpInfo.
                if (!isAdded || cpLevelHolder == null || result == null) return
                if (result.isSelfHasCP) {
                    cpLevelHolder!!.setCardVisibility(View.VISIBLE)
                    cpInfo = result
                    bindCpInfo()
                } else {
                    cpInfo = null
                    cpLevelHolder!!.setCardVisibility(View.GONE)
                }
            }
        })
    }

    /** 仅更新数据层，不做 UI 绑定 */
    private fun setUserInfo(userInfo: UserInfo?) {
        // A null value clears the field but leaves the view model's user as it was.
        this.userInfo = userInfo
        if (userInfo != null)
            viewModel.updateUserInfo(userInfo)
    }

    /** 打开与目标用户的私聊页 */
    private fun openPrivateChat(user: UserInfo?) {
        // Opens a chat with the given user's uid and nick, tagged as coming from the profile-page
        // chat button.
        if (user == null) return
        val intent = Intent(requireContext(), PrivateChatActivity::class.java).apply {
            putExtra("opposite_uid", user.uid)
            putExtra("opposite_nick", user.nick)
            putExtra("extra_from_where", "个人页私聊按钮")
        }
        ActivityLauncher.start(requireContext(), intent)
    }

    /** 通过路由打开链接，无法处理时提示更新 */
    internal fun openScheme(url: String) {
        // The toast shows when AppRouter.route returns false, which the method comment reads as an
        // app that is too old for the link.
        if (!AppRouter.route(url)) {
            ToastHelper.show(HSingApplication.getInstance(), ResUtils.getString(R.string.play_center_need_update))
        }
    }

    internal fun openWeb(url: String) {
        WebLauncher.open(url)
    }

    /** 更多菜单：删除访问记录 / 拉黑或取消拉黑 / 举报 / 分享主页 */
    private fun showMoreMenu() {
        // The menu is built once. Its item ids are 0 delete visit, 1 block/unblock, 2 report, 3
        // share and 4 cancel, and the cancel id has no branch. Only the item at index 1 is swapped
        // on each show, to match blackStatus.
        if (moreMenuDialog == null) {
            val list: MutableList<MenuDialogs.MenuItem?> = ArrayList()
            list.add(
                MenuDialogs.MenuItem(
                    ResourceProvider.getInstance()
                        .getString(R.string.delete_this_time_visit), false, 0, 0, null,
                    R.drawable.list_item_icon_vip
                )
            )
            addBlackItem = MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.add_black), false, 0, 1)
            removeBlackItem = MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.remove_black), false, 0, 1)
            list.add(addBlackItem)
            list.add(
                MenuDialogs.MenuItem(
                    ResourceProvider.getInstance()
                        .getString(R.string.report_complain_user), false, 0, 2
                )
            )
            list.add(MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.share_us), false, 0, 3))
            list.add(
                MenuDialogs.MenuItem(
                    ResourceProvider.getInstance().getString(R.string.cancel), false, -1, 4
                )
            )
            moreMenuDialog = MenuDialogs.create(requireActivity(), list) { parent, itemView, position, id ->
                moreMenuDialog?.dismiss()
                when (id.toInt()) {
                    0 -> {
                        // Deleting the visit record is open only to a VIP logged-in user; everyone
                        // else gets the VIP prompt. Both paths report is_vip.
                        if (UserManager.getInstance().getSelf().isVip) {
                            viewModel.deleteVisitedLog(personalUid)
                            Analytics.track("delete_visit_history", hashMapOf<String, Any>("is_vip" to 1))
                        } else {
                            showVipDialog()
                            Analytics.track("delete_visit_history", hashMapOf<String, Any>("is_vip" to 0))
                        }
                    }

                    // Blocking asks for confirmation, unblocking happens at once. blackStatus
                    // itself changes only in initData and events 408, 3301 and 3302, never in this
                    // click.
                    1 -> {
                        if (blackStatus == 1) showAddBlackDialog()
                        else RoomManager.getInstance()
                            .removeBlack(personalUid)
                    }

                    // The report page gets the page uid and report_from_page 2.
                    2 -> {
                        val intent = Intent(requireContext(), BaseWebViewActivity::class.java).apply {
                            putExtra("actionbar_title", ResourceProvider.getInstance().getString(R.string.report_complain))
                            putExtra("base_webview_url", ApiConfig.REPORT_URL)
                            putExtra(
                                "extra_uid",
                                personalUid
                            )
                            putExtra("report_from_page", 2)
                        }
                        ActivityLauncher.start(requireContext(), intent)
                    }

                    3 -> {
                        showShareDialog()
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, itemView, position)
            }
        }
        // 根据拉黑状态动态调整菜单项
        val items: MutableList<MenuDialogs.MenuItem?> = MenuDialogs.getItems(moreMenuDialog)
        // Example: with blackStatus 2, index 1 (the block entry after "delete visit") is replaced
        // by removeBlackItem before the menu shows.
        if (blackStatus == 1) {
            items.removeAt(1)
            items.add(1, addBlackItem)
        } else {
            items.removeAt(1)
            items.add(1, removeBlackItem)
        }
        MenuDialogs.setItems(items, moreMenuDialog)
        moreMenuDialog!!.show()
    }

    /** 拉黑用户确认弹窗 */
    private fun showAddBlackDialog() {
        // Built once and reused. Confirming only asks RoomManager to block; the state and toast
        // follow from event 3301.
        if (addBlackDialog == null) {
            addBlackDialog = ConfirmDialog(requireActivity()).apply {
                setTitle(ResourceProvider.getInstance().getString(R.string.confirm_add_black))
                setMessage(ResourceProvider.getInstance().getString(R.string.add_black_tip))
                setPositiveButton(ResourceProvider.getInstance().getString(R.string.ok)) { _, _ ->
                    RoomManager.getInstance().addBlack(personalUid)
                }
                setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
            }
        }
        addBlackDialog!!.show()
    }

    /** 提示开通 VIP 的弹窗（删除访问记录功能为 VIP 专属） */
    private fun showVipDialog() {
        // Built once. The positive button appends "&toPay=1" to VIP_URL, so the base URL must
        // already carry a query string, and it opens the page from the application context.
        if (vipDialog == null) {
            vipDialog = ConfirmDialog(requireActivity()).apply {
                setMessageGravity(Gravity.CENTER)
                setMessage(ResourceProvider.getInstance().getString(R.string.open_vip_delete_this_time_visit_tip))
                setPositiveButton(ResourceProvider.getInstance().getString(R.string.btn_open_vip)) { _, _ ->
                    val url = ApiConfig.VIP_URL + "&toPay=1"
                    Intent(HSingApplication.getInstance(), BaseWebViewActivity::class.java).apply {
                        putExtra("base_webview_url", url)
                        putExtra("extra_full_web_toolbar", true)
                    }.also {
                        ActivityLauncher.start(HSingApplication.getInstance(), it)
                    }
                    Analytics.track("pdelete_visit_history_subscribe", null)
                }
                setNegativeButton(ResourceProvider.getInstance().getString(R.string.got_it)) { dialog, _ -> dialog.cancel() }
            }
        }
        vipDialog!!.show()
    }

    /** 展示分享二级菜单弹窗 */
    private fun showShareDialog() {
        // The share event is reported on every call, even when the cached popup is reused; the
        // popup is anchored at the bottom centre of this fragment's root view.
        Analytics.track("click_selfPage_shareSelfPage", null)
        if (shareDialog == null) {
            shareDialog = SharePopupWindow(
                requireActivity(),
                this, ResourceProvider.getInstance().getString(R.string.share_to_tip),
                false, 0, 11
            )
        }
        shareDialog!!.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /** Closes the page, handing the shown user back to the page that opened it. */
    fun closeWithUserInfo(info: UserInfo?) {
        // The result is set before finish so the opener receives the user in onActivityResult.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("userInfo", info))
        requireActivity().finish()
    }

    /**
     * Ids are compared with the binding's own views; back closes the whole activity.
     */
    fun onToolbarClick(id: Int) {
        when (id) {
            binding.back.id -> requireActivity().finish()
            binding.share.id -> {
                UserSpaceTracker.onShareClick()
                showShareDialog()
            }
            binding.more.id -> {
                UserSpaceTracker.onMoreClick()
                showMoreMenu()
            }
        }
    }

    /** 封禁用户：隐藏资料与列表，只展示封禁提示 */
    private fun applyBannedLayout() {
        // Runs only for banned users. It leaves the event bus early, so no more events reach this
        // page, swaps the avatar for the ban image and hides every section except the ban text.
        if (userInfo?.isBanned != true) return
        hideShareAndMore()
        EventBus.getInstance().unregister(this)
        binding.avatar.setPendant(null)
        binding.avatar.setAvatarResource(R.drawable.avatar_ban)
        binding.nickLayout.visibility = View.GONE
        binding.activityUserSpaceTabLayout.visibility = View.GONE
        binding.composeViewConnectBar.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        binding.tvBan.visibility = View.VISIBLE
        binding.ivGender.visibility = View.GONE
    }

    /**
     * Every share callback reports through this one event, with the channel code as the only
     * property.
     */
    fun trackShareChannel(shareChannel: String) {
        val map = HashMap<String, Any>()
        map["share_channel"] = shareChannel
        Analytics.track("click_selfPage_shareSelfPage_share", map)
    }

    private fun collectFlows(scope: CoroutineScope) {
        // distinctUntilChanged means equal user values emitted again do not rebind the header;
        // only a changed user goes through applyUserInfo.
        scope.launch {
            viewModel.uiStateFlow.map { it.userInfo }.distinctUntilChanged().collect { info ->
                applyUserInfo(info)
            }
        }

        scope.launch {
            // Restyles the title bar whenever ktvUserStatus changes.
            viewModel.uiStateFlow.map { it.ktvUserStatus }.distinctUntilChanged().collect {
                updateTitleBarStyle()
            }
        }
    }

    /** 本人页且非独立页面时才上报 */
    private fun reportEvent(eventId: String, extras: HashMap<String, Any>?) {
        // Analytics are sent only on the own page when it is embedded.
        if (isOwnPage()) {
            if (!viewModel.isStandalone())
                Analytics.track(eventId, extras)
        }
    }

    /** 成长中心红点未读时显示；已读则取 K 歌红点状态 */
    private fun shouldShowKaraRedPoint(): Boolean {
        // When grow_up_center_red_point is false the result is true; when it is true, the result
        // is kara_open_red_point. Example: (true, false) gives false.
        return if (PreferenceHelper.getInstance()
                .getBoolean("grow_up_center_red_point", false)
        ) {
            PreferenceHelper.getInstance()
                .getBoolean("kara_open_red_point", false)
        } else true
    }

    /** 由封面数据构造 Photo 列表 */
    internal fun buildPhotoList(): ArrayList<Photo> {
        // Copies a snapshot of the current cover list into Photo objects, taking the id and the
        // cover path; later cover changes do not affect the returned list.
        val photoList = ArrayList<Photo>()
        for (cover in viewModel.uiStateFlow.value.coverList) {
            val photo = Photo().apply {
                id = cover.id
                path = cover.cover
            }
            photoList.add(photo)
        }
        return photoList
    }

    /**
     * Keeps the tab strip aligned after swipes. Click events are reported for positions 3
     * (achievements) and 4 (album).
     */
    override fun onPageSelected(position: Int) {
        binding.activityUserSpaceTabLayout.setCurrentItem(position)
        if (position == 3) {
            val map = HashMap<String, String>()
            map["click_content"] = "个人主页-点击成就"
            Analytics.trackClick(map)
        } else if (position == 4) {
            val map = HashMap<String, String>()
            map["click_content"] = "个人主页-点击相簿"
            Analytics.trackClick(map)
        }
        // The accompany tab is recognised by its type, not its index, because event 10670 appends
        // it after the original five.
        if (pagerFragments[position] is CustomAccompanyFragment) {
            if (personalUid == HSingApplication.getInstance().uid) {
                Analytics.trackEvent("homepageSubjectAcmusicTab_click")
            } else {
                Analytics.trackEvent("homepageObjectAcmusicTab_click")
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Resume work runs only for an embedded page whose visible hint is set. The red-point
        // state is posted as event 6311 on every resume.
        if (!isStandalone() && userVisibleHint) {
            markVisited()
            updateTitleBarStyle()
            refreshData()
            addUserInfoListener()
        }
        val karaEvent = EventBus.EventMessage(6311)
        karaEvent.param = shouldShowKaraRedPoint()
        EventBus.getInstance().post(karaEvent)
    }

    /**
     * Each ComposeView is disposed with its view tree's lifecycle and reads uiStateFlow through
     * collectAsState, so every section recomposes on each state emission. The header state is
     * derived from the same flow.
     */
    private fun bindComposeViews(binding: FragmentUserSpaceBinding) {
        binding.toolbar.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        // One strategy object serves all six ComposeViews; it ties disposal to the view tree, not
        // to the fragment.
        val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed

        binding.composeViewToolBarHead.setViewCompositionStrategy(strategy)
        binding.composeViewToolBarHead.setContent {
            val uiState = viewModel.uiStateFlow.collectAsState()
            val headState = remember { derivedStateOf(LiveStatusSupplier(uiState)) }
            AppTheme {
                UserSpaceContent(headState, this@UserSpaceFragment)()
            }
        }

        binding.composeViewUserInfo.setViewCompositionStrategy(strategy)
        binding.composeViewUserInfo.setContent {
            val uiState = viewModel.uiStateFlow.collectAsState()
            AppTheme {
                SettingsSectionContent(uiState, this@UserSpaceFragment, binding)()
            }
        }

        val coverView = binding.composeViewCover
        coverView.setViewCompositionStrategy(strategy)
        coverView.setContent {
            val uiState = viewModel.uiStateFlow.collectAsState()
            val covers = uiState.value.coverList
            val avatar = uiState.value.headUrl
            // The PersonalCoverState is rebuilt only when the covers or the avatar change.
            val coverState = remember(covers, avatar) {
                PersonalCoverState(covers = covers, avatar = avatar)
            }
            AppTheme {
                CoverPickerContent(coverState, this@UserSpaceFragment, coverView)()
            }
        }

        binding.composeViewHeader.setViewCompositionStrategy(strategy)
        binding.composeViewHeader.setContent {
            val uiState = viewModel.uiStateFlow.collectAsState()
            AppTheme {
                HeaderContent(uiState, this@UserSpaceFragment)()
            }
        }

        binding.composeViewConnectBar.setViewCompositionStrategy(strategy)
        binding.composeViewConnectBar.setContent {
            val uiState = viewModel.uiStateFlow.collectAsState()
            AppTheme {
                Column {
                    // Chat opens a private chat with the user the bar was given, and the status
                    // tap goes to handleKtvOrLiveStatus.
                    ConnectBarContent(
                        uiState.value,
                        onChat = { openPrivateChat(it) },
                        onStatusClick = { handleKtvOrLiveStatus(it) }
                    )
                    FooterContent(uiState, this@UserSpaceFragment)()
                }
            }
        }

        binding.composeViewInfo.setViewCompositionStrategy(strategy)
        binding.composeViewInfo.setContent {
            val uiState = viewModel.uiStateFlow.collectAsState()
            AppTheme {
                RecentPlayListPage(
                    GameListProvider(uiState)(),
                    GameClickHandler(this@UserSpaceFragment),
                    GameMoreAction
                )
            }
        }
    }

    /** 对方在 KTV 房间时进入房间，在直播时进入直播间 */
    internal fun handleKtvOrLiveStatus(backgroundClick: Boolean) {
        // Ignored on the own page. KTV takes priority over live. backgroundClick chooses which
        // tracker event fires. KTV entry is posted as event 6601 with room id 0 and an empty name
        // when roomInfo is missing, and live entry goes through LiveRoomEntry.
        if (isOwnPage()) return
        val ktvStatus = viewModel.uiStateFlow.value.ktvUserStatus
        if (ktvStatus.isInKtvRoom()) {
            if (backgroundClick) {
                UserSpaceTracker.onStatusClick(false)
            } else {
                UserSpaceTracker.onKtvClick()
            }
            val bundle = Bundle().apply {
                putInt("extra_kroom_id", ktvStatus.roomInfo?.rid ?: 0)
                putString("extra_kroom_name", ktvStatus.roomInfo?.roomName ?: "")
                putInt("extra_kroom_from", 6)
            }
            val ktvEvent = EventBus.EventMessage(6601)
            ktvEvent.extra = bundle
            EventBus.getInstance().post(ktvEvent)
        } else if (viewModel.uiStateFlow.value.liveUserStatus.isLiving()) {
            if (backgroundClick) UserSpaceTracker.onStatusClick(true) else UserSpaceTracker.onLiveClick()
            LiveRoomEntry.getInstance().enterRoom(userInfo, personalUid, 3, null)
        }
    }

    companion object
}
