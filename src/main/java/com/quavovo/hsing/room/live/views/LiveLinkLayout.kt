/*
 * Shows a live room's co-host seats: one or two small windows for 1 or 2 peers, a 3-seat or 5-seat
 * grid for 3 or 5 peers, and two RTMP playback views for the grids. For each case it picks an RTMP
 * or an RTC path through the shared LiveStatusViewModel. It watches LiveData on several shared
 * ViewModels, registered once on the first attach to a window. Those observers route seat-list
 * changes, joins, leaves, PK state, gift swoop animations and charm values to the matching seat
 * view, and tell the AudioEngine singleton which stream mode to use, which streams to stop and
 * what publish resolution to use.
 */
package com.quavovo.hsing.room.live.views

import JNI.pack.LiveRoomJNI
import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.SharedViewModelFactorySupplier
import ext.findLifecycleOwner
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.room.live.LiveRoomConfig.Resolution as LiveResolution
import helper.PermissionRequester
import ext.gone
import ext.invisible
import ext.myUid
import ext.valueOrDefault
import ext.visible
import databinding.LiveLinkLayoutBinding
import audio.AudioEngine
import kotlin.math.ceil
import app.util.ActivityLauncher
import app.util.ApiConfig
import app.util.DimenUtils
import app.util.GiftSwoopAnimator
import app.util.GiftTrackingHelper
import app.util.Logger
import viewmodel.LiveStatusViewModel
import live.viewmodel.LiveLinkViewModel
import viewmodel.LivePkViewModel
import live.viewmodel.LiveSwoopAnimViewModel
import live.viewmodel.LiveViewModel

class LiveLinkLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), View.OnClickListener, AudioEngine.Listener {

    /**
     * Set from outside; while it is null every gift swoop request below is skipped through the
     * safe calls.
     */
    var swoopAniManager : GiftSwoopAnimator? = null

