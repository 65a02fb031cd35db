/*
 * Hosts a live room screen for both the broadcaster and the audience: it reads the launch
 * arguments, inflates the room content, fetches the room status, sets up rtmp or rtc media and
 * then creates or joins the live through LiveRoomJNI. Control reaches it along three paths:
 * integer commands from liveViewModel's room command LiveData, integer-coded EventBus messages
 * handled in onEvent, and room client callbacks delivered to the controllers registered in
 * joinRoom. Most view models come from a shared store, so flags such as broadcasting, livingUid,
 * link and PK state are read here but can also be changed elsewhere. Call order matters: onCreate
 * registers for events, onCreateView creates the root binding, onActivityCreated applies arguments
 * and then attaches observers, and onDestroy undoes the listener and event registrations.
 */
package com.quavovo.hsing.room.live

import app.util.DeviceInfo
import JNI.pack.LiveRoomJNI
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import base.UiEvent
import com.google.gson.Gson
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.fragment.BossCloseEvent
import com.quavovo.hsing.fragment.BossGiftEvent
import com.quavovo.hsing.fragment.BossHarmEvent
import com.quavovo.hsing.fragment.BossInfoUpdateEvent
import com.quavovo.hsing.fragment.BossNoticeEvent
import com.quavovo.hsing.fragment.BossResultEvent
import com.quavovo.hsing.fragment.BossRewardEvent
import com.quavovo.hsing.fragment.HideWorldBossBattleEvent
import com.quavovo.hsing.fragment.LiveRoomBossViewModel
import com.quavovo.hsing.fragment.ShowWorldBossBattleEvent
import com.quavovo.hsing.function.worldboss.ui.BossResultDialog
import com.quavovo.hsing.function.worldboss.ui.BossRewardDialog
import com.quavovo.hsing.function.worldboss.ui.WorldBossBattleFragment
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.TaskBean
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.model.WorldBossInfoBean
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel
import com.quavovo.hsing.room.live.bean.LiveEndInfo
import com.quavovo.hsing.room.live.bean.MiniInfo
import com.quavovo.hsing.room.live.controller.LiveController
import com.quavovo.hsing.room.live.controller.LiveController2
import com.quavovo.hsing.room.live.controller.LiveController3
import com.quavovo.hsing.room.live.controller.LiveCreateController
import com.quavovo.hsing.room.live.controller.LivePkController
import com.quavovo.hsing.room.live.viewmodel.LiveRoomFragmentViewModel
import com.quavovo.hsing.service.MediaServiceListener
import com.quavovo.hsing.ui.photopicker.entity.Item
import com.quavovo.hsing.views.InterceptFrameLayout
import common.ToastEvent
import app.databinding.LiveRoomBaseBinding
import databinding.LiveRoomContentBinding
import app.databinding.FragmentLiveRoomBinding
import dialog.TipPopupWindow
import app.event.EventBus
import app.event.EventBus.EventMessage
import app.event.LiveRoomListener
import ext.orDefault
import ext.showToast
import ext.GuideAnimator
import ext.str
import floating.PlayerFloatManager
import gift.GiftEvent
import giftevent.GiftExpireEvent
import giftevent.GiftTipEvent
import guide.DiversionGuideManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.entry.LiveRoomEntry
import live.entry.LiveRoomService
import audio.AudioEngine
import org.json.JSONObject
import helper.PermissionRequester
import popup.TaskDiversionPopup
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.SharedViewModelFactorySupplier
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.AppConfig
import app.util.DimenUtils
import app.util.EventTracker
import app.util.GiftPanelHolder
import util.LiveEnterTracker
import util.LiveServerResolver
import app.util.Logger
import app.util.PreferenceStore
import util.RoomVisitRecorder
import app.util.ApiConfig
import app.util.UserManager
import live.viewmodel.LiveDynamicConfigViewModel
import live.viewmodel.LiveLinkViewModel
import live.viewmodel.LiveRoomViewModel2
import live.viewmodel.LiveViewModel
import viewmodel.LivePkViewModel
import viewmodel.LiveStatusViewModel
import live.viewmodel.TaskViewModel
import java.util.Date
import java.util.HashMap

/**
 * Acts as the intercept layout's watcher for back handling and as an EventBus listener.
 * contentBinding stays null until a first joinRoom inflates contentStub, so most UI calls use safe
 * calls and simply do nothing before then.
 */
class LiveRoomFragment : Hilt_LiveRoomFragment(), InterceptFrameLayout.InterceptWatcher, EventBus.EventListener {
    /**
     * Created in onCreateView; as a lateinit it throws if read before that, so every use comes
     * from onActivityCreated or later.
     */
    private lateinit var mRootBinding: FragmentLiveRoomBinding
    private val giftGuide = LiveGiftGuide()
    private val guardHelper = LiveGuardHelper()

    fun getGiftGuide(): LiveGiftGuide = giftGuide

    fun getGuardHelper(): LiveGuardHelper = guardHelper
    /**
     * Bound from contentStub in the first joinRoom. For an audience, lifecycleScope.launch starts
     * at once on the main thread, so this is already bound when initFromArguments sets the gift
     * button hook; for a broadcaster it is still null there and the hook is skipped.
     */
    private var contentBinding: LiveRoomBaseBinding? = null
    /**
     * Built in joinRoom on a first join, or lazily by the peerCount observer; reset to null at the
     * start of any non-reconnect join so a fresh LiveController replaces the old one.
     */
    private var controller: LiveController? = null
    /**
     * Holds every controller added to the room client in joinRoom so onDestroy can remove them;
     * liveListener is not in this list and is removed on its own.
     */
    private val roomListeners = ArrayList<LiveRoomListener>()

    interface LiveRoomFragmentListener {
        fun onCancel()
        fun onConfirm()
    }

    /**
     * Compared with the current wall-clock milliseconds in isGiftButtonVisible; while it lies in
     * the future, gift button clicks are consumed. Its start value of 0 is always in the past.
     */
    private var giftExpireTime = 0L

