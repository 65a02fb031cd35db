/*
 * Drives the content layer of the live room screen. It inflates or reuses the content stub's
 * binding, then wires the views and subscribes to the room view models from init. Room engine
 * events arrive through the BaseLiveController overrides and through videoCallback. These update
 * the view models, join the RTC channel or renew its token, and show confirm dialogs when
 * something fails. Gift sending keeps its target, gift, repeat session and running totals in
 * mutable fields: sendGift and sendSongMenuGift set the target through changeGiftTarget before the
 * private sendGift builds the JNI request. Banner, pendant and message-list positions are
 * reapplied through enterVideoLayout, exitVideoLayout and updateAudioMode whenever the PK state,
 * the peer count or the audio mode changes.
 */
package com.quavovo.hsing.room.live.controller

import JNI.pack.LiveRoomJNI
import android.animation.Animator
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.function.game_pendant.ui.SlotMachinePendantView
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.LuckyBoxGiftItem
import com.quavovo.hsing.model.PackGiftItem
import com.quavovo.hsing.model.RareGiftItem
import com.quavovo.hsing.room.live.LiveRoomFragment
import com.quavovo.hsing.room.live.LiveRoomViewModel
import com.quavovo.hsing.room.live.bean.LiveEndInfo
import com.quavovo.hsing.room.live.bean.LiveMsgItem
import com.quavovo.hsing.room.live.ui.AnchorLiveEndActivity
import com.quavovo.hsing.utils.LiveCameraManager
import com.quavovo.hsing.views.HSingWebView
import com.quavovo.hsing.views.RcCountDialog
import com.quavovo.hsing.views.ToastHelper
import app.databinding.FragmentLiveRoomBinding
import app.databinding.LiveRoomBinding as LayoutLiveBinding
import effect.EffectViewModel
import app.event.EventBus
import ext.GuideAnimator
import ext.dp2px
import ext.dp2pxF
import ext.getColorCompat
import ext.getColorRes
import ext.getStringRes
import ext.getValueNotNull
import ext.gone
import ext.visible
import app.gift.GiftViewModel
import app.viewmodel.GiftSource
import image.ImageLoader
import image.ImageOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.coroutines.LiveDialogHelperProvider
import liveroom.LiveViewModelFactoryProducer
import liveroom.LiveViewModelStoreProducer
import org.json.JSONObject
import app.dialog.GiftTipPopup
import live.entry.LiveRoomEntry as LiveFloatState
import quickgift.QuickGiftManager
import rtc.RtcStates as ConnectionState
import rtc.RtcEngineManager
import screenshot.ScreenshotChecker
import app.util.Analytics
import app.util.ViewBackgroundHelper as ShapeKit
import app.util.SlideAnimUtils as AnimUtils
import app.util.Logger
import app.util.DimenUtils
import app.util.GiftPanelHolder
import app.util.GiftSwoopAnimator
import app.util.GiftTrackingHelper
import app.util.RoomManager as RoomFollowManager
import app.util.PreferenceHelper as SettingPrefs
import app.util.StringFormatter
import app.util.DateUtils as TimeFormatter
import app.util.PreferenceHelper as UserPrefs
import viewmodel.LiveAudioViewModel
import live.viewmodel.LiveLinkViewModel
import live.viewmodel.LiveMicViewModel
import live.viewmodel.LiveMsgViewModel
import viewmodel.LiveNotifyViewModel
import live.viewmodel.LiveOnlineAward as LiveOnlineAwardViewModel
import viewmodel.LivePkViewModel
import live.viewmodel.LiveRoomStateViewModel
import live.viewmodel.LiveRoomViewModel2
import viewmodel.LiveStatusViewModel as LiveRtcViewModel
import live.viewmodel.LiveSettingViewModel
import viewmodel.LiveStatusViewModel
import live.viewmodel.LiveSwoopAnimViewModel
import live.viewmodel.LiveViewModel
import live.viewmodel.SendGiftViewModel
import live.viewmodel.StampViewModel
import live.viewmodel.TaskViewModel
import live.viewmodel.WishBillViewModel
import web.BundleBuilder
import kotlin.math.sqrt

/**
 * Takes the fragment, whose lifecycle BaseLiveController follows; the root binding, which holds
 * the content stub and the loading stub; and an optional callback that receives 1 each time the
 * loading layer is removed.
 */