    /**
     * Each ViewModel is created only on the first read through the m-prefixed getters below. It
     * comes from the ViewModelStore and factory that the two suppliers return, not from this
     * view's own owner.
     */
    private val liveViewModel: Lazy<LiveViewModel> =
        ViewModelLazy(LiveViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val linkViewModel: Lazy<LiveLinkViewModel> =
        ViewModelLazy(LiveLinkViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val pkViewModel: Lazy<LivePkViewModel> =
        ViewModelLazy(LivePkViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val liveConnectViewModel: Lazy<LiveStatusViewModel> =
        ViewModelLazy(LiveStatusViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val swoopAnimViewModel: Lazy<LiveSwoopAnimViewModel> =
        ViewModelLazy(LiveSwoopAnimViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val binding: LiveLinkLayoutBinding
    /**
     * True from construction until the first showInLinkView call, so only that first local preview
     * gets true as startPreview's first argument.
     */
    private var firstFlag = false
    /**
     * Guards observeViewModels. Without it, every re-attach would add a fresh set of observers to
     * the same LiveData, and each event would then be handled several times.
     */
    private var observing = false

    init {
        // attachToParent is true, so the inflated children are added straight under this
        // ConstraintLayout.
        binding = LiveLinkLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        firstFlag = true
        binding.setClickListener(this)
        // The listener is added here and again in onAttachedToWindow; onDetachedFromWindow removes
        // it.
        AudioEngine.getInstance().addListener(this)
    }

    // 私有的 ViewModel 获取方法
    private val mLiveViewModel: LiveViewModel get() = liveViewModel.value
    private val mLinkViewModel: LiveLinkViewModel get() = linkViewModel.value
    private val mPkViewModel: LivePkViewModel get() = pkViewModel.value
    private val mLiveConnectViewModel: LiveStatusViewModel get() = liveConnectViewModel.value
    private val mSwoopAnimViewModel: LiveSwoopAnimViewModel get() = swoopAnimViewModel.value

    // 预览3麦
    private fun previewLink3(user: LRoomUserInfo, linkerSlot: Int, isLinkFlag: Boolean) {
        // RTMP mode starts an RTMP link in the given grid slot. RTC mode goes through
        // showUserOnView, which requests permissions when the user is the local one. isLinkFlag is
        // passed on there as showHead.
        if (mLiveConnectViewModel.isCurRtmpStatus()) {
            Logger.d("videoImpl", "3麦，使用rtmp预览连麦用户")
            showRtmpLink3(user, linkerSlot)
        } else {
            Logger.d("videoImpl", "3麦，使用rtc预览连麦用户")
            showUserOnView(user, binding.liveLink3, linkerSlot, isLinkFlag)
        }
    }

    // 预览5麦
    private fun previewLink5(user: LRoomUserInfo, linkerSlot: Int, isLinkFlag: Boolean) {
        // Same choice as previewLink3, but for the 5-seat grid.
        if (mLiveConnectViewModel.isCurRtmpStatus()) {
            Logger.d("videoImpl", "5麦，使用rtmp预览连麦用户")
            showRtmpLink5(user, linkerSlot)
        } else {
            Logger.d("videoImpl", "5麦，使用rtc预览连麦用户")
            showUserOnView(user, binding.liveLink5, linkerSlot, isLinkFlag)
        }
    }

    // 麦位变化 重置 界面Ui
    private fun resetLinkViews() {
        // The single windows are hidden and their users cleared, while the 3 and 5 grids are only
        // hidden. The RTMP views are hidden as well.
        binding.linkSingle1.gone()
        binding.linkSingle1.clearUser()
        binding.linkSingle2.gone()
        binding.linkSingle2.clearUser()
        binding.liveLink3.gone()
        binding.liveLink5.gone()
        hideRtmpViews()
    }

    // 隐藏3、5麦视图
    private fun hideRtcLink3And5() {
        binding.liveLink3.gone()
        binding.liveLink5.gone()
        hideRtmpViews()
    }

    // 只把3麦更新
    private fun refreshLink3Host() {
        // The local broadcaster previews their own camera, with their info read from JNI by myUid,
        // in slot 0. Viewers instead see the anchor in slot 0.
        if (mLiveViewModel.broadcasting) {
            val user = LiveRoomJNI.getLRoomUserInfo(myUid())
            binding.liveLink3.startPreview(
                false,
                true,
                0,
                user,
                false
            )
        } else {
            if (mLiveConnectViewModel.isCurRtmpStatus()) {
                Logger.d("videoImpl", "3麦，使用rtmp预览主播 mcLink3")
                // livingUserInfo must be non-null for a viewer here, or the !! throws.
                binding.liveLink3.startRtmpLink(mLiveViewModel.livingUserInfo!!, 0)
            } else {
                Logger.d("videoImpl", "3麦，使用rtc预览主播 mcLink3")
                binding.liveLink3.setRemoteTextureView(mLiveViewModel.livingUserInfo!!, 0, false)
            }
        }
    }

    // 只把5麦更新
    private fun refreshLink5Host() {
        if (mLiveViewModel.broadcasting) {
            val user = LiveRoomJNI.getLRoomUserInfo(myUid())
            binding.liveLink5.startPreview(
                false,
                true,
                0,
                user,
                false
            )
        } else {
            if (mLiveConnectViewModel.isCurRtmpStatus()) {
                Logger.d("videoImpl", "5麦，使用rtmp预览主播 mcLink5")
                binding.liveLink5.startRtmpLink(mLiveViewModel.livingUserInfo!!, 0)
            } else {
                Logger.d("videoImpl", "5麦，使用rtc预览主播 mcLink5")
                binding.liveLink5.setRemoteTextureView(mLiveViewModel.livingUserInfo!!, 0, false)
            }
        }
    }

    /**
     * Public entry that puts a user into a seat view. The local user first goes through a runtime
     * permission request, and the preview starts only from the result callback. A remote user is
     * rendered at once by the view's concrete type.
     */
    fun showUserOnView(user: LRoomUserInfo, view: View, position: Int, showHead: Boolean) {
        resetLinkMargins()
        view.visible()
        // Margins are reset and the view made visible before this check, so a denied or pending
        // request still leaves the view shown.
        if (user.uid == myUid()) {
            if (user.propers.isVideoOpen) {
                // No top activity means no request and no preview. The cast throws if the top
                // activity is not a FragmentActivity.
                val activity = ActivityLauncher.getTopActivity()
                activity?.let {
                    PermissionRequester
                        .permissions(
                            it as FragmentActivity,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                        )
                        .request { granted, _, deniedPermissions ->
                            if (granted) {
                                showInLinkView(user, view, position, false)
                            } else {
                                // If both permissions are denied, the camera branch wins: one
                                // camera error is reported and the view is still shown with
                                // showHead true.
                                if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
                                    GiftTrackingHelper.reportError(
                                        mLiveViewModel.livingUid,
                                        "摄像头权限无法获取"
                                    )
                                    showInLinkView(user, view, position, true)
                                } else if (deniedPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                    GiftTrackingHelper.reportError(
                                        mLiveViewModel.livingUid,
                                        "麦克风权限无法获取"
                                    )
                                }
                            }
                        }
                }
            } else {
                // With video off, only the microphone is requested, and a denial leaves the view
                // empty.
                val activity = ActivityLauncher.getTopActivity()
                activity?.let {
                    PermissionRequester
                        .permissions(
                            it as FragmentActivity,
                            Manifest.permission.RECORD_AUDIO
                        )
                        .request { granted, _, deniedPermissions ->
                            if (granted) {
                                showInLinkView(user, view, position, false)
                            } else {
                                if (deniedPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                    GiftTrackingHelper.reportError(
                                        mLiveViewModel.livingUid,
                                        "麦克风权限无法获取"
                                    )
                                }
                            }
                        }
                }
            }
        } else {
            // A single view takes only the user. The grids also take the slot and showHead. Any
            // other view type is ignored.
            when (view) {
                is LiveLinkSingleView -> {
                    // RTC:使用连麦用户uid view 显示画面
                    view.setRemoteTextureView(user)
                }
                is LiveLink3View -> {
                    // RTC:使用连麦用户uid view 显示画面
                    view.setRemoteTextureView(user, position, showHead)
                }
                is LiveLink5View -> {
                    // RTC:使用连麦用户uid view 显示画面
                    view.setRemoteTextureView(user, position, showHead)
                }
            }
        }
    }

    // 展示Rtmp 3麦位
    private fun showRtmpLink3(userInfo: LRoomUserInfo, position: Int) {
        binding.liveLink3.startRtmpLink(userInfo, position)
    }

    // 展示Rtmp 5麦位
    private fun showRtmpLink5(userInfo: LRoomUserInfo, position: Int) {
        binding.liveLink5.startRtmpLink(userInfo, position)
    }

    // 1、2麦连麦小窗口的高度和位置信息重新调整
    private fun updateLinkLayout() {
        // In RTMP mode the single windows take their size and position from volumeMap; in RTC mode
        // they go back to the fixed margins.
        if (mLiveConnectViewModel.isCurRtmpStatus()) {
            applyRtmpLinkLayout()
        } else {
            resetLinkMargins()
        }
    }

    private fun resetLinkMargins() {
        // Skipped when the seats are full or a PK is running, so the current margins stay as they
        // are.
        if (!mLinkViewModel.isSeatFull() && !mPkViewModel.isInPk()) {
            binding.linkSingle1.adjustLayoutForUser()
            binding.linkSingle2.adjustLayoutForUser()
            resetLink1Margin()
            resetLink2Margin()
        }
    }

    private fun applyRtmpLinkLayout() {
        // Each missing key or a null map gives 0f. With link1Top at 0, the top margin becomes
        // minus 11.5dp in pixels.
        val monitor = mLinkViewModel.volumeMap.value
        setLink1Top(monitor?.get("link1Top") ?: 0.0f)
        setLink2Top(monitor?.get("link2Top") ?: 0.0f)

        // Both single windows get the same width and height.
        binding.linkSingle1.updateRtmpLayout(
            monitor?.get("linkWidth") ?: 0.0f,
            monitor?.get("linkHeight") ?: 0.0f
        )
        binding.linkSingle2.updateRtmpLayout(
            monitor?.get("linkWidth") ?: 0.0f,
            monitor?.get("linkHeight") ?: 0.0f
        )
    }

    private fun showRtmpLink1(info: LRoomUserInfo) {
        binding.linkSingle1.visible()
        binding.linkSingle1.startRtmpLink(info)
    }

    private fun showRtmpLink2(info: LRoomUserInfo) {
        binding.linkSingle2.visible()
        binding.linkSingle2.startRtmpLink(info)
    }

    private fun setLiveResolution() {
        if (mLiveViewModel.broadcasting) {
            // Only the broadcaster sets the publish resolution, and only while the seats are not
            // full.
            if (!mLinkViewModel.isSeatFull()) {
                Logger.d("videoImpl", "setLiveResolution")
                // Resolutions are compared by ordinal. For example, a stored resolution one
                // ordinal above PX480 is lowered to PX480 while a user is linked. Any value at or
                // below PX480 is used as it is.
                if (mLinkViewModel.hasLinkedUser() && mLiveViewModel.resolution > LiveResolution.PX480.ordinal) {
                    Logger.d("videoImpl", "setLiveResolution isLinking 480")
                    AudioEngine.getInstance().setVideoResolution(LiveResolution.PX480.ordinal)
                    return
                }
                Logger.d("videoImpl", "setLiveResolution" + mLiveViewModel.resolution)
                AudioEngine.getInstance().setVideoResolution(mLiveViewModel.resolution)
            }
        }
    }

    private fun playRtmpLink3() {
        // The right-to-left URL variant is used when ApiConfig.isRtl() is true. A null status or
        // URL makes the !! throw before any view changes.
        val url = if (ApiConfig.isRtl()) mLiveConnectViewModel.getLiveRoomStatus()?.media_channel_url_3_rtl!!
        else mLiveConnectViewModel.getLiveRoomStatus()?.media_channel_url_3!!
        binding.rtmpView5.invisible()
        binding.rtmpView3.visible()
        // The other RTMP view is made invisible first, so only one playback surface shows at a
        // time.
        binding.rtmpView3.setRatio(-1)
        // If the surface already exists it goes to the engine now. The listener covers a surface
        // that becomes available later.
        if (binding.rtmpView3.getSurface() != null) {
            Log.e("videoImpl", "setRtmpDisplay--LiveLink3View---$url")
            AudioEngine.getInstance().setRtmpSurface(binding.rtmpView3.getSurface()!!)
        }
        binding.rtmpView3.setAvailableListener {
            Log.e("videoImpl", "setRtmpDisplay-setAvailableListener-LiveLink3View---$url")
            AudioEngine.getInstance().setRtmpSurface(it)
        }
        // Playback is started after the surface is set or its listener is installed.
        AudioEngine.getInstance().playRtmp(url, true)
    }

    private fun playRtmpLink5() {
        val url = if (ApiConfig.isRtl()) mLiveConnectViewModel.getLiveRoomStatus()?.media_channel_url_5_rtl!!
        else mLiveConnectViewModel.getLiveRoomStatus()?.media_channel_url_5!!
        // Mirror of playRtmpLink3, using the 5-seat URLs and rtmpView5.
        binding.rtmpView3.invisible()
        binding.rtmpView5.visible()
        binding.rtmpView5.setRatio(-1)
        if (binding.rtmpView5.getSurface() != null) {
            Log.e("videoImpl", "setRtmpDisplay--LiveLink3View---$url")
            AudioEngine.getInstance().setRtmpSurface(binding.rtmpView5.getSurface()!!)
        }
        binding.rtmpView5.setAvailableListener {
            Log.e("videoImpl", "setRtmpDisplay-setAvailableListener-LiveLink3View---$url")
            AudioEngine.getInstance().setRtmpSurface(it)
        }
        AudioEngine.getInstance().playRtmp(url, true)
    }

    // 只显示3麦视图
    private fun showLink3Only() {
        // Single windows are cleared, not only hidden, so a later return to 1 or 2 peers starts
        // from empty windows.
        binding.linkSingle1.gone()
        binding.linkSingle1.clearUser()
        binding.linkSingle2.gone()
        binding.linkSingle2.clearUser()
        binding.liveLink3.visible()
        binding.liveLink5.gone()
    }

    // 只显示5麦视图
    private fun showLink5Only() {
        binding.linkSingle1.gone()
        binding.linkSingle1.clearUser()
        binding.linkSingle2.gone()
        binding.linkSingle2.clearUser()
        binding.liveLink3.gone()
        binding.liveLink5.visible()
    }

    private fun showInLinkView(
        info: LRoomUserInfo,
        view: View,
        linkerSlot: Int,
        showHead: Boolean
    ) {
        // The single-view branch resets both single-window margins and passes the local preview as
        // false. The grids also get the slot.
        when (view) {
            is LiveLinkSingleView -> {
                resetLink1Margin()
                resetLink2Margin()
                val preview = false
                view.startPreview(firstFlag, preview, info, showHead)
            }
            is LiveLink3View -> {
                view.startPreview(firstFlag, false, linkerSlot, info, showHead)
            }
            is LiveLink5View -> {
                view.startPreview(firstFlag, false, linkerSlot, info, showHead)
            }
        }
        // Cleared after any of the three branches runs, so later previews get false as their first
        // argument.
        firstFlag = false
    }

    private fun resetLink1Margin() {
        val params = binding.linkSingle1.layoutParams as LayoutParams
        // Window 1 sits 153dp below window 2. At 300dp plus 153dp that is 453dp, which is 1359px
        // at density 3, against 900px for window 2.
        params.topMargin = DimenUtils.dpToPx(300) + DimenUtils.dpToPx(153)
        binding.linkSingle1.layoutParams = params
    }

    private fun setLink1Top(linkTop: Float) {
        val params = binding.linkSingle1.layoutParams as LayoutParams
        // The value is rounded up and then 11.5dp is subtracted. For example, 600.2 becomes 601,
        // and at density 2 minus 23px gives a top margin of 578px.
        params.topMargin = (ceil(linkTop.toDouble()) - DimenUtils.dpToPxFloat(11.5f)).toInt()
        binding.linkSingle1.layoutParams = params
    }

    private fun resetLink2Margin() {
        val params = binding.linkSingle2.layoutParams as LayoutParams
        // The fixed RTC position for window 2, which resetLink1Margin places window 1 below.
        params.topMargin = DimenUtils.dpToPx(300)
        binding.linkSingle2.layoutParams = params
    }

    private fun setLink2Top(linkTop: Float) {
        val params = binding.linkSingle2.layoutParams as LayoutParams
        params.topMargin = (ceil(linkTop.toDouble()) - DimenUtils.dpToPxFloat(11.5f)).toInt()
        binding.linkSingle2.layoutParams = params
    }

    /**
     * Changes only visibility and the host's slot 0. It does not switch the engine mode and does
     * not touch guest slots. Null, 0, 4 and other counts change nothing.
     */
    private fun onLinkModeUpdated(peerCount: Int?) {
        // 重置连麦UI
        when (peerCount) {
            1, 2 -> {
                hideRtcLink3And5()
            }
            3 -> {
                showLink3Only()
                refreshLink3Host()
            }
            5 -> {
                showLink5Only()
                refreshLink5Host()
            }
        }
    }

    private fun onLinkModeChanged(peerCount: Int?) {
        // 3、5麦按RTMP或RTC切换显示
        when (peerCount) {
            // For 1 or 2 peers only the grids and RTMP views are hidden. The single windows are
            // handled by the seat events.
            1, 2 -> {
                hideRtcLink3And5()
            }
            3 -> {
                // In RTMP mode the host shows through the RTMP playback view, so refreshLink3Host
                // is not called on this path.
                if (mLiveConnectViewModel.isCurRtmpStatus()) {
                    AudioEngine.getInstance().switchToRtmp()
                    showLink3Only()
                    playRtmpLink3()
                } else {
                    // The RTC steps run in this order: switch the engine, hide RTMP playback, show
                    // the grid, draw the host in slot 0, then clear guest slots 1 to 3. Guests
                    // come back through the seat-list and join events.
                    AudioEngine.getInstance().switchToRtc()
                    hideRtmpViews()
                    showLink3Only()
                    refreshLink3Host()
                    resetLink3Slots()
                }
            }
            5 -> {
                if (mLiveConnectViewModel.isCurRtmpStatus()) {
                    AudioEngine.getInstance().switchToRtmp()
                    showLink5Only()
                    playRtmpLink5()
                } else {
                    // Same order as the 3-seat RTC path, but on the 5-seat grid with slots 1 to 5
                    // cleared.
                    AudioEngine.getInstance().switchToRtc()
                    hideRtmpViews()
                    showLink5Only()
                    refreshLink5Host()
                    resetLink5Slots()
                }
            }
        }
    }

    private fun resetLinkModeUi(peerCount: Int?) {
        // Visibility only. It starts no streams and clears no seats, unlike onLinkModeChanged.
        when (peerCount) {
            1, 2 -> {
                hideRtcLink3And5()
            }
            3 -> showLink3Only()
            5 -> showLink5Only()
        }
    }

    // 监听
    private fun observeViewModels() {
        if (observing) return
        observing = true

        // Every observer below is tied to this one owner's lifecycle.
        val lifecycleOwner = findLifecycleOwner()

        // Applies the RTMP size and tops to the single windows whenever the map changes, whatever
        // the current stream mode.
        mLinkViewModel.volumeMap.observe(lifecycleOwner, Observer { monitor ->
            val linkWidth = monitor["linkWidth"] ?: 0.0f
            val linkHeight = monitor["linkHeight"] ?: 0.0f
            val link1Top = monitor["link1Top"] ?: 0.0f
            val link2Top = monitor["link2Top"] ?: 0.0f

            binding.linkSingle1.updateRtmpLayout(linkWidth, linkHeight)
            binding.linkSingle2.updateRtmpLayout(linkWidth, linkHeight)
            setLink1Top(link1Top)
            setLink2Top(link2Top)
        })
        // 观察viewPosition
        mLiveViewModel.viewPosition
            .observe(lifecycleOwner,
                Observer { viewPosition ->
                    viewPosition?.let {
                        // The pair holds the view that was tapped and a position. It is acted on
                        // only when that view is a LiveLinkLayout, and top is this layout's own
                        // top.
                        val (topView, position) = it
                        when (topView) {
                            is LiveLinkLayout -> {
                                // A null peer count is treated as 2. A null position makes the !!
                                // throw.
                                when (mLinkViewModel.peerCount.valueOrDefault(2)) {
                                    1 -> {
                                        binding.linkSingle1.clickIfHit(top, position!!)
                                    }

                                    2 -> {
                                        binding.linkSingle1.clickIfHit(top, position!!)
                                        binding.linkSingle2.clickIfHit(top, position)
                                    }

                                    3 -> {
                                        binding.liveLink3.clickIfHit(top, position!!)
                                    }

                                    5 -> {
                                        binding.liveLink5.clickIfHit(top, position!!)
                                    }
                                }
                            }
                        }
                    }
                })

        mLiveViewModel.feeVisible
            .observe(lifecycleOwner, Observer {
                // Ignored entirely in PK mode.
                if (!mPkViewModel.isPkMode()) {
                    if (it) {
                        // For a watching viewer, checkLinking is called only for its side effect,
                        // and its result is not used.
                        if (!mLiveViewModel.broadcasting) {
                            // 如果是用户看直播
                            mLinkViewModel.checkLinking()
                        }
                    } else {
                        // When fee content hides, window 1 is shown again if seats are not full
                        // and checkLinking returns true.
                        if (!mLinkViewModel.isSeatFull() && mLinkViewModel.checkLinking()) {
                            binding.linkSingle1.visible()
                        }
                    }
                }
            })

        mLinkViewModel.pendingApply.observe(lifecycleOwner, Observer {
            // A pending apply wipes every seat view and stops both the local stream and the remote
            // streams. A false value does nothing.
            if (it) {
                resetLinkViews()
                AudioEngine.getInstance().stopLocalStream()
                AudioEngine.getInstance().stopRemoteStreams()
            }
        })

        // PK中要清除麦位UI, 恢复后要根据当前麦位状态恢复UI
        mPkViewModel.getPkState()
            .observe(lifecycleOwner, Observer { pkState ->
                when {
                    // Any PK state clears the seats. Outside PK, the UI is rebuilt from the seat
                    // list unless the state is 1, which changes nothing.
                    mPkViewModel.isInPk() -> {
                        resetLinkViews()
                    }
                    pkState != 1 -> {
                        Logger.d("videoImpl", "pkState ")
                        updatePeerListUi(mLinkViewModel.seatList.value)
                    }
                }
            })

        // 麦位列表变化时刷新麦位UI和推流分辨率
        mLinkViewModel.seatList
            .observe(lifecycleOwner, Observer {
                // During PK the seats stay cleared whatever the list holds.
                if (mPkViewModel.isInPk()) {
                    resetLinkViews()
                } else {
                    Logger.d("videoImpl", "curPeerList")
                    updatePeerListUi(mLinkViewModel.seatList.value)
                    // The seat views are filled before the mode is applied. With a null count, 0
                    // is passed and nothing changes.
                    onLinkModeUpdated(
                        mLinkViewModel.peerCount.valueOrDefault(0)
                    )
                }
                // Same cap as setLiveResolution, but without the seats-full check.
                if (mLiveViewModel.broadcasting) {
                    if (mLinkViewModel.hasLinkedUser()
                        && mLiveViewModel.resolution > LiveResolution.PX480.ordinal
                    ) {
                        AudioEngine.getInstance().setVideoResolution(LiveResolution.PX480.ordinal)
                        // Leaves only this observer lambda, so the stored resolution is not
                        // applied after the cap.
                        return@Observer
                    }
                    AudioEngine.getInstance().setVideoResolution(mLiveViewModel.resolution)
                }
            })

        mLinkViewModel.selectedUser
            .observe(lifecycleOwner, Observer {
                // A null or unlisted peer count ignores the update.
                when (mLinkViewModel.peerCount.value) {
                    1 -> {
                        binding.linkSingle1.refreshSeat(it)
                        updateLinkLayout()
                    }
                    2 -> {
                        // _call_list_seat is zero-based. For example, 0 gives seat 1, which is
                        // window 1, and 1 gives seat 2, which is window 2.
                        val oldSeat = 1 + it.propers._call_list_seat
                        if (oldSeat == 1) {
                            binding.linkSingle1.refreshSeat(it)
                        } else if (oldSeat == 2) {
                            binding.linkSingle2.refreshSeat(it)
                        }
                        updateLinkLayout()
                    }

                    3 -> {
                        // The grids receive the 1-based seat number directly.
                        val oldSeat = 1 + it.propers._call_list_seat
                        binding.liveLink3.refreshSeat(oldSeat, it)
                    }

                    5 -> {
                        val oldSeat = 1 + it.propers._call_list_seat
                        binding.liveLink5.refreshSeat(oldSeat, it)
                    }
                }
            })

        // 观察用户离开麦位的事件
        mLinkViewModel.userLeft
            .observe(lifecycleOwner, Observer {
                // A null event skips the engine and seat work, but the seat list UI is still
                // rebuilt at the end.
                if (it != null) {
                    if (it.uid == myUid()) {
                        AudioEngine.getInstance().stopPublish()
                        // The local user stops publishing. In RTMP mode the engine goes back to
                        // RTMP playback.
                        if (mLiveConnectViewModel.isCurRtmpStatus()) {
                            AudioEngine.getInstance().switchToRtmp()
                        }
                    } else {
                        // A remote user who left has both audio and video muted by uid.
                        AudioEngine.getInstance().muteRemoteAudio(it.uid, true)
                        AudioEngine.getInstance().muteRemoteVideo(it.uid, true)
                    }
                    // For 1 peer, window 1 is always cleared, whatever the seat. For 2 peers the
                    // window is chosen by the 1-based seat.
                    when (mLinkViewModel.peerCount.value) {
                        1 -> {
                            binding.linkSingle1.gone()
                            binding.linkSingle1.clearUser()
                        }
                        2 -> {
                            val oldSeat = 1 + it.propers._call_list_seat
                            if (oldSeat == 1) {
                                binding.linkSingle1.gone()
                                binding.linkSingle1.clearUser()
                            } else if (oldSeat == 2) {
                                binding.linkSingle2.gone()
                                binding.linkSingle2.clearUser()
                            }
                        }
                        3 -> binding.liveLink3.clearSeat(1 + it.propers._call_list_seat)
                        5 -> binding.liveLink5.clearSeat(1 + it.propers._call_list_seat)
                    }
                    // Runs after the seat is cleared, so the resolution cap follows the updated
                    // linked-user state.
                    setLiveResolution()
                }
                // Rebuilds from the current list, which also redraws seats that are still
                // occupied.
                updatePeerListUi(mLinkViewModel.seatList.value)
            })

        // 观察连麦用户上麦的事件
        mLinkViewModel.userJoined
            .observe(lifecycleOwner, Observer { info ->
                Logger.d("videoImpl", "curLinkerUser ")
                if (info != null) {
                    // isLinkFlag is true here but false in updatePeerListUi. The grids receive it
                    // as showHead.
                    when (mLinkViewModel.peerCount.value) {
                        1 -> showLink1Info(info)
                        2 -> showLink2Info(info, 1 + info.propers._call_list_seat)
                        3 -> previewLink3(info, 1 + info.propers._call_list_seat, true)
                        5 -> previewLink5(info, 1 + info.propers._call_list_seat, true)
                    }
                    setLiveResolution()
                }
            })

        // For 3 or 5 peers the engine switch and the RTMP start or RTMP hide run here first.
        // onLinkModeChanged then repeats them and sets up the grid for every count.
        mLinkViewModel.peerCount.observe(lifecycleOwner, Observer {
            if (it == 3) {
                if (mLiveConnectViewModel.isCurRtmpStatus()) {
                    AudioEngine.getInstance().switchToRtmp()
                    playRtmpLink3()
                } else {
                    AudioEngine.getInstance().switchToRtc()
                    hideRtmpViews()
                }
            } else if (it == 5) {
                if (mLiveConnectViewModel.isCurRtmpStatus()) {
                    AudioEngine.getInstance().switchToRtmp()
                    playRtmpLink5()
                } else {
                    AudioEngine.getInstance().switchToRtc()
                    hideRtmpViews()
                }
            }
            onLinkModeChanged(it)
        })

        mLinkViewModel.micOpened.observe(lifecycleOwner, Observer {
            // Treated as a one-shot flag. Setting it back to false delivers false to this same
            // observer, which then does nothing.
            if (it) {
                onLinkModeChanged(mLinkViewModel.peerCount.value)
                mLinkViewModel.micOpened.setValue(false)
            }
        })

        // 送礼飞行动画：飞向收礼人所在麦位
        mSwoopAnimViewModel.getSwoopAnimData()
            .observe(lifecycleOwner, Observer { event ->
                event?.let { data ->
                    val seatList = mLinkViewModel.seatList.value
                    // Gift targets are found by seat index. Counts other than 1, 2, 3 and 5 show
                    // no animation.
                    when (mLinkViewModel.peerCount.value) {
                        1, 2 -> {
                            // With a single receiver who is the anchor, nothing is animated in 1
                            // or 2 peer mode.
                            if (data.uidsList.size == 1) {
                                val uidT = data.uidsList[0]
                                if (uidT != mLiveViewModel.livingUid) {
                                    // indexOfFirst gives -1 when the uid is absent, and so does a
                                    // null list. Only indexes 0 and 1 map to a window.
                                    val seat = (seatList?.indexOfFirst { it.uid == data.uidsList[0] })
                                        ?: -1
                                    if (seat == 0) {
                                        swoopAniManager?.showSwoopAtPosition(
                                            data.giftUrl,
                                            data.num,
                                            data.fromName,
                                            binding.linkSingle1.linkItemLocation
                                        )
                                    } else if (seat == 1) {
                                        swoopAniManager?.showSwoopAtPosition(
                                            data.giftUrl,
                                            data.num,
                                            data.fromName,
                                            binding.linkSingle2.linkItemLocation
                                        )
                                    }
                                }
                            } else {
                                for (uid in data.uidsList) {
                                    // With several receivers, the anchor's animation goes to
                                    // headLocation and guests go to their windows.
                                    if (uid == mLiveViewModel.livingUid) {
                                        swoopAniManager?.showSwoopAtPosition(
                                            data.giftUrl,
                                            data.num,
                                            data.fromName,
                                            mLinkViewModel.headLocation.value
                                        )
                                    } else {
                                        val seat =
                                            (seatList?.indexOfFirst { it.uid == uid }) ?: -1
                                        if (seat == 0) {
                                            swoopAniManager?.showSwoopAtPosition(
                                                data.giftUrl,
                                                data.num,
                                                data.fromName,
                                                binding.linkSingle1.linkItemLocation
                                            )
                                        } else if (seat == 1) {
                                            swoopAniManager?.showSwoopAtPosition(
                                                data.giftUrl,
                                                data.num,
                                                data.fromName,
                                                binding.linkSingle2.linkItemLocation
                                            )
                                        }
                                    }
                                }
                            }

                        }

                        5 -> {
                            for (uid in data.uidsList) {
                                if (uid == mLiveViewModel.livingUid) {
                                    // In the grids, slot 0 is the anchor.
                                    val itemLocation = binding.liveLink5.getSeatLocation(0)
                                    swoopAniManager?.showSwoopAtPosition(
                                        data.giftUrl,
                                        data.num,
                                        data.fromName,
                                        itemLocation
                                    )
                                } else {
                                    // Guests map to index plus 1. For example, index 2 goes to
                                    // seat location 3. An absent uid gives null and is skipped.
                                    val position =
                                        seatList?.indexOfFirst { it.uid == uid }?.takeIf { it >= 0 }?.plus(1)
                                    position?.let {
                                        val itemLocation = binding.liveLink5.getSeatLocation(position)
                                        swoopAniManager?.showSwoopAtPosition(
                                            data.giftUrl,
                                            data.num,
                                            data.fromName,
                                            itemLocation
                                        )
                                    }
                                }
                            }
                        }

                        3 -> {
                            for (uid in data.uidsList) {
                                if (uid == mLiveViewModel.livingUid) {
                                    val itemLocation = binding.liveLink3.getSeatLocation(0)
                                    swoopAniManager?.showSwoopAtPosition(
                                        data.giftUrl,
                                        data.num,
                                        data.fromName,
                                        itemLocation
                                    )
                                } else {
                                    val position =
                                        seatList?.indexOfFirst { it.uid == uid }?.takeIf { it >= 0 }?.plus(1)
                                    position?.let {
                                        val itemLocation = binding.liveLink3.getSeatLocation(position)
                                        swoopAniManager?.showSwoopAtPosition(
                                            data.giftUrl,
                                            data.num,
                                            data.fromName,
                                            itemLocation
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            })

        // 麦位列表变化后重新分发当前魅力值
        mLinkViewModel.seatList
            .observe(lifecycleOwner, {
                // Sets the charms LiveData to its own current value, so the charms observer below
                // runs again against the new seat list.
                mLiveViewModel.receiverCharms.setValue(mLiveViewModel.receiverCharms.value)
            })

        // 按麦位显示魅力值
        mLiveViewModel.receiverCharms
            .observe(lifecycleOwner, Observer {
                val seatList = mLinkViewModel.seatList.value
                // Charm slots differ by mode. In 1 or 2 peer mode, index 0 and 1 map to the two
                // windows and the anchor is not shown.
                when (mLinkViewModel.peerCount.value) {
                    1, 2 -> {
                        it?.let {
                            it.getCharmsMap()?.let { charmsMap ->
                                for ((uid, charms) in charmsMap.entries) {
                                    val position = seatList?.indexOfFirst { it.uid == uid }
                                    if (position == 0) {
                                        binding.linkSingle1.setCharmsText(charms)
                                    } else if (position == 1) {
                                        binding.linkSingle2.setCharmsText(charms)
                                    }
                                }
                            }
                        }
                    }

                    3 -> {
                        it?.let {
                            it.getCharmsMap()?.let { charmsMap ->
                                for ((uid, charms) in charmsMap.entries) {
                                    // In the 3-seat grid the anchor uses slot 0 and guests index
                                    // plus 1. For example, index 1 goes to slot 2.
                                    if (uid == mLiveViewModel.livingUid) {
                                        binding.liveLink3.setCharmsText(0, charms)
                                    } else {
                                        val position =
                                            seatList?.indexOfFirst { it.uid == uid }?.takeIf { it >= 0 }
                                        if (position != null) {
                                            binding.liveLink3.setCharmsText(position + 1, charms)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    5 -> {
                        it?.let {
                            it.getCharmsMap()?.let { charmsMap ->
                                for ((uid, charms) in charmsMap.entries) {
                                    if (uid == mLiveViewModel.livingUid) {
                                        // In the 5-seat grid the anchor uses -1 and guests their
                                        // raw index. For example, index 1 goes to position 1.
                                        binding.liveLink5.setCharmsText(-1, charms)
                                    } else {
                                        val position =
                                            seatList?.indexOfFirst { it.uid == uid }?.takeIf { it >= 0 }
                                        if (position != null) {
                                            binding.liveLink5.setCharmsText(position, charms)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    private fun updatePeerListUi(curPeerList: List<LRoomUserInfo>?) {
        Logger.d("videoImpl", "updatePeerListUI ")
        // Visibility is set for the current count first, then each seat is cleared or drawn.
        resetLinkModeUi(mLinkViewModel.peerCount.valueOrDefault(0))
        if (curPeerList != null) {
            for (index in curPeerList.indices) {
                val info = curPeerList[index]
                // A uid of 0 marks an empty seat. With 1 peer an empty seat changes nothing.
                if (info.uid == 0) {
                    when (mLinkViewModel.peerCount.value) {
                        2 -> {
                            // Seats are numbered from 1. For example, list index 1 is seat 2.
                            val oldSeat = 1 + index
                            if (oldSeat == 1) {
                                binding.linkSingle1.gone()
                                binding.linkSingle1.clearUser()
                            } else if (oldSeat == 2) {
                                binding.linkSingle2.gone()
                                binding.linkSingle2.clearUser()
                            }
                        }
                        3 -> binding.liveLink3.clearSeat(1 + index)
                        5 -> binding.liveLink5.clearSeat(1 + index)
                    }
                } else {
                    // Occupied seats are drawn with isLinkFlag false, unlike the join event.
                    when (mLinkViewModel.peerCount.value) {
                        1 -> showLink1Info(info)
                        2 -> showLink2Info(info, 1 + index)
                        3 -> previewLink3(info, 1 + index, false)
                        5 -> previewLink5(info, 1 + index, false)
                    }
                }
            }
        }
    }

    /**
     * Clears guest slots 1 to 3 and leaves slot 0, which holds the host.
     */
    private fun resetLink3Slots() {
        binding.liveLink3.clearSeat(1)
        binding.liveLink3.clearSeat(2)
        binding.liveLink3.clearSeat(3)
    }

    /**
     * Clears slots 1 to 5 of the 5-seat grid and leaves slot 0.
     */
    private fun resetLink5Slots() {
        binding.liveLink5.clearSeat(1)
        binding.liveLink5.clearSeat(2)
        binding.liveLink5.clearSeat(3)
        binding.liveLink5.clearSeat(4)
        binding.liveLink5.clearSeat(5)
    }

    private fun hideRtmpViews() {
        binding.rtmpView3.gone()
        binding.rtmpView5.gone()
    }

    private fun onLinkReset() {

    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observers are registered here rather than in init, since findLifecycleOwner is
        // called inside observeViewModels. The observing flag keeps later attaches from adding
        // them again.
        AudioEngine.getInstance().addListener(this)
        observeViewModels()
    }

    // The engine is a singleton, so the listener goes when the view leaves the window.
    override fun onDetachedFromWindow() {
        AudioEngine.getInstance().removeListener(this)
        super.onDetachedFromWindow()
    }

    private fun showLink1Info(info: LRoomUserInfo) {
        // 单连麦
        if (mLiveConnectViewModel.isCurRtmpStatus()) {
            // The RTMP layout is applied before the link starts, so the window opens at its RTMP
            // size and position.
            applyRtmpLinkLayout()
            showRtmpLink1(info)
        } else {
            Logger.d("videoImpl", "单连麦UI刷新 link1UI")
            showUserOnView(info, binding.linkSingle1, 0, false)
        }
    }

    private fun showLink2Info(info: LRoomUserInfo, linkerSlot: Int) {
        // 单连麦
        Logger.d("videoImpl", "单连麦UI刷新 link2UI")
        if (mLiveConnectViewModel.isCurRtmpStatus()) {
            Logger.d("videoImpl", "link2UI isCurRtmpStatus")
            applyRtmpLinkLayout()
            // Only slots 1 and 2 map to windows. Any other slot is ignored on both paths.
            when (linkerSlot) {
                1 -> showRtmpLink1(info)
                2 -> showRtmpLink2(info)
            }
        } else {
            onLinkReset()
            Logger.d("videoImpl", "link2UI isRtc")
            // showUserOnView is always given position 0, because the single views do not use a
            // position.
            when (linkerSlot) {
                1 -> showUserOnView(info, binding.linkSingle1, 0, false)
                2 -> showUserOnView(info, binding.linkSingle2, 0, false)
            }
        }
    }
}