    /**
     * The seven view models declared this way come from the store that AppViewModelStoreSupplier
     * gives, with the shared factory, rather than from this fragment; fragmentViewModel and
     * bossViewModel below are scoped to this fragment through viewModels().
     */
    private val taskViewModel: TaskViewModel by ViewModelLazy(
        TaskViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val dynamicConfigViewModel: LiveDynamicConfigViewModel by ViewModelLazy(
        LiveDynamicConfigViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val liveViewModel: LiveViewModel by ViewModelLazy(
        LiveViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val linkViewModel: LiveLinkViewModel by ViewModelLazy(
        LiveLinkViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val roomViewModel: LiveRoomViewModel2 by ViewModelLazy(
        LiveRoomViewModel2::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val roomStatusViewModel: LiveStatusViewModel by ViewModelLazy(
        LiveStatusViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val pkViewModel: LivePkViewModel by ViewModelLazy(
        LivePkViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val fragmentViewModel: LiveRoomFragmentViewModel by viewModels()
    val bossViewModel: LiveRoomBossViewModel by viewModels()
    private var listener: LiveRoomFragmentListener? = null
    /**
     * Set at the start of each joinRoom from whether contentStub is already inflated: false on the
     * first join in this view, true on every later one. setUpRtmpView receives its negation.
     */
    private var isReconnect = false
    /**
     * Receives 1 when the live-end page is added or a live is created, and 0 on detach, after
     * which it is cleared.
     */
    private var onFinishCallback: ((isFinished: Int) -> Unit)? = null
    private var diversionPopup: TaskDiversionPopup? = null
    private var tipPopupWindow: TipPopupWindow? = null

    fun getListener(): LiveRoomFragmentListener? {
        return listener
    }

    fun getViewModel() = fragmentViewModel

    fun setOnFinish(callback: (isFinished: Int) -> Unit) {
        onFinishCallback = callback
    }

    fun setListener(listener: LiveRoomFragmentListener?) {
        this.listener = listener
    }

    override fun onVisibleChanged(isVisible: Boolean) {
    }

    /**
     * Arguments are applied first, so for an audience the join has already started by the time the
     * view model observers are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initFromArguments()
        observeViewModels()
        // Reports the room entry with the current uid; the event id depends on
        // AppConfig.useEventToken().
        val map = HashMap<String, String>()
        map["uid"] = HSingApplication.getInstance().getUid().toString()
        if (AppConfig.useEventToken()) {
            Analytics.onEvent("c5wtyz", map)
        } else {
            Analytics.onEvent(HSingApplication.getResString(R.string.goto_live), map)
        }
        RoomVisitRecorder.record()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LiveDialogHelperProvider.get().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called by the intercept layout. Panels are always dismissed, but the back is reported as
     * consumed only when the chat input was showing and got hidden.
     */
    override fun interceptBack(): Boolean {
        controller?.dismissPanels()
        return contentBinding?.chatInputView?.hideIfShowing() == true
    }

    /**
     * Returns true when back is handled here. Checks run in order: the chat input first, then a
     * broadcaster always gets the exit dialog, then an audience member who has joined on a first
     * entry gets the leave dialog. Anyone else leaves the room at once and false lets the host go
     * on with its own back handling.
     */
    fun onBackPressed(): Boolean {
        if (contentBinding?.chatInputView?.handleBack() == true) {
            return true
        }
        if (liveViewModel.broadcasting) {
            onBackExitDialog()
            return true
        }
        if (liveViewModel.isNotBroadcasting() && liveViewModel.joined && liveViewModel.isFirstEnter()) {
            showLeaveDialog()
            return true
        }
        liveViewModel.exitRoom()
        return false
    }

    /**
     * Registered with the room client on the first join and removed in onDestroy. World boss state
     * goes both to the fragment view model, inside a coroutine, and to the boss view model, which
     * also gets 1 when in a link and 0 otherwise.
     */
    private val liveListener = object : LiveRoomListener {
        override fun onWorldBossStateChanged(state: Int, data: JSONObject?, users: List<LRoomUserInfo>?) {
            lifecycleScope.launch {
                fragmentViewModel.onWorldBossStateChanged(state)
            }
            bossViewModel.onWorldBossStateChanged(state, if (liveViewModel.isInLink()) 1 else 0)
        }
    }

    /**
     * Overrides nothing; added to the media service in onStartVisible and removed in onDestroy.
     */
    private val mediaListener = object : MediaServiceListener {}

    /**
     * Every observer here except the forever one uses viewLifecycleOwner, so it stops when the
     * view is destroyed.
     */
    private fun observeViewModels() {
        taskViewModel.getActivityPendant()
            .observe(viewLifecycleOwner) { data ->
                contentBinding?.slotMachinePendant?.bind(data)
            }
        liveViewModel.quickSpeeches
            .observe(viewLifecycleOwner) { data ->
                contentBinding?.chatInputView?.setQuickSpeeches(data)
            }
        // Command values map as follows: 1 joins (also used for a reconnect), 6 asks before
        // leaving, 7 shows the exit dialog, 8 minimizes, 9 syncs the video main uid, and 12 tears
        // down the audience side when the live ends. Values 3, 10 and 11 are handled by the
        // forever observer below; any other value is ignored.
        liveViewModel.getRoomCommand()
            .observe(viewLifecycleOwner) { arg ->
                when (arg) {
                    1 -> joinRoom()
                    6 -> showLeaveDialog()
                    7 -> onBackExitDialog()
                    8 -> minimizeLive()
                    9 -> syncAudioRoomId()
                    12 -> {
                        EventBus.getDefault().post(EventMessage(10663))
                        LiveRoomService.instance.quickGiftHandler?.release()
                        dynamicConfigViewModel.reset()
                        // The anchor info stored in the view model is preferred; this cached
                        // lookup is only the fallback and may also be null, in which case the
                        // live-end info is built from null.
                        val info = UserManager.getInstance().getUserInfo(liveViewModel.livingUid, null, null)
                        showAudienceLiveEnd(liveViewModel.userInfo ?: info)
                        EventBus.getDefault().post(EventMessage(-21))
                        val message = EventMessage(-24)
                        message.value = true
                        EventBus.getDefault().post(message)
                        AudioEngine.getInstance().leaveChannel()
                    }
                }
            }
        // Not tied to any lifecycle, so it keeps running after the view is gone until a 3, 10 or
        // 11 arrives, and then removes itself. 3 and 10 also finish the activity; 11 only removes
        // the observer.
        liveViewModel.getRoomCommand().observeForever(object : Observer<Int?> {
            override fun onChanged(it: Int?) {
                if (it == 3 || it == 10 || it == 11) {
                    if (it != 11) {
                        activity?.finish()
                    }
                    liveViewModel.getRoomCommand().removeObserver(this)
                }
            }
        })
        linkViewModel.peerCount
            .observe(viewLifecycleOwner) {
                // This reacts only to the value 2, and only for an audience in a video live. The
                // controller is created lazily here if it is still null, so the non-null assertion
                // below holds.
                if (it == 2 && liveViewModel.isNotBroadcasting() && roomStatusViewModel.isVideoLive()) {
                    if (controller == null) {
                        controller = LiveController(this, mRootBinding, onFinishCallback)
                    }
                    // The canvas comes from the controller ensured just above. setUpRtmpView gets
                    // true only while isReconnect is false, that is on the first join.
                    AudioEngine.getInstance().setupRemoteVideo(controller?.getVideoCanvas()!!)
                    mRootBinding.interceptLayout.setUpRtmpView(!isReconnect)
                    Logger.d(
                        "videoImpl",
                        "rtmp full screen curLinkMaxNum media_channel_url:" + roomStatusViewModel.getRoomStatus()?.media_channel_url +
                            " resolution width:" + DimenUtils.getScreenWidth() + " resolution height:" + DimenUtils.getScreenHeight()
                    )
                }
            }
    }

    /**
     * Hides the world boss container; every path that closes the battle page calls this.
     */
    private fun hideLoadingView() {
        contentBinding?.worldBossContainer?.visibility = View.GONE
    }

    /** Swiping away from a linked room asks first; the listener hears the answer. */
    fun refreshState() {
        showChangeLinkDialog()
    }

    /**
     * The callback's flag is true for confirm and false for cancel; with no listener set, either
     * answer is dropped.
     */
    fun showChangeLinkDialog() {
        LiveDialogHelperProvider.get().showConfirm(
            str(R.string.live_link_change_tips),
            str(R.string.confirm),
            true, str(R.string.cancel)
        ) {
            if (it) {
                listener?.onConfirm()
            } else {
                listener?.onCancel()
            }
        }
    }

    /**
     * Does nothing once the activity is null or finishing. If the live-end page is already shown,
     * the exit dialog path runs instead. The tip popup is created once and reused, shown over the
     * whole content view with clipping off, and then the live_leave H5 dialog is opened.
     */
    private fun showLeaveDialog() {
        if (isActivityGone()) return
        if (childFragmentManager.findFragmentByTag("AudienceLiveEndFragment") != null) {
            onBackExitDialog()
            return
        }
        if (tipPopupWindow == null) {
            tipPopupWindow = TipPopupWindow(requireActivity())
        }
        tipPopupWindow?.isClippingEnabled = false
        tipPopupWindow?.showAtLocation(
            requireActivity().findViewById<View>(android.R.id.content),
            Gravity.NO_GRAVITY,
            -1,
            -1
        )
        H5DialogViewModel.show(
            this,
            requireActivity() as AppCompatActivity,
            "live_leave",
            H5DialogViewModel.RoomType.LROOM,
            null,
            null
        )
    }

    /**
     * Every non-null gift event first reaches the quick gift handler, if one exists. Only an
     * expire event shows the expire guide and notifies the view model, and only a tip event opens
     * the task diversion popup.
     */
    private fun handleGiftEvent(event: GiftEvent?) {
        if (event == null) return
        val giftPendantHandler = LiveRoomService.instance.quickGiftHandler
        giftPendantHandler?.onGiftEvent(event)
        if (event is GiftExpireEvent) {
            contentBinding?.let {
                it.guideGiftExpire.visibility = View.VISIBLE
                GuideAnimator.start(it.guideGiftExpire)
                fragmentViewModel.onGiftExpireGuideShown()
            }
        } else if (event is GiftTipEvent) {
            showTaskDiversion()
        }
    }

    /**
     * Routes boss UI events to views; events of other types are ignored. Opening the battle hides
     * the float view, and hiding it restores the float through updateWorldBossFloat.
     */
    private fun handleEvent(event: UiEvent?) {
        when (event) {
            is ShowWorldBossBattleEvent -> {
                showWorldBossBattle()
                contentBinding?.worldBossFloatView?.visibility = View.GONE
            }
            is HideWorldBossBattleEvent -> {
                hideLoadingView()
                updateWorldBossFloat()
            }
            is ToastEvent -> {
                showToast(requireContext(), event.message)
            }
            is BossNoticeEvent -> {
                LiveDialogHelperProvider.get().showNotice(event.notice)
            }
            is BossRewardEvent -> {
                BossRewardDialog.show(mRootBinding.root as ViewGroup, event.data, true)
            }
            is BossResultEvent -> {
                BossResultDialog.show(mRootBinding.root as ViewGroup, event.data, true)
            }
            is BossHarmEvent -> {
                // Crit and normal harm go to the same two targets and differ only in the animation
                // used.
                if (event.info.isCrit) {
                    showWorldBossCritHarm(event.info.harmTotal, event.info.giftImg)
                } else {
                    showWorldBossHarm(event.info.harmTotal, event.info.giftImg)
                }
            }
            is BossGiftEvent -> {
                showBossGiftEvent(event)
            }
            is BossInfoUpdateEvent -> {
                showWorldBossFloatContent()
            }
            is BossCloseEvent -> {
                hideLoadingView()
                contentBinding?.worldBossFloatView?.visibility = View.GONE
                contentBinding?.bossGiftQuicklyButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Shows a critical hit on up to two targets: the float view when visible, and the battle
     * fragment when added and visible; either, both or neither may get it. The fragment is looked
     * up in parentFragmentManager, where showWorldBossBattle adds it.
     */
    fun showWorldBossCritHarm(harmTotal: Int, giftUrl: String) {
        val floatView = contentBinding?.worldBossFloatView
        if (floatView != null && floatView.visibility == View.VISIBLE) {
            floatView.showCritHarm(harmTotal, giftUrl)
        }
        val fragment = parentFragmentManager.findFragmentByTag("WorldBossBattleFragment")
        if (fragment != null && fragment.isAdded && fragment.isVisible) {
            (fragment as WorldBossBattleFragment).showCritHarm(harmTotal, giftUrl)
        }
    }

    /**
     * Same routing as showWorldBossCritHarm, with the normal harm animation.
     */
    fun showWorldBossHarm(harmTotal: Int, giftUrl: String) {
        val floatView = contentBinding?.worldBossFloatView
        if (floatView != null && floatView.visibility == View.VISIBLE) {
            floatView.showHarm(harmTotal, giftUrl)
        }
        val fragment = parentFragmentManager.findFragmentByTag("WorldBossBattleFragment")
        if (fragment != null && fragment.isAdded && fragment.isVisible) {
            (fragment as WorldBossBattleFragment).showHarm(harmTotal, giftUrl)
        }
    }

    /**
     * Each click sends one unit of the event's gift to the current anchor, closes the gift panel
     * and records the click with the gift's price and id. A later event replaces both the gift and
     * the callback on the same button.
     */
    private fun showBossGiftEvent(event: BossGiftEvent) {
        contentBinding?.bossGiftQuicklyButton?.let { button ->
            button.visibility = View.VISIBLE
            button.setGift(event.bean.mImage, event.bean.mPrice)
            button.setClickCallback {
                controller?.sendGift(liveViewModel.livingUserInfo, event.bean, 1)
                controller?.hideGiftPanel()
                EventTracker.onBossGiftClick(1, event.bean.mPrice, event.bean.mId)
            }
        }
    }

    /**
     * Adds the page to childFragmentManager under the tag that showLeaveDialog checks for, then
     * reports 1 to the finish callback.
     */
    private fun showAudienceLiveEnd(roomUserInfo: UserInfo?) {
        val endFragment = AudienceLiveEndFragment()
        val bundle = Bundle()
        val endInfo = LiveEndInfo.newInstance(roomUserInfo)
        bundle.putParcelable("liveInfo", endInfo)
        endFragment.arguments = bundle
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout, endFragment, "AudienceLiveEndFragment")
            .commit()
        onFinishCallback?.invoke(1)
    }

    /**
     * Sets the video main uid to the link uid unless the viewer is in a link whose uid equals the
     * living uid. For example, with livingUid 5 and link uid 5 in a link nothing changes; with
     * link uid 7 the main uid becomes 7.
     */
    private fun syncAudioRoomId() {
        if (!liveViewModel.isInLink()
            || liveViewModel.livingUid != liveViewModel.getLinkUid()
        ) {
            AudioEngine.getInstance().getVideoManager().setMainUid(liveViewModel.getLinkUid())
        }
    }

    /**
     * Broadcaster path. The LiveCreateController is built for its effects and not kept. The status
     * fetch runs in a coroutine: with data the media SDK is set and the intercept layout stops
     * intercepting; without, an error dialog offers only exit. joinRoom is not called here; for a
     * broadcaster it runs only when room command 1 arrives.
     */
    private fun createLive() {
        LiveCreateController(this, mRootBinding)
        onFinishCallback?.invoke(1)
        lifecycleScope.launch {
            val liveRoomStatusResponse =
                roomStatusViewModel.fetchRoomStatus(liveViewModel.livingUid)
            val status = liveRoomStatusResponse.response_data
            if (status != null) {
                AudioEngine.getInstance().setMediaSdk(status.media_sdk)
                mRootBinding.interceptLayout.setIntercept(false)
            } else {
                LiveDialogHelperProvider.get().showConfirm(
                    liveRoomStatusResponse.response_status.error ?: str(R.string.error),
                    str(R.string.ok)
                ) { liveViewModel.exitRoom() }
            }
        }
    }

    /**
     * Runs on both a first join and reconnects. A first join inflates the content, builds the
     * controllers, fetches room status and sets up media; a reconnect skips all of that. Both then
     * resolve the server off the main thread and initialise LiveRoomJNI before creating or joining
     * the live.
     */
    private fun joinRoom() {
        LiveEnterTracker.onEnterStart(liveViewModel.livingUid.toString())
        lifecycleScope.launch {
            // contentStub is inflated only by an earlier join in this view, so an inflated stub
            // marks this call as a reconnect.
            isReconnect = mRootBinding.contentStub.isInflated
            // On a reconnect the controller from the first join is kept. The status check below is
            // still skipped because of the reconnect flag.
            if (!isReconnect) controller = null
            if (!isReconnect) {
                // If the placeholder stub was inflated, its view is taken out of the intercept
                // layout before the real content is added.
                if (mRootBinding.placeholderStub.isInflated) {
                    mRootBinding.interceptLayout.removeView(mRootBinding.placeholderStub.root)
                }

                // A databinding ViewStubProxy gives a non-null viewStub only before inflation; the
                // reconnect check above keeps this line to the first join.
                val stub = mRootBinding.contentStub.viewStub!!
                contentBinding = DataBindingUtil.bind<LiveRoomBaseBinding>(stub.inflate())?.apply {
                    guideGiftExpire.visibility = View.GONE
                    guideGiftExpire.setText(getString(R.string.pack_gift_expire))
                    guideGiftExpire.showBottomArrow()
                    guideGiftExpire.setTriangleMarginEnd(20)
                }

                contentBinding?.apply {
                    guideComboSurprise.setText(R.string.gift_combo_surprise)
                    guideComboSurprise.showTopArrow()
                    guideComboSurprise.setTriangleMarginEnd(DimenUtils.dp2px(10))
                }

                // This fragment becomes the layout's watcher and the chat input is registered as
                // an intercept view, which ties the layout to interceptBack.
                mRootBinding.interceptLayout.setWatcher(this@LiveRoomFragment)
                mRootBinding.interceptLayout.addInterceptView(contentBinding!!.chatInputView)
                controller = LiveController(this@LiveRoomFragment, mRootBinding, onFinishCallback)
                // Listeners are added only on the first join. All of them are removed in
                // onDestroy.
                LiveRoomService.instance.roomClient?.apply {
                    addListener(controller!!.also { roomListeners.add(it) })
                    addListener(liveListener)
                    addListener(LivePkController(this@LiveRoomFragment, mRootBinding).also { roomListeners.add(it) })
                    addListener(LiveController2(this@LiveRoomFragment, mRootBinding).also { roomListeners.add(it) })
                    addListener(LiveController3(this@LiveRoomFragment, mRootBinding).also { roomListeners.add(it) })
                }
            }

            // controller was just built on a first join, so this block runs exactly when
            // isReconnect is false.
            if (!isReconnect && controller != null) {
                val liveRoomStatusResponse =
                    roomStatusViewModel.fetchRoomStatus(liveViewModel.livingUid)
                val status = liveRoomStatusResponse.response_data
                if (status == null) {
                    // A status code of 200008 with cached anchor info shows the live-end page;
                    // with no cached info nothing is shown. Any other code shows an error dialog
                    // that only offers exit.
                    if (liveRoomStatusResponse.response_status.code == 200008) {
                        val info = UserManager.getInstance().getUserInfo(liveViewModel.livingUid, null, null)
                        if (info != null) {
                            LiveEnterTracker.onEnterFailed(
                                liveViewModel.livingUid.toString(),
                                liveRoomStatusResponse.response_status.message
                            )
                            showAudienceLiveEnd(info)
                        }
                    } else {
                        LiveEnterTracker.onEnterFailed(
                            liveViewModel.livingUid.toString(),
                            liveRoomStatusResponse.response_status.message
                        )
                        LiveDialogHelperProvider.get().showConfirm(
                            liveRoomStatusResponse.response_status.error ?: str(R.string.error),
                            str(R.string.ok)
                        ) { liveViewModel.exitRoom() }
                    }
                    // A missing status ends the coroutine before the server lookup, so LiveRoomJNI
                    // is never initialised for this join.
                    return@launch
                }
                AudioEngine.getInstance().setMediaSdk(status.media_sdk)
                // Only an audience sets up media here; a false result means an error dialog is up
                // and joining stops.
                if (liveViewModel.isNotBroadcasting() && !setUpLiveMedia(liveRoomStatusResponse.response_status.error, status)) {
                    return@launch
                }
            }

            // Reached on every reconnect and after a first join whose status and media checks
            // passed.
            val userInfo = UserManager.getInstance().getMyInfo()
            // The lookup runs on the IO dispatcher. A null or empty result is reported to the room
            // client as code 409 with the DNS timeout text, and nothing is joined.
            val server = withContext(Dispatchers.IO) {
                LiveServerResolver.resolve()
            }
            if (server.isNullOrEmpty()) {
                LiveRoomService.instance.roomClient?.onLiveCodeReceived(
                    liveViewModel.livingUid, 409,
                    HSingApplication.getResString(R.string.time_out_dns)
                )
            } else {
                // init is followed by initUser, which also receives isReconnect, before any
                // createLive or joinLive call.
                LiveRoomJNI.init(
                    DeviceInfo.getDeviceId(HSingApplication.getInstance()), userInfo.headImg, userInfo.uid,
                    userInfo.nick, server, 899, Analytics.getInstance().channelId
                )
                LiveRoomJNI.initUser(userInfo, isReconnect)
                // elapsedRealtime ignores wall-clock changes, and this is reset on every join
                // attempt, reconnects included.
                liveViewModel.startElapsedTime = SystemClock.elapsedRealtime()
                // A broadcaster on a reconnect reports the latest status and recreates the live at
                // once; on a first join the live is created only when the controller's count
                // dialog calls back. An audience joins through joinLive on the Default dispatcher.
                if (liveViewModel.broadcasting) {
                    if (isReconnect) {
                        Logger.d("reportLatestLiveRoomStatus", "isReconnect")
                        roomStatusViewModel.reportLatestStatus()
                        LiveRoomJNI.createLive(
                            userInfo.uid, liveViewModel.getLiveTitle(), liveViewModel.getLiveCover(),
                            liveViewModel.liveType(), liveViewModel.getLiveTag()
                        )
                    } else {
                        controller?.showRcCountDialog {
                            LiveRoomJNI.createLive(
                                userInfo.uid, liveViewModel.getLiveTitle(), liveViewModel.getLiveCover(),
                                liveViewModel.liveType(), liveViewModel.getLiveTag()
                            )
                        }
                    }
                } else {
                    withContext(Dispatchers.Default) {
                        LiveRoomJNI.joinLive(liveViewModel.livingUid)
                    }
                }
            }
        }
    }

    /**
     * Sets up rtmp or rtc playback for an audience; returns false when an error dialog was shown
     * and joining must stop.
     */
    private fun setUpLiveMedia(error: String?, status: com.quavovo.hsing.room.live.bean.LiveRoomStatus): Boolean {
        if (!roomStatusViewModel.isRtcMode()) {
            val channelUrl = status.media_channel_url
            // In non-rtc mode a null URL or any non-empty URL enters the rtmp check, while an
            // empty URL skips to the rtc join below. Inside, rtmp needs media_channel_enable,
            // channel rtmp and a non-empty URL, else the error dialog is shown and false returned;
            // so a null URL always ends in that dialog.
            if (!(channelUrl != null && channelUrl.isEmpty())) {
                if (status.media_channel_enable && status.media_channel == "rtmp") {
                    val url = status.media_channel_url
                    if (!url.isNullOrEmpty()) {
                        // In a square-mode link no full-screen rtmp view is set up here and true
                        // is returned at once.
                        if (liveViewModel.isInLink() && linkViewModel.isSquareMode()) {
                            Logger.d(
                                "videoImpl",
                                "rtmp square media_channel_url:" + status.media_channel_url +
                                    " resolution width:" + DimenUtils.getScreenWidth() +
                                    " resolution height:" + DimenUtils.getScreenHeight()
                            )
                            return true
                        }
                        AudioEngine.getInstance().setupRemoteVideo(controller?.getVideoCanvas()!!)
                        mRootBinding.interceptLayout.setUpRtmpView(!isReconnect)
                        Logger.d(
                            "videoImpl",
                            "rtmp full screen media_channel_url:" + status.media_channel_url +
                                " resolution width:" + DimenUtils.getScreenWidth() +
                                " resolution height:" + DimenUtils.getScreenHeight()
                        )
                        return true
                    }
                }
                LiveDialogHelperProvider.get().showConfirm(
                    error ?: str(R.string.error),
                    str(R.string.ok)
                ) { liveViewModel.exitRoom() }
                return false
            }
        }
        // rtc decisions: an official room joins only when conn_uid is non-zero, a non-official
        // room always joins, and an official room with conn_uid 0 leaves the channel. For example,
        // is_office true with conn_uid 0 leaves, while is_office false with conn_uid 0 joins.
        // After either join the first-enter flag is marked handled.
        if (status.is_office && status.conn_uid != 0) {
            liveViewModel.setJoinResult(
                AudioEngine.getInstance().joinChannel(
                    0, status.token, status.channelName, controller?.getVideoCanvas(), false,
                    liveViewModel.getChannelOption()
                )
            )
            if (liveViewModel.isFirstEnter()) {
                liveViewModel.setEnterHandled(true)
            }
        } else if (!status.is_office) {
            liveViewModel.setJoinResult(
                AudioEngine.getInstance().joinChannel(
                    0, status.token, status.channelName, controller?.getVideoCanvas(), false,
                    liveViewModel.getChannelOption()
                )
            )
            if (liveViewModel.isFirstEnter()) {
                liveViewModel.setEnterHandled(true)
            }
        } else if (status.is_office && status.conn_uid == 0) {
            AudioEngine.getInstance().leaveChannel()
        }
        Logger.d(
            "videoImpl",
            "rtc resolution width:" + DimenUtils.getScreenWidth() + " resolution height:" + DimenUtils.getScreenHeight()
        )
        // true is also returned after the leave branch, so joinRoom goes on to initialise
        // LiveRoomJNI even when the channel was left.
        return true
    }

    /**
     * Fills liveViewModel from the arguments, then splits: a broadcaster goes to createLive, while
     * an audience inflates the audience stub, binds it to liveViewModel and joins at once. With no
     * arguments, broadcasting defaults to true and roomId to 0.
     */
    private fun initFromArguments() {
        liveViewModel.myUid = HSingApplication.getInstance().getUid()
        liveViewModel.broadcasting = arguments?.getBoolean("extra_start_live") ?: true
        val roomUserInfo = arguments?.getSerializable("extra_anchor_info") as UserInfo?
        liveViewModel.userInfo = roomUserInfo
        liveViewModel.roomId = arguments?.getInt("extra_anchor_uid") ?: 0
        // Without anchor info in the arguments, any cached UserManager value is used, and the
        // callback sets the user info whenever a fetch succeeds.
        if (roomUserInfo == null) {
            val cachedInfo = UserManager.getInstance().getUserInfo(liveViewModel.livingUid, { success, info, _ ->
                if (success) {
                    liveViewModel.userInfo = info
                }
            }, null)
            if (cachedInfo != null) {
                liveViewModel.userInfo = cachedInfo
            }
        }
        liveViewModel.setFrom(arguments?.getInt("extra_from") ?: 0)
        liveViewModel.setRejoin(arguments?.getInt("extra_rejoin") ?: 0)
        if (liveViewModel.broadcasting) {
            createLive()
        } else {
            // On Android 12 and above the Bluetooth connect permission is requested; the result is
            // ignored, so joining goes on either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionRequester.with(requireActivity(), Manifest.permission.BLUETOOTH_CONNECT)
                    .request { _, _, _ -> }
            }
            mRootBinding.interceptLayout.setIntercept(false)
            val view = mRootBinding.audienceStub.viewStub?.inflate()
            if (view != null) {
                val binding = DataBindingUtil.bind<LiveRoomContentBinding>(view)!!
                binding.lifecycleOwner = this
                binding.setViewModel(liveViewModel)
            }
            joinRoom()
        }
        // The gift panel and quick gift handler are set up only when LiveRoomEntry does not
        // already report being in a live room.
        if (!LiveRoomEntry.getInstance().isInLiveRoom()) {
            LiveRoomService.instance.createGiftPanel()
            val giftPendantHandler = LiveRoomService.instance.quickGiftHandler
            giftPendantHandler?.attach(requireActivity())
        }
        // The hook returns isGiftButtonVisible's result; it is attached only when contentBinding
        // already exists at this point.
        contentBinding?.bottomView?.onGiftButtonClick = {
            isGiftButtonVisible()
        }
    }

    // Returns true when the gift button click is consumed: the expire guide gets hidden,
    // or the gift expire time has not passed yet.
    private fun isGiftButtonVisible(): Boolean {
        if (contentBinding?.guideGiftExpire?.visibility == View.VISIBLE) {
            contentBinding?.guideGiftExpire?.visibility = View.GONE
            contentBinding?.guideGiftExpire?.clearAnimation()
            return true
        }
        if (giftExpireTime > Date().time) {
            return true
        }
        return false
    }

    /**
     * Only an audience member gets the live_enter activity dialog; event 10644 triggers it once
     * GiftPanelHolder accepts the message.
     */
    private fun onRoomEnter() {
        if (liveViewModel.isNotBroadcasting()) {
            LiveDialogHelperProvider.get().showActivityDialog("live_enter")
        }
    }

    /**
     * Refreshes room data and adds mediaListener to the media service; onDestroy removes it.
     */
    override fun onStartVisible() {
        super.onStartVisible()
        roomViewModel.refresh()
        HSingApplication.getInstance().getMediaService()?.addPlayListener(mediaListener)
        Logger.d("生命周期", "onStartVisible LiveRoomFragment")
    }

    /**
     * Remote audio is muted on pause except in mini mode, where audio keeps playing. requestMix is
     * 2 for a video live and 1 otherwise.
     */
    override fun onPause() {
        super.onPause()
        if (!LiveRoomEntry.isMiniMode()) {
            val requestMix = if (roomStatusViewModel.isVideoLive()) 2 else 1
            AudioEngine.getInstance().setRemoteMuted(true, requestMix)
        }
    }

    /**
     * Local audio is always unmuted; remote audio only when the live is not paused, with null
     * counted as not paused. A mini activity hash other than -1 marks a return from mini mode: it
     * is cleared and PK or link, whichever applies, is asked to refresh.
     */
    override fun onResume() {
        super.onResume()
        val requestMix = if (roomStatusViewModel.isVideoLive()) 2 else 1
        AudioEngine.getInstance().setLocalMuted(false, requestMix)
        if (!orDefault(liveViewModel.isPaused(), false)) {
            AudioEngine.getInstance().setRemoteMuted(false, requestMix)
        }
        HSingApplication.getInstance().getMediaService()?.pauseForLive(true)
        PlayerFloatManager.hide()
        if (LiveRoomEntry.getMiniActivityHash() != -1) {
            LiveRoomEntry.setMiniActivityHash(-1)
            if (pkViewModel.isInPk()) {
                pkViewModel.getRefresh().postValue(true)
            } else {
                linkViewModel.getRefresh().postValue(true)
            }
        }
    }

    /**
     * Registers for exactly the codes handled in onEvent; onDestroy unregisters the whole
     * listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveRoomService.instance.initService()
        LiveDialogHelperProvider.get().attach(this)
        EventBus.getDefault().register(
            this,
            6177, 6115, 10647, 10644, 10652, 10662, 10750, 10776, 10777
        )
        Logger.d("mLinkViewModel", "mLinkViewModel fragment:" + linkViewModel)
    }

    /**
     * Inflated without attaching to the container; mRootBinding must exist before
     * onActivityCreated reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_room, container, false)
        return mRootBinding.root
    }

    /**
     * Undoes what onCreate, onStartVisible and joinRoom added. The room client is read again here,
     * so listeners are removed from whichever client is current at destroy time.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d("生命周期", "onDestroy LiveRoomFragment $this")
        val roomService = LiveRoomService.instance
        roomService.decrementInitCount()
        roomService.roomClient?.removeListener(liveListener)
        roomListeners.forEach { roomService.roomClient?.removeListener(it) }
        roomListeners.clear()
        HSingApplication.getInstance().getMediaService()?.removePlayListener(mediaListener)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reports 0 and clears the callback, so any later createLive or showAudienceLiveEnd invokes
     * nothing.
     */
    override fun onDetach() {
        super.onDetach()
        Logger.d("生命周期", "onDetach LiveRoomFragment $this")
        onFinishCallback?.invoke(0)
        onFinishCallback = null
    }

    /**
     * Handles only the codes registered in onCreate. Several branches cast obj or extra directly
     * and throw when a message carries another type.
     */
    override fun onEvent(msg: EventMessage?) {
        when (msg?.what) {
            6177 -> {
                val path = msg.extra as String
                val item = msg.obj as Item
                liveViewModel.photoSelection.value = item to path
            }
            // A positive Int gift id opens the panel with that gift preselected; any other obj
            // opens it plainly.
            6115 -> {
                val giftId = msg.obj
                if (giftId is Int && giftId > 0) {
                    LiveDialogHelperProvider.get().showGiftPanel(
                        liveViewModel.livingUserInfo, false, selectGiftId = giftId
                    )
                    return
                }
                LiveDialogHelperProvider.get().showGiftPanel(liveViewModel.livingUserInfo)
            }
            10647 -> {
                if (GiftPanelHolder.isValid(msg)) {
                    // Parsing errors are caught and logged, so a malformed message does not stop
                    // the room.
                    try {
                        val item: FriendsSongMenuGiftItem? = GiftPanelHolder.parseGiftItem(msg)
                        if (item != null) {
                            controller?.sendSongMenuGift(liveViewModel.livingUserInfo, item, 1)
                            controller?.updateSongMenu(GiftPanelHolder.parseExtra(msg))
                        }
                    } catch (e: Exception) {
                        Logger.d("liveController", e.message)
                    }
                }
            }
            10644 -> {
                if (GiftPanelHolder.isValid(msg)) {
                    onRoomEnter()
                }
            }
            // Switches to mini mode only for an audience with a web view activity on top, and only
            // when the message is not a resume or mini mode is not already on. The top activity's
            // hash, or 0, is stored for onResume to clear. requestMix 2 is then muted both ways
            // and 1 unmuted, the video and audio values also used in onPause.
            10652 -> {
                val isResuming = msg.obj as Boolean
                if ((ActivityLauncher.getTopActivity() is BaseWebViewActivity) && liveViewModel.isNotBroadcasting() &&
                    (!isResuming || !LiveRoomEntry.isMiniMode())
                ) {
                    roomStatusViewModel.getRoomStatus()?.let {
                        LiveRoomEntry.setMiniActivityHash(ActivityLauncher.getTopActivity()?.hashCode() ?: 0)
                        LiveRoomEntry.setMiniMode(true)
                        val roomInfo = LiveRoomJNI.getRoomInfo()
                        val isOfficial = roomInfo?.propers?.isOfficial == true
                        // Official rooms show the room name, others the anchor's nick, which may
                        // be null.
                        val nick =
                            if (isOfficial) LiveRoomJNI.getRoomInfo().name else {
                                liveViewModel.livingAnchor.value?.nick
                            }
                        val message = EventMessage(-20)
                        message.obj = false
                        message.extra = MiniInfo(liveViewModel.livingUid, it, nick)
                        EventBus.getDefault().post(message)

                        AudioEngine.getInstance().setLocalMuted(true, 2)
                        AudioEngine.getInstance().setRemoteMuted(true, 2)
                        AudioEngine.getInstance().setLocalMuted(false, 1)
                        AudioEngine.getInstance().setRemoteMuted(false, 1)
                    }
                }
            }
            // Skipped once detached; otherwise posts -21 and reruns onResume's unmute and refresh
            // logic directly.
            10662 -> {
                if (isDetached) return
                EventBus.getDefault().post(EventMessage(-21))
                onResume()
            }
            10750 -> {
                UserManager.getInstance().refreshMyInfo(null)
            }
            10776 -> {
                // A null obj is passed through to the controller as is.
                val tipContent = msg.obj as String?
                controller?.showTip(tipContent)
            }
            10777 -> {
                controller?.dismissPanels()
            }
        }
    }

    /**
     * The live guide has priority over the perform guide. If neither applies, a popup built
     * earlier, if any, is reused and the perform guide is marked. When cached task JSON exists,
     * only its first task fills the popup.
     */
    private fun showTaskDiversion() {
        val showLiveGuide = DiversionGuideManager.getInstance().shouldShowLiveGuide()
        activity?.let {
            if (showLiveGuide) {
                diversionPopup = TaskDiversionPopup(true, it)
            } else if (DiversionGuideManager.getInstance().shouldShowPerformGuide()) {
                diversionPopup = TaskDiversionPopup(false, it)
            }
        }

        val popup = diversionPopup
        if (popup != null && !popup.isShowing) {
            val sTaskCache = PreferenceStore.getInstance().getString("key_consumption_task_cache", "")
            if (sTaskCache.isNotEmpty()) {
                val taskInfo = Gson().fromJson(sTaskCache, TaskBean::class.java)
                val availableTask = taskInfo.taskList[0]
                popup.setTaskIcon(availableTask.icon)
                popup.setTaskText(availableTask.diversionCopyWriting)
            }
            popup.setOnDiversionClickListener {}
            popup.isOutsideTouchable = true
            popup.isTouchable = false
            popup.isFocusable = true
            popup.animationStyle = 0

            // In RTL layouts the popup sits at the bottom start, otherwise at the bottom end, 10dp
            // in from the side and 80dp up.
            if (ApiConfig.isRtl()) {
                popup.showAtLocation(view, Gravity.START or Gravity.BOTTOM, DimenUtils.dip2px(10f), DimenUtils.dip2px(80f))
            } else {
                popup.showAtLocation(view, Gravity.END or Gravity.BOTTOM, DimenUtils.dip2px(10f), DimenUtils.dip2px(80f))
            }
            if (showLiveGuide) {
                DiversionGuideManager.getInstance().markLiveGuideShown()
            } else {
                DiversionGuideManager.getInstance().markPerformGuideShown()
            }
        }
    }

    /**
     * Before the content is inflated, or for an audience not in a link, the room is left at once.
     * A broadcaster with linked users confirms with yes meaning exit. A joined broadcaster ends
     * through finishLive, one not yet joined through exitRoom. A linked audience member confirms
     * before exitRoom.
     */
    private fun onBackExitDialog() {
        if (mRootBinding.contentStub.isInflated) {
            if (liveViewModel.broadcasting) {
                if (linkViewModel.hasLinkedUser()) {
                    LiveDialogHelperProvider.get().showConfirm(
                        str(R.string.live_link_exit_tips),
                        str(R.string.confirm),
                        true, str(R.string.cancel)
                    ) {
                        if (it) {
                            if (liveViewModel.joined) {
                                LiveRoomJNI.finishLive()
                            } else {
                                liveViewModel.exitRoom()
                            }
                        }
                    }
                } else {
                    // During PK the prompt warns about losing instead of the plain close text.
                    val title = if (pkViewModel.isInPk()) {
                        str(R.string.lose_if_exit_live)
                    } else {
                        str(R.string.close_live_room_or_not)
                    }
                    // Here the positive button means continue the live, so exit runs only when the
                    // answer is false.
                    LiveDialogHelperProvider.get().showConfirm(
                        title,
                        str(R.string.continue_live_room),
                        true, str(R.string.close_live_room)
                    ) {
                        if (!it) {
                            if (liveViewModel.joined) {
                                LiveRoomJNI.finishLive()
                            } else {
                                liveViewModel.exitRoom()
                            }
                        }
                    }
                }
            } else if (linkViewModel.isSelfLinked()) {
                LiveDialogHelperProvider.get().showConfirm(
                    str(R.string.live_link_exit_tips),
                    str(R.string.confirm),
                    true, str(R.string.cancel)
                ) {
                    if (it) {
                        liveViewModel.exitRoom()
                    }
                }
            } else {
                liveViewModel.exitRoom()
            }
        } else {
            liveViewModel.exitRoom()
        }
    }

    /**
     * Without a room status there is nothing to restore, so the room is left instead. Mini mode is
     * set and the activity finished before posting -20 with obj true and the MiniInfo, unlike the
     * web view path in onEvent, which posts false and keeps the activity.
     */
    private fun minimizeLive() {
        val status = roomStatusViewModel.getRoomStatus()
        if (status != null) {
            val roomInfo = LiveRoomJNI.getRoomInfo()
            val isOfficial = roomInfo?.propers?.isOfficial == true
            val nick =
                if (isOfficial) LiveRoomJNI.getRoomInfo().name else (liveViewModel.livingAnchor.value?.nick)
            LiveRoomEntry.setMiniMode(true)
            liveViewModel.onMinimize()
            activity?.finish()
            val message = EventMessage(-20)
            message.obj = true
            message.extra = MiniInfo(liveViewModel.livingUid, status, nick)
            EventBus.getDefault().post(message)
        } else {
            liveViewModel.exitRoom()
        }
    }

    /**
     * A fresh battle fragment replaces any one under the same tag in parentFragmentManager, so
     * only one is shown. Its close callback hides the container, restores the float view and
     * records the close.
     */
    private fun showWorldBossBattle() {
        contentBinding?.worldBossContainer?.visibility = View.VISIBLE
        val fragment = WorldBossBattleFragment.newInstance()
        fragment.setOnCloseCallback {
            hideLoadingView()
            updateWorldBossFloat()
            EventTracker.onBossBattleClose(1)
        }
        if (parentFragmentManager.findFragmentByTag("WorldBossBattleFragment") == null) {
            parentFragmentManager.beginTransaction()
                .add(R.id.world_boss_fragment_container, fragment, "WorldBossBattleFragment").commit()
        } else {
            parentFragmentManager.beginTransaction()
                .replace(R.id.world_boss_fragment_container, fragment, "WorldBossBattleFragment").commit()
        }
    }

    /**
     * Always makes the float visible; content and click callback are set only when boss info
     * exists, so without info the float keeps whatever it showed before.
     */
    private fun updateWorldBossFloat() {
        contentBinding?.worldBossFloatView?.let { floatView ->
            floatView.visibility = View.VISIBLE
            val worldBossInfo: WorldBossInfoBean? = WorldBossRepositoryAccess.bossInfo()
            if (worldBossInfo != null) {
                floatView.setContent(worldBossInfo)
                floatView.setClickCallback {
                    floatView.visibility = View.GONE
                    showWorldBossBattle()
                }
            }
        }
    }

    /**
     * Same update as updateWorldBossFloat, but only for a float that is already visible, so a boss
     * info update never reopens a hidden float.
     */
    fun showWorldBossFloatContent() {
        contentBinding?.worldBossFloatView?.let { floatView ->
            if (floatView.visibility == View.VISIBLE) {
                val worldBossInfo: WorldBossInfoBean? = WorldBossRepositoryAccess.bossInfo()
                if (worldBossInfo != null) {
                    floatView.setContent(worldBossInfo)
                    floatView.setClickCallback {
                        floatView.visibility = View.GONE
                        showWorldBossBattle()
                    }
                }
            }
        }
    }

    /**
     * Reads the current value of the repository's boss info LiveData, which is null before any
     * value is set.
     */
    private object WorldBossRepositoryAccess {
        fun bossInfo(): WorldBossInfoBean? =
            lk.WorldBossRepository.getInstance().getBossInfo().value
    }

    /**
     * activity is checked first, so requireActivity is reached only when an activity exists and
     * cannot throw.
     */
    private fun isActivityGone(): Boolean {
        return activity == null || requireActivity().isFinishing
    }
}