class LiveController(
    private val liveFragment: LiveRoomFragment,
    private val rootBinding: FragmentLiveRoomBinding,
    private var onFinishCallback: ((Int) -> Unit)?
) : BaseLiveController(liveFragment.lifecycle) {

    /**
     * The job that ticks the official-room countdown. startOfficialCountdown cancels it before
     * starting a new one, and the anchor connected and anchor finished callbacks cancel it and set
     * it to null.
     */
    private var officialJob: Job? = null
    /**
     * Holds the coroutine that restarts the countdown when an anchor connects. Each new connection
     * cancels the previous one first.
     */
    private var anchorJob: Job? = null
    /**
     * Counts user-enter events, but only while screen tips are still pending. Only the event that
     * brings it to 1 can show the tips.
     */
    private var userEnterCount = 0
    /**
     * Created on first use in showGiftTips and reused afterwards. dismissGuide dismisses it but
     * keeps the instance.
     */
    private var popupWindow: GiftTipPopup? = null

    /**
     * Together with the fields below, this is the state of the current gift run. resetGiftState
     * clears all of them except giftPriceIndex.
     */
    private var selectedUser: LRoomUserInfo? = null
    /**
     * Set on every send: the selected user's uid when giftUids is empty, otherwise 0.
     */
    private var giftUid: Int = 0
    private var giftUids: String? = null
    private var selectedGift: FriendsSongMenuGiftItem? = null
    /**
     * Wall-clock milliseconds of the last repeat-eligible send. A send within 5000 ms of it stays
     * in the same repeat session.
     */
    private var lastSendTime: Long = 0
    private var slideOutAnimation: TranslateAnimation? = null
    /**
     * The last raw pointer position seen on the share bar. It is updated on every MOVE, so the
     * swipe check measures each move step, not the whole drag.
     */
    private var downX = 0
    private var downY = 0
    /**
     * The raw position at ACTION_DOWN. On ACTION_UP it is used to tell a tap from a drag.
     */
    private var touchStartX = 0
    private var touchStartY = 0
    /**
     * The number of sends in the current repeat run. repeatData sets it to 1 and each successful
     * sendGift increments it.
     */
    private var sendCount = 0
    /**
     * Always the effective unit price (see getGiftPrice) times sendCount. sendMultiTimeGift
     * compares it with the announcement threshold.
     */
    private var giftTotalPrice = 0
    private var swoopManager: GiftSwoopAnimator? = null
    /**
     * True after initSlotWebView and cleared by the first showSlotMachine, so a URL is loaded into
     * the web view only on that first show.
     */
    private var slotFragmentAdded = false
    private var slotWebView: HSingWebView? = null

    /**
     * Each view model below is resolved lazily on first access, from the store and the factory
     * that LiveViewModelStoreProducer and LiveViewModelFactoryProducer supply.
     */
    private val liveSettingViewModel: LiveSettingViewModel by ViewModelLazy(
        LiveSettingViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val liveViewModel: LiveViewModel by ViewModelLazy(
        LiveViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val liveRoomViewModel2: LiveRoomViewModel2 by ViewModelLazy(
        LiveRoomViewModel2::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val taskViewModel: TaskViewModel by ViewModelLazy(
        TaskViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val audioViewModel: LiveAudioViewModel by ViewModelLazy(
        LiveAudioViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val pkViewModel: LivePkViewModel by ViewModelLazy(
        LivePkViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val liveStatusViewModel: LiveStatusViewModel by ViewModelLazy(
        LiveStatusViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val liveNotifyViewModel: LiveNotifyViewModel by ViewModelLazy(
        LiveNotifyViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val liveLinkViewModel: LiveLinkViewModel by ViewModelLazy(
        LiveLinkViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val liveMsgViewModel: LiveMsgViewModel by ViewModelLazy(
        LiveMsgViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val liveRtcViewModel: LiveRtcViewModel by ViewModelLazy(
        LiveRtcViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val onlineAwardViewModel: LiveOnlineAwardViewModel by ViewModelLazy(
        LiveOnlineAwardViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val giftViewModel: GiftViewModel by ViewModelLazy(
        GiftViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val stateViewModel: LiveRoomStateViewModel by ViewModelLazy(
        LiveRoomStateViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val sendGiftViewModel: SendGiftViewModel by ViewModelLazy(
        SendGiftViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val micViewModel: LiveMicViewModel by ViewModelLazy(
        LiveMicViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val wishBillViewModel: WishBillViewModel by ViewModelLazy(
        WishBillViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val effectViewModel: EffectViewModel by ViewModelLazy(
        EffectViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val roomViewModel: LiveRoomViewModel by ViewModelLazy(
        LiveRoomViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val stampViewModel: StampViewModel by ViewModelLazy(
        StampViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )
    private val swoopAnimViewModel: LiveSwoopAnimViewModel by ViewModelLazy(
        LiveSwoopAnimViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )

    /**
     * Passed to LiveRoomJNI.sendGift as the price index. Repeat mode restarts only when it is 1,
     * and the rare-gift event sends 1 in place of 0.
     */
    private var giftPriceIndex = 1
    /**
     * "1" for sends outside a repeat run. Otherwise it is the start of the run in epoch seconds,
     * as a string.
     */
    private var repeatSession = "1"
    /**
     * Records that stickView was visible when the keyboard opened, so it can be shown again when
     * the keyboard closes.
     */
    private var tipVisibility = View.GONE
    /**
     * Both values are copied from easyGiftParams on each send, so they outlast the call. The
     * repeat-send button checks easyGiftGiving == "1" to keep sending easy gifts.
     */
    private var easyGiftFrom = ""
    private var easyGiftGiving = "0"

    /**
     * The stub is inflated the first time only; later controllers reuse the binding it already
     * holds. The !! assertions throw if inflate returns null or if binding fails.
     */
    private val binding: LayoutLiveBinding = if (!rootBinding.contentStub.isInflated) {
        val view = rootBinding.contentStub.viewStub?.inflate()
        DataBindingUtil.bind<LayoutLiveBinding>(view!!)!!
    } else {
        rootBinding.contentStub.binding as LayoutLiveBinding
    }

    /**
     * Property initializers and init blocks run in source order. Every property declared below
     * this block, such as hideGuideRunnable, layoutMode, videoCallback and easyGiftParams, is
     * still null or 0 while initViews and bindLiveObservers run. This matters for any observer
     * that fires synchronously.
     */
    init {
        initViews()
        bindLiveObservers()
    }

    /**
     * Posted with a 5 s delay in showGiftTips. It is removed when the guide is closed earlier, so
     * onGuideHidden is not reported twice.
     */
    private val hideGuideRunnable = Runnable {
        binding.guidePopView.clearAnimation()
        binding.guidePopView.visibility = View.GONE
        liveFragment.getGiftGuide().onGuideHidden()
    }

    // 1: banner at the top, 2: banner at the bottom
    private var layoutMode = 1

    /**
     * Passed to RtcEngineManager.joinChannel from onEnterRoomSuccess and onDynamicKey. Its methods
     * keep the stream-ready flag, the remote uid list and the camera state in step with the RTC
     * engine.
     */
    val videoCallback: RtcEngineManager.Callback = object : RtcEngineManager.Callback {
        // Any joined user hides the mask and marks the stream ready. The uid is recorded only
        // while the channel is joined and not in link mic, and never twice.
        override fun onUserJoined(uid: Long) {
            super.onUserJoined(uid)
            binding.lyMask.gone()
            liveViewModel.setStreamReady(true)
            if (liveViewModel.isChannelJoined() && !liveViewModel.isLinkMic()
                && !liveViewModel.remoteUids.contains(uid)
            ) {
                liveViewModel.remoteUids.add(uid)
            }
        }

        override fun onConnectionStateChanged(state: ConnectionState) {
            roomViewModel.updateRtcStates(state)
        }

        // Only the frame whose uid equals roomId counts. It marks the first frame as rendered and
        // removes the loading layer at once.
        override fun onFirstRemoteVideoFrame(uid: Int) {
            Log.e("videoCallback", "onFirstRemoteVideoFrame=$uid")
            if (uid == liveViewModel.roomId) {
                liveViewModel.setFirstFrameRendered(true)
                delayScreenTips()
            }
        }

        // Only the anchor tracks this. The camera counts as off when LiveCameraManager reports
        // state 0.
        override fun onVideoStateChanged(type: Int, status: Int) {
            Log.e("videoCallback", "type=$type status=$status")
            if (liveViewModel.isAnchor()) {
                val cameraOff = LiveCameraManager.getInstance().getCameraState() == 0
                audioViewModel.setCameraOff(cameraOff)
            }
        }

        override fun onUserOffline(uid: Long) {
            super.onUserOffline(uid)
            liveViewModel.remoteUids.remove(uid)
        }

        // A rejoin sets the stream ready only when it succeeds; any other status clears it.
        override fun onRejoinChannel(status: RtcEngineManager.JoinStatus) {
            liveViewModel.setStreamReady(status == RtcEngineManager.JoinStatus.Succ)
        }

        // On failure with code "17", the stream is marked ready and no dialog is shown. Any other
        // failure code shows an error dialog whose OK exits the room. On success, the stream is
        // marked ready, ear monitoring is applied from preferences (default false) and the mask is
        // hidden. The anchor also refreshes the camera state and the media channel, and official
        // rooms request the current call info.
        override fun onJoinChannel(status: RtcEngineManager.JoinStatus, code: String?) {
            if (status == RtcEngineManager.JoinStatus.Fail) {
                if (code == "17") {
                    liveViewModel.setStreamReady(true)
                    return
                }
                LiveDialogHelperProvider.get().showConfirm(
                    getStringRes(R.string.join_channel_fail) + "\nerror:" + code,
                    getStringRes(R.string.ok),
                    listener = { liveViewModel.exitRoomOnError() }
                )
            } else {
                liveViewModel.setStreamReady(status == RtcEngineManager.JoinStatus.Succ)
                RtcEngineManager.getInstance()
                    .setEarMonitoring(SettingPrefs.getInstance().getBoolean("key_ear_monitoring", false))
                binding.lyMask.gone()
                if (liveViewModel.isAnchor()) {
                    val cameraOff = LiveCameraManager.getInstance().getCameraState() == 0
                    audioViewModel.setCameraOff(cameraOff)
                    checkMediaChannel()
                }
                if (liveViewModel.office) {
                    LiveRoomJNI.getCurrentCallInfo()
                }
            }
        }

        // getDynamicKey answers through onDynamicKey. Because the channel is joined by then, that
        // callback renews the token rather than joining again.
        override fun onRequestToken() {
            LiveRoomJNI.getDynamicKey()
        }

        // The RTMP path has no first-frame callback here, so being prepared both marks the stream
        // ready and removes the loading layer.
        override fun onRtmpPrepared(videoWidth: Int, videoHeight: Int) {
            Log.e("rtmplog", "onRtmpPrepared videoWidth=$videoWidth   videoHeight=$videoHeight")
            liveViewModel.setStreamReady(true)
            delayScreenTips()
        }
    }

    /**
     * Holds entries only for the duration of one sendEasyGift call; sendGift copies them into the
     * request tips. bossEasyGiftParams works the same way for sendBossEasyGift.
     */
    private val easyGiftParams: HashMap<String, String> = HashMap(2)
    private val bossEasyGiftParams: HashMap<String, String> = HashMap(1)

    private fun initShareView() {
        val shareBuilder = ShapeKit.with(binding.clShare)
        shareBuilder.solid(getColorRes(R.color.black_40), dp2pxF(6))
        binding.ivShareClose.setOnClickListener {
            binding.clShare.visibility = View.GONE
        }
        binding.viewShareTouch.setOnTouchListener { _, event -> handleShareTouch(event) }
    }

    // A swipe to the right slides the share bar out, a tap opens the share dialog
    private fun handleShareTouch(event: MotionEvent): Boolean {
        // The method always returns true, so the view keeps receiving the MOVE and UP events of
        // the same gesture.
        val rawXInt = event.rawX.toInt()
        val rawYInt = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = rawXInt
                touchStartY = rawYInt
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.rawX.toInt() - touchStartX
                val dy = event.rawY.toInt() - touchStartY
                // A tap is a DOWN-to-UP distance, truncated to an int, below SWIPE_THRESHOLD. For
                // example, dx 6 and dy 8 give 10 and open the share dialog, while dx 9 and dy 12
                // give exactly 15 and do not.
                if (sqrt((dy * dy + dx * dx).toDouble()).toInt() < SWIPE_THRESHOLD) {
                    LiveDialogHelperProvider.get().showShareRoom()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.rawX.toInt()
                val moveY = event.rawY.toInt()
                // A step of more than 15 px to the right since the last MOVE triggers the
                // slide-out. For example, from x 100 to x 120 gives 100 - 120 = -20. Each
                // qualifying step starts a new animation.
                if (downX - rawXInt < -SWIPE_THRESHOLD) {
                    slideOutSwoop()
                }
                downX = moveX
                downY = moveY
            }
        }
        return true
    }

    /**
     * The container is looked up by id and may be null. slotFragmentAdded is set regardless, so
     * showSlotMachine loads the URL on its next show.
     */
    private fun initSlotWebView() {
        val fragmentContainer = binding.root.findViewById<HSingWebView>(R.id.slotMachineFragmentContainer)
        slotWebView = fragmentContainer
        slotFragmentAdded = true
        if (fragmentContainer != null) {
            fragmentContainer.bringToFront()
        }
        updatePendantLayout(binding.slotMachinePendantView.expand)
    }

    /**
     * The animator is shared with liveVideoLayout. onDestroy releases it.
     */
    private fun initSwoop() {
        val manager = GiftSwoopAnimator(binding.swoopAnimView)
        swoopManager = manager
        binding.liveVideoLayout.swoopAniManager = manager
    }

    private fun initViews() {
        initShareView()

        // The gradient has only its top-right corner rounded, at 8 dp. The same radius is stored
        // in the view's tag.
        val topViewBuilder = ShapeKit.with(binding.tvOfficialTip)
        topViewBuilder.gradient(
            intArrayOf(getColorRes(R.color.zhuti_jianbian_start_80), getColorRes(R.color.zhuti_jianbian_end_80)),
            GradientDrawable.Orientation.LEFT_RIGHT, 0, dp2pxF(8), 0, 0
        )
        binding.tvOfficialTip.tag = dp2pxF(8)

        binding.slideView.addSlideView(binding.liveRoomTopView)
        binding.slideView.addSlideView(binding.liveMsgView)
        binding.slideView.addSlideView(binding.liveBannerLayout)
        binding.slideView.addSlideView(binding.lyRedPacket)
        binding.slideView.addSlideView(binding.tvOfficialTip)
        binding.slideView.addSlideView(binding.livePkFastView)
        binding.slideView.addSlideView(binding.viewMask)
        binding.slideView.addSlideView(binding.lyric)
        binding.slideView.addSlideView(binding.slotMachinePendantView)
        binding.slideView.addSlideView(binding.slotMachineFragmentContainer)
        binding.slideView.setClickViewPoint(binding.liveVideoLayout)

        ShapeKit.with(binding.muteMicLayout).solid(getColorCompat(R.color.black_30), dp2pxF(6))

        ShapeKit.with(binding.resetMic).gradient(
            intArrayOf(getColorRes(R.color.zhuti_jianbian_start), getColorRes(R.color.zhuti_jianbian_end)),
            GradientDrawable.Orientation.LEFT_RIGHT, 0, dp2pxF(13), 0, 0
        )
        // Enables the microphone and hides the mute bar at once, without waiting for micOpened to
        // report the change.
        binding.resetMic.setOnClickListener {
            RtcEngineManager.getInstance().setMicEnabled(true)
            binding.muteMicLayout.gone()
        }

        // Expanding slides the pendant from 27 dp to the right back to 0; collapsing reverses
        // this.
        binding.slotMachinePendantView.setOnClickExpandListener(object : SlotMachinePendantView.OnClickExpandListener {
            override fun onClickExpand(expand: Boolean) {
                if (expand) {
                    binding.slotMachinePendantView.animateTranslationX(DimenUtils.dpToPxF(27f), 0f)
                } else {
                    binding.slotMachinePendantView.animateTranslationX(0f, DimenUtils.dpToPxF(27f))
                }
            }
        })

        // Any visible guide is closed first, with its pending hide removed. During an easy-gift
        // run the target is re-set to the living user with price index 1. changeGiftTarget keeps
        // the run's counters when that user and gift are unchanged, and the easy gift is then sent
        // from the same page.
        binding.giftInputRepeatSend.setOnClickListener {
            if (binding.guidePopView.visibility == View.VISIBLE) {
                binding.guidePopView.clearAnimation()
                binding.guidePopView.visibility = View.GONE
                binding.guidePopView.removeCallbacks(hideGuideRunnable)
            }
            liveFragment.getGiftGuide().onRepeatSendClicked()
            if (easyGiftGiving == "1") {
                changeGiftTarget(liveViewModel.livingUserInfo, selectedGift, 1)
                sendEasyGift(easyGiftFrom)
            } else {
                sendGift()
            }
        }

        // When the repeat button is cancelled, sendMultiTimeGift checks the run against the
        // threshold. With close set, the gift panel reopens.
        binding.giftInputRepeatSend.setOnCancelListener { close -> sendMultiTimeGift(close) }

        initSwoop()
    }

    private fun bindLiveObservers() {
        // Keyboard height: shows the input message view above the keyboard
        stateViewModel.position.observe(liveFragment.viewLifecycleOwner) { height ->
            if (height > 0) {
                binding.liveRoomTopView.visibility = View.INVISIBLE
                binding.liveInputMsgView.setShowSimpleNotify(false)
                binding.liveInputMsgView.visibility = View.VISIBLE
                binding.liveMsgView.visibility = View.INVISIBLE
                binding.liveBannerLayout.visibility = View.INVISIBLE
                if (binding.stickView.visibility == View.VISIBLE) {
                    tipVisibility = View.VISIBLE
                    binding.stickView.visibility = View.INVISIBLE
                }
                onKeyboardShown()
                val params = binding.liveInputMsgView.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = height
                params.bottomToBottom = 0
                params.topMargin = DimenUtils.dpToPx(23f)
                params.topToTop = 0
                binding.liveInputMsgView.layoutParams = params
                binding.liveInputMsgView.scrollToBottom(false)
            } else {
                binding.liveRoomTopView.visibility = View.VISIBLE
                binding.liveInputMsgView.visibility = View.GONE
                binding.liveMsgView.visibility = View.VISIBLE
                binding.liveBannerLayout.visibility = View.VISIBLE
                // Falls back to (0, 0) when no award state has been posted yet.
                updateOnlineAward(onlineAwardViewModel.boxState.getValueNotNull(Pair(0, 0L)))
                if (tipVisibility == View.VISIBLE) {
                    binding.stickView.visibility = View.VISIBLE
                    tipVisibility = View.GONE
                }
            }
        }

        // Modes 0 and 1 place stickView in lyStick, and mode 2 places it in lyStickBottom. Both
        // containers are emptied first because addView throws if the child still has a parent.
        // Only mode 1 shows the world-boss container and its backgrounds.
        liveViewModel.screenMode.observe(liveFragment.viewLifecycleOwner) { mode ->
            when (mode) {
                1 -> {
                    binding.worldBossFragmentContainer.visibility = View.VISIBLE
                    binding.worldBossTopBg.alpha = 1f; binding.worldBossBottomBg.alpha = 1f
                    binding.lyStickBottom.removeAllViews()
                    binding.lyStick.apply { removeAllViews(); addView(binding.stickView) }
                }
                0 -> {
                    binding.worldBossFragmentContainer.visibility = View.GONE
                    binding.worldBossTopBg.alpha = 0f; binding.worldBossBottomBg.alpha = 0f
                    binding.lyStickBottom.removeAllViews()
                    binding.lyStick.apply { removeAllViews(); addView(binding.stickView) }
                }
                2 -> {
                    binding.worldBossFragmentContainer.visibility = View.GONE
                    binding.worldBossTopBg.alpha = 0f; binding.worldBossBottomBg.alpha = 0f
                    binding.lyStick.removeAllViews()
                    binding.lyStickBottom.apply { removeAllViews(); addView(binding.stickView) }
                }
            }
        }

        liveMsgViewModel.msgListLiveData.observe(liveFragment.viewLifecycleOwner) { binding.liveMsgView.setMessages(it) }

        liveViewModel.screenshotEvent.observe(liveFragment.viewLifecycleOwner) { pair ->
            handleGiftOwner(pair)
        }

        // The animation layout is given the view that shows gifts.
        binding.liveAnimLayout.setShowGiftLayout(binding.liveShowGift)

        // Link mic count changes
        liveLinkViewModel.peerCount.observe(liveFragment.viewLifecycleOwner) { mode ->
            if (mode == 1 || mode == 2) applyAudioLayoutListener()
            else if (mode == 3 || mode == 5) {
                // For peer counts 1 and 2, the video stretches between the top and bottom views
                // and audio mode is reapplied after layout. For 3 and 5 in audio mode, the message
                // list is detached from the cover and given a fixed 240 dp; outside audio mode,
                // resetAudioLayout runs instead.
                val isAudioMode = liveViewModel.audioMode.getValueNotNull(false)
                if (isAudioMode) {
                    val params = binding.liveMsgView.layoutParams as ConstraintLayout.LayoutParams
                    binding.ivAudioModeBg.setImageDrawable(null)
                    binding.ivAudioModeBg.gone()
                    binding.ivAudioModeCover.gone()
                    params.topToBottom = -1
                    params.height = dp2px(240)
                } else resetAudioLayout()
            }
        }

        // Audio/video mode
        liveViewModel.audioMode.observe(liveFragment.viewLifecycleOwner) { isOpened ->
            updateAudioMode(isOpened)
        }

        liveViewModel.roomTip.observe(liveFragment.viewLifecycleOwner) { }

        // PK state changes
        pkViewModel.pkState.observe(liveFragment.viewLifecycleOwner) { mode ->
            if (mode == 6 || mode == 5) {
                // PK states 5 and 6 show the PK background. Any other state hides it and re-posts
                // the current audio mode, so updateAudioMode runs again on a later main-thread
                // pass.
                binding.ivAudioModeBg.setImageResource(R.drawable.bg_live_pk)
                binding.ivAudioModeBg.visible()
            } else {
                binding.ivAudioModeBg.gone()
                if (liveViewModel.audioMode.value != null) {
                    liveViewModel.audioMode.postValue(liveViewModel.audioMode.value)
                }
            }
            // Being in PK always selects the video layout. Otherwise a peer count above 2 selects
            // it, and the count defaults to 1 when unset.
            if (pkViewModel.isInPk()) enterVideoLayout()
            else {
                val changeState = liveLinkViewModel.peerCount.getValueNotNull(1)
                if (changeState.toInt() > 2) enterVideoLayout() else exitVideoLayout()
            }
        }

        liveStatusViewModel.statusEvent.observe(liveFragment.viewLifecycleOwner) { errInfo ->
            if (!errInfo.msg.isNullOrEmpty()) {
                when (errInfo.type) {
                    0 -> liveStatusViewModel.handleStatus(errInfo.data)
                    1 -> {
                        LiveDialogHelperProvider.get().showConfirm(
                            errInfo.msg!!, getStringRes(R.string.kroom_reconnect),
                            true, getStringRes(R.string.kroom_exit)
                        ) { reconnect ->
                            if (reconnect) {
                                liveViewModel.roomEvent.value = 1
                            } else {
                                liveViewModel.exitRoomOnError()
                            }
                        }
                    }
                    2 -> {
                        LiveDialogHelperProvider.get().showConfirm(
                            errInfo.msg ?: getStringRes(R.string.error),
                            getStringRes(R.string.ok),
                            false, null, null
                        )
                    }
                    3 -> liveViewModel.exitRoomOnError()
                }
            }
        }

        liveViewModel.micOpened.observe(liveFragment.viewLifecycleOwner) { isFree ->
            binding.muteMicLayout.visibility = if (isFree) View.GONE else View.VISIBLE
        }

        // Only hides. No branch here shows nobilityLl again.
        taskViewModel.hideNobility.observe(liveFragment.viewLifecycleOwner) { hide ->
            if (hide) binding.nobilityLl.gone()
        }

        // Registered only when isNotBroadcasting is true. The anonymous object is needed so
        // onChanged can remove itself through this. The guide check therefore runs once, on the
        // first state with both a positive count and positive seconds.
        if (liveViewModel.isNotBroadcasting()) {
            onlineAwardViewModel.boxState.observe(
                liveFragment.viewLifecycleOwner,
                object : Observer<Pair<Int, Long>> {
                    override fun onChanged(value: Pair<Int, Long>) {
                        val count = value.first
                        val seconds = value.second
                        if (count > 0 && seconds > 0L) {
                            binding.liveBottomView.checkGuides(false, seconds.toInt())
                            onlineAwardViewModel.boxState.removeObserver(this)
                        }
                    }
                })
        }

        // A second observer on the same peer count. It applies the same banner rule as the pkState
        // observer, so changes from either source agree.
        liveLinkViewModel.peerCount.observe(liveFragment.viewLifecycleOwner) { changeState ->
            if (pkViewModel.isInPk()) enterVideoLayout()
            else if (changeState.toInt() > 2) enterVideoLayout()
            else exitVideoLayout()
        }

        // Repeat sending of the gift chosen in the gift panel
        giftViewModel.repeatData.observe(liveFragment.viewLifecycleOwner) { mgr ->
            binding.giftInputRepeatSend.visible()
            // Copies the panel's state into the controller. A guard gift that is not from the pack
            // is reported to the guard helper. The run then restarts with one send and price index
            // 1, so the total equals one effective price: for example, 30 when the discount price
            // is 30 and the list price is 50.
            selectedUser = mgr.toUserInfo
            giftUids = mgr.uids
            selectedGift = mgr.selectGift
            repeatSession = mgr.repeatSession
            if (selectedGift?.isGuard() == true && selectedGift !is PackGiftItem) {
                liveFragment.getGuardHelper().onSelectGuardGift(selectedGift)
            }
            lastSendTime = mgr.lastRepeatTime
            binding.giftInputRepeatSend.startRepeat()
            sendCount = 1
            giftPriceIndex = 1
            giftTotalPrice = getGiftPrice(selectedGift!!) * sendCount
            showGiftTips(selectedGift!!, binding.giftInputRepeatSend)
        }
    }

    private fun handleGiftOwner(pair: Pair<*, *>) {
        // The analytics event is sent only when ScreenshotChecker.check returns false. The share
        // bar is shown either way, for 4 s.
        if (!ScreenshotChecker.check(liveFragment.requireActivity())) {
            Analytics.track("liveScreenshot", null)
        }
        binding.clShare.visibility = View.VISIBLE
        binding.clShare.postDelayed({ hideShare() }, 4000L)
    }

    private fun hideShare() { binding.clShare.visibility = View.GONE }

    private fun onKeyboardShown() {}

    private fun updateOnlineAward(award: Pair<Int, Long>) {}

    private fun updatePendantLayout(isExpanded: Boolean) {
        // Mode 1, and any unknown mode, puts the pendant 4 dp below the banner. Mode 2 puts it
        // above the banner with a -22 dp bottom margin, so the two overlap. In ConstraintLayout
        // params, 0 is the parent and -1 unsets a constraint.
        val pendant = binding.slotMachinePendantView
        val lp = pendant.layoutParams as ConstraintLayout.LayoutParams
        when (layoutMode) {
            1 -> {
                lp.topToBottom = R.id.live_banner_layout; lp.bottomToTop = -1
                lp.topMargin = DimenUtils.dpToPxInt(4); lp.bottomMargin = DimenUtils.dpToPxInt(0); lp.endToEnd = 0
            }
            2 -> {
                lp.topToBottom = -1; lp.bottomToTop = R.id.live_banner_layout
                lp.topMargin = DimenUtils.dpToPxInt(0); lp.bottomMargin = DimenUtils.dpToPxInt(-22); lp.endToEnd = 0
            }
            else -> {
                lp.topToBottom = R.id.live_banner_layout; lp.bottomToTop = -1
                lp.topMargin = DimenUtils.dpToPxInt(4); lp.bottomMargin = DimenUtils.dpToPxInt(0); lp.endToEnd = 0
            }
        }
        pendant.layoutParams = lp
    }

    /**
     * Pins the banner to the parent bottom 61 dp up, and the entry 5 dp above the banner.
     * layoutMode must be set before updatePendantLayout reads it.
     */
    private fun enterVideoLayout() {
        (binding.liveBannerLayout.layoutParams as ConstraintLayout.LayoutParams?)?.let { lp ->
            lp.topToTop = -1; lp.bottomToBottom = 0; lp.topMargin = 0
            lp.bottomMargin = DimenUtils.dpToPx(61f)
            binding.liveBannerLayout.layoutParams = lp; binding.liveBannerLayout.alignBottom()
        }
        (binding.lyBannerEntry.layoutParams as ConstraintLayout.LayoutParams?)?.let { lp ->
            lp.bottomToBottom = -1; lp.bottomToTop = binding.liveBannerLayout.id
            lp.bottomMargin = DimenUtils.dpToPx(5f)
            binding.lyBannerEntry.layoutParams = lp
        }
        layoutMode = 2; updatePendantLayout(binding.slotMachinePendantView.expand)
    }

    /**
     * Pins the banner 86 dp below the parent top, and the entry 57 dp above the parent bottom,
     * before the pendant follows with mode 1.
     */
    private fun exitVideoLayout() {
        (binding.liveBannerLayout.layoutParams as ConstraintLayout.LayoutParams?)?.let { lp ->
            lp.topToTop = 0; lp.bottomToBottom = -1; lp.topMargin = DimenUtils.dpToPx(86f)
            lp.bottomMargin = 0
            binding.liveBannerLayout.layoutParams = lp; binding.liveBannerLayout.alignTop()
        }
        (binding.lyBannerEntry.layoutParams as ConstraintLayout.LayoutParams?)?.let { lp ->
            lp.bottomToBottom = 0; lp.bottomToTop = -1; lp.bottomMargin = DimenUtils.dpToPx(57f)
            binding.lyBannerEntry.layoutParams = lp
        }
        layoutMode = 1; updatePendantLayout(binding.slotMachinePendantView.expand)
    }

    /**
     * The video fills the height between the top and bottom views. The listener removes itself, so
     * audio mode is re-applied once, after the next layout pass.
     */
    private fun applyAudioLayoutListener() {
        val lp = binding.liveVideoLayout.layoutParams as ConstraintLayout.LayoutParams
        lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT; lp.topToBottom = binding.liveRoomTopView.id; lp.bottomToTop = binding.liveBottomView.id
        binding.liveVideoLayout.layoutParams = lp
        // The listener fires on the first layout pass after the new params and then removes
        // itself, so audio mode uses the video's new size exactly once.
        binding.liveVideoLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.liveVideoLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateAudioMode(liveViewModel.audioMode.getValueNotNull(false))
            }
        })
    }

    private fun resetAudioLayout() {
        val lp = binding.liveVideoLayout.layoutParams as ConstraintLayout.LayoutParams
        // The video becomes a square as tall as the screen is wide, anchored below the top view.
        lp.height = DimenUtils.screenWidth(); lp.topToBottom = binding.liveRoomTopView.id; lp.bottomToTop = -1
        binding.liveVideoLayout.layoutParams = lp

        val lpS = binding.liveMsgView.layoutParams as ConstraintLayout.LayoutParams
        binding.ivAudioModeBg.setImageDrawable(null)
        binding.ivAudioModeBg.gone(); binding.ivAudioModeCover.gone()
        // The message list is attached only after the next layout pass, so it hangs below the
        // video at its new size. A height of 0 lets it fill the space between the video and the
        // bottom view.
        binding.liveVideoLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.liveVideoLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                lpS.topToBottom = binding.liveVideoLayout.id; lpS.height = 0
                lpS.bottomToTop = binding.liveBottomView.id
                binding.liveMsgView.layoutParams = lpS
            }
        })
    }

    private fun updateAudioMode(isAudioMode: Boolean) {
        // While in PK the message-list layout is left alone; only lyStick is toggled.
        if (!pkViewModel.isInPk()) {
            val lp = binding.liveMsgView.layoutParams as ConstraintLayout.LayoutParams
            // There are three cases. Single-link audio mode shows the room cover and places the
            // list under it. Multi-link resets to the square video layout. Otherwise the list gets
            // a fixed 240 dp with no top anchor.
            if (isAudioMode && !liveLinkViewModel.isMultiLink()) {
                // The cover image is loaded only when room info is available. The background and
                // the cover view are shown either way.
                val roomInfo = LiveRoomJNI.getLRoomInfo()
                roomInfo?.let {
                    ImageLoader.getInstance().display(
                        binding.ivAudioModeCover,
                        ImageOptions.Builder().defaults().url(it.roomCover).build()
                    )
                }
                binding.ivAudioModeBg.setImageResource(R.drawable.bg_live_audio_mode)
                binding.ivAudioModeBg.visible(); binding.ivAudioModeCover.visible()
                lp.topToBottom = binding.ivAudioModeCover.id; lp.height = 0
            } else if (liveLinkViewModel.isMultiLink()) resetAudioLayout()
            else {
                binding.ivAudioModeBg.setImageDrawable(null)
                binding.ivAudioModeBg.gone(); binding.ivAudioModeCover.gone()
                lp.topToBottom = -1; lp.height = dp2px(240)
            }
            binding.liveMsgView.layoutParams = lp
        }
        if (isAudioMode) binding.lyStick.gone()
        else binding.lyStick.visible()
    }

    /**
     * Refreshes the bottom view's buttons whenever the room status changes.
     */
    private fun stopSwoop() { binding.liveBottomView.refreshButtonList() }

    // Removes the loading layer from the root container, at once or after the given delay
    private fun delayScreenTips(time: Long = 0L) {
        // With a time of 0 the loading layer is removed at once; otherwise hideScreenTips is
        // posted. Both paths check that the stub is inflated and still attached to liveContainer.
        // After one removal the check fails, so onFinishCallback(1) fires only once per removal.
        if (time == 0L) {
            if (rootBinding.liveLoadingStub.isInflated
                && rootBinding.liveLoadingStub.root.parent == rootBinding.liveContainer
            ) {
                rootBinding.liveContainer.removeView(rootBinding.liveLoadingStub.root)
                onFinishCallback?.invoke(1)
            }
        } else if (rootBinding.liveLoadingStub.isInflated
            && rootBinding.liveLoadingStub.root.parent == rootBinding.liveContainer
        ) {
            rootBinding.liveContainer.postDelayed({ hideScreenTips() }, time)
        }
    }

    private fun hideScreenTips() {
        // The delayed path also checks that the lifecycle has not reached DESTROYED before
        // touching the views.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED
            && rootBinding.liveLoadingStub.isInflated
            && rootBinding.liveLoadingStub.root.parent == rootBinding.liveContainer
        ) {
            rootBinding.liveContainer.removeView(rootBinding.liveLoadingStub.root)
            onFinishCallback?.invoke(1)
        }
    }

    private fun addScreenSlideView() {
        // The anchor registers liveShowGift as a screen view of slideView, and every other role
        // hides the screen tips.
        if (liveViewModel.isAnchor()) {
            Logger.d("LiveSlideView", "addScreenSlideView")
            binding.slideView.addScreenView(binding.liveShowGift)
        } else {
            Logger.d("LiveSlideView", "bindScreen llScreenTips gone")
            binding.llScreenTips.gone()
        }
    }

    private fun resetGiftState() {
        // giftUids and repeatSession become empty strings, not null. giftPriceIndex and the
        // easy-gift parameter maps are left unchanged.
        selectedUser = null; selectedGift = null; giftUid = 0
        giftUids = ""; repeatSession = ""; lastSendTime = 0
        sendCount = 0; giftTotalPrice = 0; easyGiftFrom = ""; easyGiftGiving = "0"
    }

    private fun sendGift() {
        // Preconditions: selectedGift must be set, and selectedUser must be set once the request
        // passes. Otherwise the !! assertions below throw. giftUid names a single recipient only
        // when no uid list is set.
        giftUid = if (TextUtils.isEmpty(giftUids) && selectedUser != null) selectedUser!!.uid else 0
        easyGiftGiving = easyGiftParams["easy_gift_giving"] ?: "0"
        easyGiftFrom = easyGiftParams["easy_gift_from"] ?: ""
        val isEasy = "1" === easyGiftGiving
        val isBoss = "1" === bossEasyGiftParams["boss_easy_gift_giving"]
        // Burst sending needs both enable and burst_enable to be true in the loaded notice config.
        val isBurst = (giftViewModel.noticeConfig.value?.send_gift?.enable == true)
            && (giftViewModel.noticeConfig.value?.send_gift?.burst_enable == true)

        // Sends within 5 seconds of the last one keep the same repeat session
        var repeat = false
        // Repeat sessions apply only to non-boss sends of type 2 gifts, or to any gift when burst
        // is on. For example, sends 3000 ms apart keep the session and set repeat, while a 6000 ms
        // gap starts a new session.
        if (!isBoss && (selectedGift!!.type == 2 || isBurst)) {
            if (System.currentTimeMillis() - lastSendTime <= 5000) {
                lastSendTime = System.currentTimeMillis(); repeat = true
            } else {
                lastSendTime = System.currentTimeMillis()
                // The session id is the current time in whole seconds; for example, 12345678 ms
                // gives "12345".
                repeatSession = (System.currentTimeMillis() / 1000).toString()
                repeat = false
            }
        } else repeatSession = "1"

        Logger.i("LiveSendGift", "repeatSession=$repeatSession")

        // When canSendGift refuses, nothing further happens: no tracking, no JNI call and no
        // counter change.
        if (!sendGiftRequest(repeat, isEasy, isBoss)) return

        GiftTrackingHelper.reportSendGift(selectedUser?.uid.toString(), selectedGift?.mId.toString(), "3")

        // Lucky-box gifts stop after tracking. They do not reach LiveRoomJNI.sendGift here, and
        // sendCount is not incremented.
        if (selectedGift is LuckyBoxGiftItem) return

        val tips = HashMap<String, String>()
        tips["token"] = HSingApplication.getContext().token
        // The bid is the pack item's mBid for pack gifts and "0" for every other gift.
        tips["bid"] = if (selectedGift is PackGiftItem) (selectedGift as PackGiftItem).mBid.toString() else "0"
        tips["uids"] = giftUids ?: ""
        tips.putAll(easyGiftParams)

        // Easy sends refresh the room's gift panel source after a send.
        if (isEasy) GiftPanelHolder.refresh(GiftSource.GiftSourceType.LROOM, false, true)

        val ext = HashMap<String, String>()
        ext["session"] = repeatSession
        ext["type"] = selectedGift!!.type.toString()
        ext["resource_url"] = selectedGift!!.resource_url
        ext["resource_new"] = selectedGift!!.resource_new
        ext["resource_idx"] = selectedGift!!.resource_idx.toString()
        ext["flag"] = selectedGift!!.flag.toString()
        selectedGift?.isNeon()!!
        val giftIdx = giftPriceIndex
        val mDiscount = selectedGift!!.mDiscount.toString()
        val mDiscountPrice = selectedGift!!.mDiscountPrice.toString()
        val giftUidLocal = giftUid
        val nick = selectedUser!!.nick
        val avatar = selectedUser!!.avatar
        val role = selectedUser!!.role
        val giftId = selectedGift!!.mId
        val giftPrice = selectedGift!!.mPrice
        val giftImg = selectedGift!!.mImage
        val giftName = selectedGift!!.mName

        // Sends one unit of the gift through the native room layer, with the tips and ext maps
        // attached as built above.
        LiveRoomJNI.sendGift(giftIdx, mDiscount, mDiscountPrice, giftUidLocal, nick, avatar, role,
            giftId, giftPrice, giftImg, giftName, tips, ext)

        // The total grows with each send. For example, a unit price of 30 on the third send gives
        // 90.
        sendCount++
        giftTotalPrice = getGiftPrice(selectedGift!!) * sendCount

        Analytics.trackPairs("click_live_gift_panel_send",
            "gift_id", selectedGift!!.mId)
        Analytics.trackPairs("send_live_gift_succeeded",
            "gift_id", selectedGift!!.mId)

        // Rare gifts post event 6169 carrying the item, with the price index as data and 0 sent as
        // 1.
        if (selectedGift is RareGiftItem) {
            val event = EventBus.EventMessage(6169)
            event.extra = selectedGift as RareGiftItem
            event.data = (if (giftPriceIndex == 0) 1 else giftPriceIndex)
            EventBus.getInstance().post(event)
        }

        // Repeat mode restarts only for index 1 sends that qualified for a session. Pack gifts
        // lose one from the local count, and the repeat button hides when it reaches 0.
        if (!isBoss && ((selectedGift?.type == 2) || isBurst) && giftPriceIndex == 1) {
            binding.giftInputRepeatSend.startRepeat()
            val gift = selectedGift
            if (gift is PackGiftItem) {
                gift.mNum--
                if (gift.mNum <= 0)
                    binding.giftInputRepeatSend.setRepeatVisible(false)
            }
        }
    }

    private fun sendGiftRequest(repeat: Boolean, taxiMode: Boolean, bossMode: Boolean): Boolean {
        // The request always asks for a count of 1 and passes an empty string for the fourth
        // argument.
        return sendGiftViewModel.canSendGift(
            liveFragment.requireContext(),
            selectedUser, 1, selectedGift, "",
            repeat, taxiMode, bossMode
        )
    }

    // The special offer pops at most once per interval
    private fun shouldShowSpecialOffer(): Boolean {
        // Anchors never see the offer. Otherwise the offer is due when the room's createTime falls
        // in a later dayMillis bucket than the last recorded pop. For example, with dayMillis 100,
        // createTime 250 (bucket 2) against a stored 180 (bucket 1) gives true. With no stored
        // value (0), it is true whenever createTime is at least dayMillis.
        if (liveViewModel.isAnchor()) return false
        val lastTime = UserPrefs.getInstance().getLong("key_last_pop_special_gift_mil", 0L)
        return (liveViewModel.createTime / liveViewModel.dayMillis)
            .compareTo(lastTime / liveViewModel.dayMillis) > 0
    }

    private fun dismissGuide() {
        // Hides the repeat button and the threshold popup, then the guide if it is showing,
        // reporting onGuideHidden only in that case.
        binding.giftInputRepeatSend.setRepeatVisible(false)
        popupWindow?.dismiss()
        if (binding.guidePopView.visibility == View.VISIBLE) {
            binding.guidePopView.removeCallbacks(hideGuideRunnable)
            binding.guidePopView.visibility = View.GONE
            binding.guidePopView.clearAnimation()
            liveFragment.getGiftGuide().onGuideHidden()
        }
    }

    /**
     * The tips are skipped only when enable is explicitly false; a missing config still shows
     * them. The guide takes priority and hides itself after 5 s. The threshold popup is shown only
     * for coin gifts with a positive price, once the notice config provides a threshold.
     */
    private fun showGiftTips(gift: FriendsSongMenuGiftItem, anchorView: View) {
        if (giftViewModel.noticeConfig.value?.send_gift?.enable == false) return

        // The guide animation is restarted on each call, and any earlier pending hide is removed,
        // so the guide always stays for a full 5 s.
        if (liveFragment.getGiftGuide().needShowGuide()) {
            binding.guidePopView.visibility = View.VISIBLE
            GuideAnimator.start(binding.guidePopView)
            binding.guidePopView.removeCallbacks(hideGuideRunnable)
            binding.guidePopView.postDelayed(hideGuideRunnable, 5000)
        } else {
            if (popupWindow == null) {
                popupWindow = GiftTipPopup(liveFragment.requireContext())
            }
            if (gift.isCoin() && gift.mPrice > 0) {
                // Number of sends needed to reach the announcement threshold
                val priceWillSend = getGiftPrice(gift)
                // The popup stays unshown when the config has no threshold. For a threshold of 100
                // at price 30: 100 / 30 = 3, and 90 < 100 gives 4 sends. At price 200: 0 becomes
                // 1, and 200 already reaches 100. At price 25: exactly 4.
                val threshold = giftViewModel.noticeConfig.value?.send_gift?.threshold ?: return
                var result = threshold / priceWillSend
                if (result == 0) result = 1
                if (priceWillSend * result < threshold) result++
                popupWindow?.isOutsideTouchable = false
                popupWindow?.isFocusable = false
                popupWindow?.apply {
                    val msg = StringFormatter.format(HSingApplication.getResString(R.string.notification_gift_tips_2), result)
                    setTip(msg)
                }
                popupWindow?.showAsDropDown(anchorView)
                // The dismissal is posted on the repeat button, 5 s after each show.
                binding.giftInputRepeatSend.postDelayed({ popupWindow?.dismiss() }, 5000)
            }
        }
    }

    private fun startOfficialCountdown(lastTime: Int, officeType: Boolean, officeAnchorId: Int) {
        // The tip is shown only when time remains and the official tip is not hidden. The loop
        // then writes the remaining time every second and hides the tip at the end. For example, 3
        // shows three values and hides it after about 3 s, and 0 hides it at once.
        officialJob?.cancel()
        if (lastTime > 0 && !liveViewModel.isOfficialTipHidden()) binding.tvOfficialTip.visible()
        officialJob = liveViewModel.viewModelScope.launch {
            var leftTime = lastTime
            while (leftTime > 0) {
                binding.tvOfficialTip.text = TimeFormatter.formatDuration(leftTime.toLong(), false)
                delay(1000L)
                leftTime--
            }
            binding.tvOfficialTip.gone()
        }
    }

    private fun showLiveEnd(info: LRoomUserInfo?, json: JSONObject?) {
        // Does nothing once the fragment is detached from its activity.
        val activity = liveFragment.activity ?: return
        // The anchor goes to the end screen with CLEAR_TOP and no transition, releasing the RTC
        // engine first. Every other role posts room event 12 instead.
        if (liveViewModel.isAnchor()) {
            val intent = Intent().apply {
                putExtra("liveInfo",
                    LiveEndInfo.newInstance(info, json, liveViewModel.isAnchor(),
                        liveViewModel.liveType())
                )
                setClass(activity, AnchorLiveEndActivity::class.java)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            if (liveViewModel.isAnchor()) RtcEngineManager.getInstance().release()
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        } else {
            liveViewModel.roomEvent.postValue(12)
        }
    }

    private fun checkMediaChannel() {
        // Only an anchor in a joined link-mic channel that is not in RTC mode asks for a media
        // URL. A missing room status also counts as having no URL.
        if (liveViewModel.isAnchor() && liveViewModel.isChannelJoined()
            && liveViewModel.isLinkMic() && !liveStatusViewModel.isRtcMode()) {
            val info = liveStatusViewModel.roomStatus()
            if (info?.media_channel_url.isNullOrEmpty()) {
                liveStatusViewModel.requestMediaUrl()
            }
        }
    }

    fun enterGiftPanel(data: LRoomUserInfo?, gift: FriendsSongMenuGiftItem?, priceIndex: Int) {
        // Unlike changeGiftTarget, this always starts a fresh run, even for the same user and
        // gift.
        resetGiftState()
        dismissGuide()
        selectedUser = data
        selectedGift = gift
        giftPriceIndex = priceIndex
    }

    private fun isSameGiftTarget(anchor: LRoomUserInfo?, gift: FriendsSongMenuGiftItem?): Boolean {
        // Compares only user uid and gift id. Two nulls on each side also count as the same
        // target.
        return selectedUser?.uid == anchor?.uid
            && selectedGift?.mId == gift?.mId
    }

    fun changeGiftTarget(anchor: LRoomUserInfo?, gift: FriendsSongMenuGiftItem?, priceIndex: Int) {
        // Keeping the state for an unchanged target lets repeated calls extend the same repeat
        // count, total price and session.
        if (!isSameGiftTarget(anchor, gift)) {
            resetGiftState()
            dismissGuide()
        }
        selectedUser = anchor
        selectedGift = gift
        giftPriceIndex = priceIndex
    }

    /** Sends one round of the gift to the user, as the gift panel or a gift button chose it. */
    fun sendGift(anchor: LRoomUserInfo?, gift: FriendsSongMenuGiftItem?, priceIndex: Int) {
        // Through changeGiftTarget, consecutive calls with the same user and gift add to the
        // current repeat run rather than starting over.
        changeGiftTarget(anchor, gift, priceIndex)
        sendGift()
    }

    /** Sends a gift picked from a gift menu page, as an easy gift from that page. */
    fun sendSongMenuGift(anchor: LRoomUserInfo?, gift: FriendsSongMenuGiftItem?, priceIndex: Int) {
        // Uses the page recorded by updateSongMenu; an empty string means none was set.
        changeGiftTarget(anchor, gift, priceIndex)
        sendEasyGift(easyGiftFrom)
    }

    /** The gift menu page the next easy gifts come from. */
    fun updateSongMenu(extra: Any?) {
        // A null extra clears the page to an empty string.
        easyGiftFrom = extra?.toString() ?: ""
    }

    fun hideGiftPanel() {
        LiveDialogHelperProvider.get().dismissSendGift()
    }

    /** Closes the gift guide, its tip and the repeat-send button. */
    fun dismissPanels() {
        dismissGuide()
    }

    /**
     * Null or empty content shows nothing.
     */
    fun showTip(content: String?) {
        if (!content.isNullOrEmpty()) ToastHelper.show(liveFragment.activity, content)
    }

    /** The view the remote video is drawn in. */
    fun getVideoCanvas(): View = binding.liveVideoLayout

    fun showSlotMachine(url: String?) {
        // Only the first show initializes the web view. The URL is loaded only right after that
        // init, so later calls reuse the loaded page and ignore url.
        if (slotWebView == null) {
            initSlotWebView()
        }
        val slotView = slotWebView
        if (slotView != null && !slotView.isShown) {
            if (slotFragmentAdded) {
                val bundle = BundleBuilder().putString(url).build()
                slotView.load(liveFragment.requireActivity(), bundle)
            }
            slotFragmentAdded = false
            // The web view becomes active only once the slide-in finishes, while the pendant hides
            // immediately.
            AnimUtils.slideIn(slotView, object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    slotWebView?.setActive(true)
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            binding.slotMachinePendantView.gone()
        }
    }

    fun hideSlotMachine() {
        val slotView = slotWebView
        // The view goes GONE and inactive only when the slide-out ends, while the pendant
        // reappears at once.
        if (slotView != null && slotView.isShown) {
            AnimUtils.slideOut(slotView, object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    slotWebView?.visibility = View.GONE
                    slotWebView?.setActive(false)
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            binding.slotMachinePendantView.visible()
        }
    }

    /**
     * The parameters exist only during this call and are cleared even if sendGift stops early.
     * sendGift copies the flag and the page into fields, so the repeat button can continue the
     * easy run.
     */
    fun sendEasyGift(easyGiftFrom: String) {
        easyGiftParams["easy_gift_giving"] = "1"
        easyGiftParams["easy_gift_from"] = easyGiftFrom
        sendGift()
        easyGiftParams.clear()
    }

    /**
     * Boss sends never enter a repeat session; sendGift sets repeatSession to "1" for them.
     */
    fun sendBossEasyGift() {
        bossEasyGiftParams["boss_easy_gift_giving"] = "1"
        sendGift()
        bossEasyGiftParams.clear()
    }

    fun showRcCountDialog(finished: () -> Unit) {
        val dialog = RcCountDialog()
        dialog.setAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // finished runs only if the controller is not yet destroyed when the animation
                // ends. A cancelled animation never calls it.
                if (!isDestroyed()) {
                    dialog.dismiss()
                    finished.invoke()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        dialog.show(liveFragment.requireActivity().supportFragmentManager, "RcCountDialog")
    }

    private fun sendMultiTimeGift(close: Boolean) {
        Logger.d("announceSendGift", "mGiftPrice:$giftTotalPrice")
        val giftCountTimes = giftTotalPrice
        val threshold = giftViewModel.noticeConfig.value?.send_gift?.threshold
        // The announcement compares the accumulated price of this repeat run, not the number of
        // sends, against the threshold. Without a loaded notice config no announcement goes out.
        if (threshold != null && giftCountTimes >= threshold) {
            // For example, a unit price of 30 sent 4 times gives 120, which reaches a threshold of
            // 100 and triggers the analytics event and an announcement of kind 2, carrying the
            // total and the send count.
            reportMultiGiftScene(sendCount)
            giftViewModel.announceSendGift(2, liveViewModel.roomId, LiveRoomJNI.getMyUid(),
                selectedUser?.uid!!,
                giftTotalPrice,
                selectedGift?.mId!!,
                sendCount, null, null)
        }
        // When close is set, the gift panel is reopened with no preselection.
        if (close) {
            LiveDialogHelperProvider.get().showSendGift(null)
        }
    }

    private fun reportMultiGiftScene(i: Int) {
        val map = HashMap<String, Any>()
        map["send_multifple_gift_scene"] = 2
        map["send_multifple_gift_number"] = i
        Analytics.track("send_multifple_gift", map)
    }

    fun getGiftPrice(gift: FriendsSongMenuGiftItem): Int {
        // The discount applies only when it lies strictly between 0 and the list price. For
        // example, a price of 100 with a discount of 80 gives 80, while a discount of 0 or 120
        // gives 100.
        var price = gift.mDiscountPrice
        if (price <= 0 || price >= gift.mPrice) price = gift.mPrice
        return price
    }

    private fun setupSpecialOffer() {
        // The pop time is recorded only after a valid offer and a 30 s wait. The coroutine runs in
        // the fragment's lifecycle scope, so leaving earlier leaves the stored time unchanged.
        liveFragment.lifecycleScope.launch {
            val specialOffer = liveViewModel.loadSpecialOffer()
            if (specialOffer != null && !TextUtils.isEmpty(specialOffer.special_id)) {
                delay(30000)
                UserPrefs.getInstance().putLong("key_last_pop_special_gift_mil", System.currentTimeMillis())
            }
        }
    }

    private fun slideOutSwoop() {
        // Slides the share bar right by twice its width over 500 ms. fillAfter is false, so the
        // end listener must hide it, or it would jump back.
        slideOutAnimation = TranslateAnimation(0f, binding.clShare.width * 2f, 0f, 0f).apply {
            duration = 500; fillAfter = false; fillBefore = true
            interpolator = DecelerateInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.clShare.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        binding.clShare.startAnimation(slideOutAnimation)
    }

    override fun onLiveEnd(info: LRoomUserInfo?, json: JSONObject?) {
        // When isNotBroadcasting is true, the end screen and quick-gift reset are skipped in mini
        // mode, which only leaves the room. Otherwise the end screen is shown and the room is
        // left.
        if (liveViewModel.isNotBroadcasting()) {
            if (!LiveFloatState.isMiniMode()) {
                showLiveEnd(info, json)
                QuickGiftManager.getInstance().reset()
                QuickGiftManager.getInstance().getGiftWindow()?.dismiss()
            } else {
                liveViewModel.leaveRoom()
            }
        } else {
            showLiveEnd(info, json)
            liveViewModel.leaveRoom()
        }
    }

    override fun onEnterRoomSuccess(rid: Int, json: JSONObject?, users: List<LRoomUserInfo>?) {
        // The loading layer is removed here at once (delay 0), before any video frame arrives.
        binding.liveBottomView.visible()
        liveViewModel.setEntered(true)
        binding.slideView.reset()
        val role = if (liveViewModel.isAnchor()) 1 else 0
        addScreenSlideView()
        delayScreenTips(0L)
        pkViewModel.loadPkInfo()
        giftViewModel.loadNoticeConfig()
        liveSettingViewModel.getLivePx()
        val myInfo = LiveRoomJNI.getLRoomUserInfo(LiveRoomJNI.getMyUid())
        // Only an anchor in RTC mode joins here, and only if not yet joined. The token and channel
        // come from the user's own properties when both are present. Otherwise a dynamic key is
        // requested, and onDynamicKey performs the join.
        if (!liveViewModel.isChannelJoined() && liveStatusViewModel.isRtcMode() && liveViewModel.isAnchor()) {
            if (myInfo != null) {
                val token = myInfo.propers.dynamic_token
                val channel = myInfo.propers.dynamic_channel_name
                if (!token.isNullOrEmpty() && !channel.isNullOrEmpty()) {
                    RtcEngineManager.getInstance().joinChannel(
                        role, token, channel, videoCallback,
                        liveViewModel.isAnchor(), liveViewModel.isVideoLive()
                    )
                } else {
                    LiveRoomJNI.getDynamicKey()
                }
            } else {
                LiveRoomJNI.getDynamicKey()
            }
        }
        // Official rooms have an anchor only when conn_uid is positive, and they show the waiting
        // mask until the channel is joined. Every other room always has an anchor.
        if (liveViewModel.office) {
            val connUid = liveStatusViewModel.roomStatus()?.conn_uid ?: 0
            liveViewModel.hasAnchor.postValue(connUid > 0)
            if (!liveViewModel.isChannelJoined()) {
                binding.lyMask.visible()
                binding.tvMaskTip.text = getStringRes(R.string.official_waiting_anchor)
            }
        } else {
            liveViewModel.hasAnchor.postValue(true)
        }
        checkMediaChannel()
        binding.liveRoomTopView.visible()
        LiveRoomJNI.getCurrentCallInfo()
        if (shouldShowSpecialOffer()) {
            setupSpecialOffer()
        }
        micViewModel.load(rid)
        wishBillViewModel.requestBannerWishBill()
        effectViewModel.load()
        binding.liveAnimLayout.releaseRoomView()
        liveNotifyViewModel.load(rid)
        // The stamp check runs only when isNotBroadcasting is true and the room is not official.
        if (liveViewModel.isNotBroadcasting() && !liveViewModel.office) {
            stampViewModel.checkAndShow(rid, LiveRoomJNI.getLRoomHostInfo())
        }
    }

    override fun onUserEnterRoom(info: LRoomUserInfo?, json: JSONObject?) {
        super.onUserEnterRoom(info, json)
        // The && chain stops early, so the counter moves only while tips are still needed. If the
        // first counted entry is not seen by an anchor, the count passes 1 and the tips never show
        // for this controller. Screen mode defaults to 1 when unset.
        if (UserPrefs.getInstance().needShowScreenTips() && ++userEnterCount == 1 && liveViewModel.isAnchor()) {
            val mode = liveViewModel.screenMode.getValueNotNull(1)
            if (mode == 1) {
                // The tips are marked as shown before they play, so later entries skip them. They
                // hide after 8 s.
                UserPrefs.getInstance().setScreenTipsShown()
                binding.llScreenTips.visible()
                binding.slideView.addScreenView(binding.llScreenTips)
                binding.svgaScreenTips.playAsset("svga/svga_screen_tips.svga")
                binding.llScreenTips.postDelayed({ binding.llScreenTips.gone() }, 8000L)
            }
        }
    }

    override fun onOperationTimeout(code: Int, value: Int, json: JSONObject?) {
        ToastHelper.show(liveFragment.activity, getStringRes(R.string.op_out_time))
    }

    override fun onUserInfoUpdate(info: LRoomUserInfo?, operator: LRoomUserInfo?, json: JSONObject?) {
        super.onUserInfoUpdate(info, operator, json)
    }

    override fun onDestroy() {
        // The base cleanup runs first, then the swoop animator created in initSwoop is released.
        super.onDestroy()
        swoopManager?.release()
    }

    override fun onDynamicKey(result: Int, channel: String?, token: String?) {
        val role = if (liveViewModel.isAnchor()) 1 else 0
        // A result of 0 joins the channel when not yet joined, or renews the token when already
        // joined. Any other result is ignored. A null token or channel becomes an empty string.
        if (result == 0 && !liveViewModel.isChannelJoined()) {
            RtcEngineManager.getInstance().joinChannel(
                role, token ?: "", channel ?: "", videoCallback,
                liveViewModel.isAnchor(), liveViewModel.isVideoLive()
            )
        } else if (result == 0 && liveViewModel.isChannelJoined()) {
            RtcEngineManager.getInstance().renewToken(token ?: "")
        }
    }

    override fun onReconnected(json: JSONObject?) {
        super.onReconnected(json)
        // In an official room whose official id differs from roomId, roomId is watched again.
        // Otherwise any non-zero watch room id is watched again.
        if (liveViewModel.office && liveViewModel.officialRoomId() != liveViewModel.roomId) {
            LiveRoomJNI.watchRoom(liveViewModel.roomId)
        } else if (liveViewModel.watchRoomId() != 0) {
            LiveRoomJNI.watchRoom(liveViewModel.watchRoomId())
        }
    }

    override fun onUserKicked(operator: LRoomUserInfo?, target: LRoomUserInfo?, code: Int, msg: String?, json: JSONObject?) {
        // Only a kick aimed at the current user shows the dialog; its OK exits the room.
        if (target != null && target.uid == LiveRoomJNI.getMyUid()) {
            LiveDialogHelperProvider.get().showConfirm(
                msg ?: getStringRes(R.string.error),
                getStringRes(R.string.ok),
                listener = { liveViewModel.exitRoomOnKick() }
            )
        }
    }

    override fun onRequestError(code: Int, msg: String?, value: Int, json: JSONObject?) {
        // Any loading dialog is closed first. Code 5898550 is forwarded to the web page's
        // sendTacitBox handler instead of showing a dialog.
        LiveDialogHelperProvider.get().dismissLoading()
        if (code == 5898550) {
            HSingWebView.notifyJs("sendTacitBox", value, msg)
            return
        }
        LiveDialogHelperProvider.get().showConfirm(
            msg ?: getStringRes(R.string.error), getStringRes(R.string.ok), false, null, null
        )
    }

    override fun onConnectFailed() {
        val info = LiveRoomJNI.getLRoomUserInfo(HSingApplication.getContext().uid)
        // Users whose role is 3000 get no dialog, and the room time is not stopped for them.
        if (info != null && info.role == 3000) {
            return
        }
        LiveDialogHelperProvider.get().showConfirm(
            getStringRes(R.string.connect_failed), getStringRes(R.string.kroom_reconnect), true,
            getStringRes(R.string.kroom_exit)
        ) { reconnect ->
            if (reconnect) {
                liveViewModel.roomEvent.value = 1
            } else {
                liveViewModel.exitRoomOnError()
            }
        }
        liveRoomViewModel2.setTimeStopped()
    }

    override fun onRequestSuccess(code: Int, json: JSONObject?) {
        // Only code 5898550 is forwarded, to the web page with 0 and an empty message; other codes
        // are ignored.
        if (code == 5898550) {
            HSingWebView.notifyJs("sendTacitBox", 0, "")
        }
    }

    override fun onOfficeRoomNotice(officeRid: Int, leftTime: Int, json: JSONObject?) {
        super.onOfficeRoomNotice(officeRid, leftTime, json)
        Log.e("LiveOfficial", "onOfficeRoomNotice--office_rid=$officeRid left_time=$leftTime")
        // A notice for the official room always restarts the countdown. For other rooms only the
        // anchor reacts: a chat item of type 31 while performing, otherwise the countdown.
        if (officeRid == liveViewModel.officialRoomId()) {
            startOfficialCountdown(leftTime, false, officeRid)
        } else if (liveViewModel.isAnchor()) {
            if (liveViewModel.isOfficialPerforming()) {
                val msg = StringFormatter.format(
                    getStringRes(R.string.official_anchor_remain_time),
                    TimeFormatter.formatDuration(leftTime.toLong(), false)
                )
                val item = LiveMsgItem(null, null, msg, 31)
                liveMsgViewModel.addMsg(item)
            } else {
                startOfficialCountdown(leftTime, false, officeRid)
            }
        }
    }

    override fun onOfficeRoomAnchorConnected(rid: Int, officeRid: Int, anchor: LRoomUserInfo, json: JSONObject?) {
        super.onOfficeRoomAnchorConnected(rid, officeRid, anchor, json)
        liveViewModel.setConnectedOfficialRid(officeRid)
        // Stops the waiting countdown, then starts a new one from left_time. A missing left_time
        // gives 0, which hides the tip at once.
        officialJob?.cancel()
        binding.tvOfficialTip.gone()
        officialJob = null
        liveViewModel.livingAnchor.value = anchor
        liveRoomViewModel2.updateFocusState()
        Log.e("LiveOfficial",
            "onOfficeRoomAnchorConnected--office_rid=$officeRid anchor=${anchor.uid} lefttime=${json?.optInt("left_time") ?: 0}")
        anchorJob?.cancel()
        anchorJob = liveViewModel.viewModelScope.launch {
            val leftTime = json?.optInt("left_time") ?: 0
            startOfficialCountdown(leftTime, true, officeRid)
        }
        LiveRoomJNI.getCurrentCallInfo()
    }

    override fun onRoomStatusUpdate(value1: Int, value2: Int, value3: Int, value4: Int, value5: Int, json: JSONObject?) {
        stopSwoop()
    }

    override fun onSendGiftResult(code: Int, msg: String?, json: JSONObject?) {
        super.onSendGiftResult(code, msg, json)
        // In an official room that is not the official room itself, the follow guide appears once:
        // on the first successful send, if the room is not followed.
        if (liveViewModel.office && liveViewModel.roomId != liveViewModel.officialRoomId()
            && !liveViewModel.isFollowGuideShown() && code == 200
            && !RoomFollowManager.getInstance().isFollowing(liveViewModel.roomId)
        ) {
            binding.liveRoomTopView.showFollowGuide()
            liveViewModel.setFollowGuideShown(true)
        }
        // Any result other than 200 ends the run and closes the guide. A 200 with the guard bit
        // set in gift_flag reports the gift id to the guard helper.
        if (code != 200) {
            resetGiftState()
            dismissGuide()
        } else if (json != null
            && (json.optInt("gift_flag") and FriendsSongMenuGiftItem.GiftFlag.GIFT_GUARD.flag) > 0
        ) {
            val giftId = json.optInt("gift_id")
            liveFragment.getGuardHelper().onGuardGiftSent(giftId)
        }
    }

    override fun onChatMessage(user: LRoomUserInfo?, text: String) {
        liveMsgViewModel.addMsg(LiveMsgItem(user, null, text, 0))
    }

    override fun onOfficeRoomAnchorFinished(officeRid: Int, rid: Int, json: JSONObject?) {
        super.onOfficeRoomAnchorFinished(officeRid, rid, json)
        Log.e("LiveOfficial", "onOfficeRoomAnchorFinished--office_rid=$officeRid rid=$rid")
        // The connected official id is cleared and the countdown stopped on every finish,
        // whichever room it concerns.
        liveViewModel.setConnectedOfficialRid(0)
        officialJob?.cancel()
        binding.tvOfficialTip.gone()
        officialJob = null
        if (liveViewModel.office) {
            liveLinkViewModel.anchorFinished.value = true
        }
        // When the official room's anchor leaves, the room returns to its host: the channel is
        // left, the watched room dropped, PK and link state reset, and the mask shown. Otherwise
        // only the official room is unwatched, and the anchor gets a chat notice.
        if (officeRid == liveViewModel.officialRoomId()) {
            liveViewModel.setFirstFrameRendered(false)
            liveViewModel.livingAnchor.value = LiveRoomJNI.getLRoomHostInfo()
            RtcEngineManager.getInstance().leaveChannel()
            LiveRoomJNI.unWatchRoom(rid)
            binding.lyMask.visible()
            binding.tvMaskTip.text = getStringRes(R.string.official_waiting_anchor)
            pkViewModel.reset()
            liveLinkViewModel.reset()
            liveRtcViewModel.reload(liveViewModel.roomId)
        } else {
            LiveRoomJNI.unWatchRoom(officeRid)
            if (liveViewModel.isAnchor()) {
                liveViewModel.setOfficialPerforming(false)
                val msg = StringFormatter.format(getStringRes(R.string.official_msg_out), officeRid.toString())
                val item = LiveMsgItem(null, null, msg, 31)
                liveMsgViewModel.addMsg(item)
                // Assigning the current value to itself makes LiveData notify again, so the
                // pkState observer reapplies the background and the banner layout.
                pkViewModel.pkState.value = pkViewModel.pkState.value
            }
        }
    }

    override fun onUserRoleChanged(user: LRoomUserInfo?, role: Int, operator: LRoomUserInfo?) {
        super.onUserRoleChanged(user, role, operator)
        // Only a change of the current user to role 3000 shows the dialog that exits the room.
        if (user != null && user.uid == LiveRoomJNI.getMyUid() && role == 3000) {
            LiveDialogHelperProvider.get().showConfirm(
                getStringRes(R.string.live_you_are_kicked),
                getStringRes(R.string.ok),
                listener = { liveViewModel.exitRoomOnKick() }
            )
        }
    }

    override fun onJoinRoomFailed(rid: Int, code: Int, msg: String?) {
        GiftTrackingHelper.reportJoinRoom(rid.toString(), code)
        // Code 400 posts room event 12 with no dialog. Code 408 shows the timeout text, and any
        // other code shows the server message. In both dialog cases, OK exits the room.
        when (code) {
            400 -> liveViewModel.roomEvent.postValue(12)
            408 -> LiveDialogHelperProvider.get().showConfirm(
                getStringRes(R.string.join_game_room_time_out),
                getStringRes(R.string.i_know),
                listener = { liveViewModel.exitRoomOnError() }
            )
            else -> LiveDialogHelperProvider.get().showConfirm(
                msg ?: getStringRes(R.string.error),
                getStringRes(R.string.i_know),
                listener = { liveViewModel.exitRoomOnError() }
            )
        }
    }

    companion object {
        /**
         * In raw screen pixels. It serves as both the maximum tap distance and the per-move swipe
         * step.
         */
        private const val SWIPE_THRESHOLD = 15
    }
}
