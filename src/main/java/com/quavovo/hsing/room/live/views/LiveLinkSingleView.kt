/*
 * Renders a single co-host seat as a FrameLayout that can show a camera or remote RTC texture, an
 * RTMP preview frame, an audio-only placeholder with nick and avatar, a full audio avatar, and a
 * charms badge. The public entry points refreshSeat, startRtmpLink, setRemoteTextureView and
 * startPreview first record currentUser and linkMode. They then pick between the audio-only and
 * video layouts, which also tell AudioEngine whether to push or pull video. Attaching registers
 * the view as an AudioEngine listener and, once per instance, adds lifecycle and feeVisible
 * observers that rebuild the seat. Because showAudioOnly and showVideoAndAudio branch on linkMode
 * and currentUser, both must be set before either runs.
 */
package com.quavovo.hsing.room.live.views

import JNI.pack.LiveRoomJNI
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import com.quavovo.hsing.model.LRoomUserInfo
import app.databinding.LiveLinkSingleBinding
import audio.AudioEngine
import ext.getMyUid
import ext.getValueNotNull
import ext.hide
import ext.show
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.SharedViewModelFactorySupplier
import ext.findLifecycleOwner
import image.ImageLoader
import image.ImageOptions
import kotlin.math.ceil
import app.util.DimenUtils
import app.util.Logger
import app.util.AppConfig
import viewmodels.CpLevelHolder
import live.viewmodel.LiveLinkViewModel
import live.viewmodel.LiveSettingViewModel
import live.viewmodel.LiveViewModel
import live.viewmodel.TaskViewModel

class LiveLinkSingleView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet), View.OnClickListener, AudioEngine.Listener {

    /**
     * Inflated with attachToParent true, so the seat layout becomes this view's only content.
     */
    private val binding = LiveLinkSingleBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Every view model below is built from the same store supplier and factory, so it is the
     * instance shared with other code using that store rather than one owned by this view.
     */
    private val dialogViewModel by ViewModelLazy(
        TaskViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val linkViewModel by ViewModelLazy(
        LiveLinkViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val liveSettingViewModel by ViewModelLazy(
        LiveSettingViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val connectViewModel by ViewModelLazy(
        CpLevelHolder::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val liveViewModel by ViewModelLazy(
        LiveViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )

    /**
     * Null means an empty seat; most UI and engine calls below are skipped while it is null.
     */
    private var currentUser: LRoomUserInfo? = null

    /**
     * 连麦方式
     * 0: rtc，1：rtmp
     */
    private var linkMode = 0

    /**
     * Set once and never reset, so repeated attach/detach cycles never add duplicate lifecycle or
     * feeVisible observers.
     */
    private var observing = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is removed again on detach, so onUserLeft only arrives while the view is on
        // screen.
        AudioEngine.holder.get().addListener(this)
        registerObservers()
    }

    override fun onDetachedFromWindow() {
        AudioEngine.holder.get().removeListener(this)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.run {
            // Taps anywhere on the seat go through onClick.
            root.setOnClickListener(this@LiveLinkSingleView)
        }
    }

    /**
     * On your own seat, the stored _call_list_enable_video flag defaults to 1 and maps 1 to false
     * and any other value to true before inviting. The callback marks video open and restarts the
     * local preview, using liveViewModel.broadcasting as the front flag. On anyone else's seat it
     * shows their mini profile, and an empty seat does nothing.
     */
    override fun onClick(v: View?) {
        // Also guards clickIfHit, which calls onClick directly without going through touch
        // dispatch.
        if (this@LiveLinkSingleView.visibility != VISIBLE) return
        if (currentUser?.uid == getMyUid()) {
            val enable = currentUser?.propers?._call_list_enable_video ?: 1
            val enableVideo = enable != 1
            LiveDialogHelperProvider.getLiveDialogHelper()
                .inviteUser(getMyUid(), enableVideo) {
                    currentUser?.propers?.setVideoOpen()
                    currentUser?.let { u ->
                        startPreview(false, liveViewModel.broadcasting, u, false)
                    }
                }
        } else {
            currentUser?.let { user ->
                LiveDialogHelperProvider.getLiveDialogHelper().showMiniProfile(user)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Never intercepts, so child views keep receiving their own touch events.
        return false
    }

    /**
     * Only reacts when the departing uid matches the seated user; the remote view binding is
     * dropped before the seat is emptied.
     */
    override fun onUserLeft(uid: Long) {
        super.onUserLeft(uid)
        currentUser?.let { user ->
            if (uid == user.uid.toLong()) {
                AudioEngine.holder.get().setRemoteView(null, uid)
                currentUser = null
            }
        }
    }

    /**
     * feeVisible is read as the audio-only flag and defaults to false when unset. In audio-only
     * mode other users get the large avatar, while your own seat always goes through
     * applyVideoMode. linkMode is left unchanged, so the mode from the last link call still
     * applies.
     */
    fun refreshSeat(user: LRoomUserInfo) {
        Logger.log("SINGLE", "刷新坐席")
        currentUser = user
        showCharms(user)
        val isAudioOnly = liveViewModel.feeVisible.getValueNotNull(false)
        val isMyself = user.uid == getMyUid()
        if (isAudioOnly && !isMyself) {
            showAudioAvatar()
        } else {
            applyVideoMode(user)
        }
    }

    /**
     * In RTMP mode the seat is emptied unconditionally. In RTC mode it is emptied and unbound only
     * when it holds you, since other users are cleared through onUserLeft. The charms badge is
     * hidden in every case.
     */
    fun clearUser(){
        if (linkMode == 1) {
            currentUser = null
        } else {
            currentUser?.let { u ->
                if (u.uid == getMyUid()) {
                    AudioEngine.holder.get().setRemoteView(null, u.uid)
                    currentUser = null
                }
            }
        }
       hideCharms()
    }

    fun startRtmpLink(user: LRoomUserInfo) {
        // Passes true to setRemoteAudio, where setRemoteTextureView passes false for the same uid.
        AudioEngine.holder.get().setRemoteAudio(user.uid, true)
        Logger.log("SINGLE", "rtmpLink")
        // Must be set before refreshSeat so that showVideoAndAudio takes the RTMP branch and shows
        // flRtmp.
        linkMode = 1
        refreshSeat(user)
    }

    /**
     * Binds the remote stream to the texture view and then picks one of three layouts. In an
     * audio-only room with another user, video pulling is turned off and the avatar shown. If the
     * user has video open or is the host, video is pulled and the avatar hidden; otherwise the
     * audio-only placeholder is shown.
     */
    fun setRemoteTextureView(user: LRoomUserInfo) {
        linkMode = 0
        setSmallWindowSize()
        Logger.log("SINGLE", "setRemoveTextureView")
        showRtc()
        Log.e("videoImpl", "setRemoveTextureView LiveLinkSingleView ${user.uid}")
        currentUser = user
        showCharms(user)
        AudioEngine.holder.get().run {
            setRemoteView(binding.textureView.getTextureView(false), user.uid)
            setRemoteAudio(user.uid, false)
        }
        val isAudioOnly = liveViewModel.feeVisible.getValueNotNull(false)
        val isMyself = user.uid == getMyUid()
        val isHost = user.uid == liveViewModel.livingUid
        val isVideo = user.propers?.isVideoOpen() == true
        if (isAudioOnly && !isMyself) {
            Logger.log("videoImpl", "setRemoteTextureView uid:${user.uid} 音频")
            // Judging by the log text in showAudioOnly, true here means the video stream is not
            // pulled and false means it is.
            AudioEngine.holder.get().setPullVideo(user.uid, true)
            ImageLoader.getInstance()
                .displayImage(binding.audioAvatar, currentUser?.avatar, ImageOptions.AVATAR)
            show(binding.audioAvatar)
        } else if ((isVideo || isHost)) {
            Logger.log("videoImpl", "setRemoteTextureView uid:${user.uid} 音视频")
            AudioEngine.holder.get().setPullVideo(user.uid, false)
            hide(binding.audioAvatar)
        } else {
            Logger.log("videoImpl", "setRemoteTextureView uid:${user.uid} 仅音频")
            showAudioOnly()
        }
    }

    /**
     * Starts the local camera preview on the texture view. The resolution comes from livePx and
     * defaults to 720 when unset. The audio-only layout is used when the user has neither video
     * open nor is the host, or when setPlain forces it. setPlain additionally calls
     * changeCallPeerInfo with 0.
     */
    fun startPreview(
        mirror: Boolean, front: Boolean, user: LRoomUserInfo, setPlain: Boolean
    ) {
        // Reset before showAudioOnly runs so it takes the RTC branch, where your own seat calls
        // setPushVideo(true).
        linkMode = 0
        setSmallWindowSize()
        Logger.log("SINGLE", "startPreview")
        showRtc()
        currentUser = user
        showCharms(user)
        hide(binding.audioAvatar)
        AudioEngine.holder.get().run {
            val view = binding.textureView.getTextureView(true)
            val px = liveSettingViewModel.livePx.getValueNotNull(720)
            startPreview(view, mirror, front, 2, px)
        }
        val isHost = user.uid == liveViewModel.livingUid
        val isVideo = user.propers?.isVideoOpen() == true
        if ((!isVideo && !isHost) || setPlain) {
            showAudioOnly()
        }
        if (setPlain) {
            LiveRoomJNI.changeCallPeerInfo(user.uid, 0)
        }
    }


    fun setCharmsText(text: String) {
        binding.charmsView.setCharmValue(text)
    }

    private fun registerObservers() {
        if (observing) return
        observing = true
        // The lifecycle comes from whatever owner findLifecycleOwner resolves for this view, so
        // the seat follows that owner's start and stop events.
        findLifecycleOwner(this).lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Nothing happens while the seat list is full or the seat is empty.
                if (linkViewModel.isSeatFull()) return
                if (currentUser == null) return
                // On start, your own seat restarts its preview only if video is open. Another
                // user's seat is rebound to the remote texture unless connectViewModel reports a
                // connection in progress.
                if (event == Lifecycle.Event.ON_START) {
                    if (currentUser?.uid == getMyUid()) {  // 连麦位用户
                        // 回到页面，连麦用户中多麦开启视频，重开视频推流
                        if (currentUser?.propers?.isVideoOpen() == true) {
                            Logger.log("PushPull", "连麦用户，多麦，开启视频，回到自己页面")
                            currentUser?.let {
                                startPreview(false, liveViewModel.broadcasting, it, false)
                            }
                        }
                    } else if (!connectViewModel.isConnecting()) {
                        // 回到页面，视频拉流
                        currentUser?.let {
                            setRemoteTextureView(it)
                        }
                    }
                } else if (event == Lifecycle.Event.ON_STOP) {
                    if (currentUser?.uid == getMyUid()) {
                        // 进入其他页面，连麦用户中多麦模式开启视频，停止视频推流
                        if (currentUser?.propers?.isVideoOpen() == true) {
                            Logger.log("PushPull", "连麦用户，多麦，开启视频，进入其他页面")
                            AudioEngine.holder.get().stopRtmpStream()
                        }
                    }
                }
            }
        })
        // Every feeVisible change rebuilds the seat through refreshSeat.
        liveViewModel.feeVisible.observe(findLifecycleOwner(this)) { isAudioOnly ->
            onAudioVideoModeChanged(isAudioOnly)
        }
    }

    /**
     * Leaves the texture and RTMP views as they are and only toggles the avatar on top of them.
     */
    private fun showAudioAvatar() {
        Logger.log("SINGLE", "音频模式")
        currentUser?.let {
            show(binding.audioAvatar)
            ImageLoader.getInstance()
                .displayImage(binding.audioAvatar, currentUser?.avatar, ImageOptions.AVATAR)
        } ?: run {
            hide(binding.audioAvatar)
        }
    }

    /**
     * The flag is used only for logging, because refreshSeat reads feeVisible again itself.
     */
    private fun onAudioVideoModeChanged(isAudioOnly: Boolean) {
        Logger.log("SINGLE", "音频视频切换:${if (isAudioOnly) "音频" else "视频"}")
        currentUser?.let { user ->
            refreshSeat(user)
        }
    }

    /**
     * The badge is reset to "0" each time a user is seated; when charms are disabled it keeps its
     * previous visibility.
     */
    private fun showCharms(user: LRoomUserInfo) {
        if (AppConfig.isCharmsVisible()) {
            show(binding.charmsView)
            setCharmsText("0")
        }
    }


    private fun hideCharms() {
        hide(binding.charmsView)
        setCharmsText("0")
    }

    private fun reapplyRemoteTexture() {
        currentUser?.apply {
            setRemoteTextureView(this)
        }
    }

    /**
     * Your own seat only gets its preview size reset, while a remote seat is fully rebound, which
     * also resets the size.
     */
    fun adjustLayoutForUser() {
        currentUser?.let {
            if (it.uid == getMyUid()) {
                setSmallWindowSize()
            } else {
                reapplyRemoteTexture()
            }
        }
    }

    /**
     * showRtc and showRtmp are mutually exclusive: exactly one of textureView and flRtmp is left
     * visible.
     */
    private fun showRtc() {
        Logger.log("SINGLE", "showRtc")
        show(binding.textureView)
        hide(binding.flRtmp)
    }

    private fun showRtmp() {
        Logger.log("SINGLE", "showRtmp")
        hide(binding.textureView)
        show(binding.flRtmp)
    }

    /**
     * Each size is rounded up and padded by one dp in pixels. For example, a width of 359.2
     * becomes 360 plus that one dp.
     */
    fun updateRtmpLayout(width: Float, height: Float) {
        Logger.log("SINGLE", "updateRtmpLayout")
        val lp = binding.rtmpPreview.layoutParams as LayoutParams
        lp.height = ceil(height).toInt() + DimenUtils.dp2pxInt(1)
        lp.width = ceil(width).toInt() + DimenUtils.dp2pxInt(1)
        binding.rtmpPreview.layoutParams = lp
    }

    /**
     * Fixed 86 by 153 dp size. It undoes any updateRtmpLayout size and is applied on both RTC
     * entry paths as well.
     */
    private fun setSmallWindowSize() {
        val lp = binding.rtmpPreview.layoutParams as LayoutParams
        lp.height = DimenUtils.dp2pxInt(153)
        lp.width = DimenUtils.dp2pxInt(86)
        binding.rtmpPreview.layoutParams = lp
    }

    /**
     * The host always gets the video layout, even if the host's video flag is off.
     */
    private fun applyVideoMode(user: LRoomUserInfo) {
        val isVideoMode = user.propers?.isVideoOpen() == true
        Logger.log("SINGLE", "视频模式:${if (isVideoMode) "视频音频同在" else "仅音频"}")
        val isHost = user.uid == liveViewModel.livingUid
        if (!isVideoMode && !isHost) {
            showAudioOnly()
        } else {
            showVideoAndAudio()
        }
    }

    /**
     * The placeholder is shown and filled even before the user check, so an empty seat shows it
     * without nick or avatar. In RTC mode, your own seat disables pushing video and another user's
     * seat disables pulling it. In RTMP mode only a log line is written.
     */
    private fun showAudioOnly() {
        Logger.log("SINGLE", "视频模式:仅音频")
        show(binding.flHolder)
        hide(binding.audioAvatar)
        hide(binding.textureView)
        hide(binding.flRtmp)
        currentUser?.let {
            binding.userInfo.nick.text = it.nick
            ImageLoader.getInstance()
                .displayImage(binding.userInfo.avatar, currentUser?.avatar, ImageOptions.AVATAR)
            when (linkMode) {
                0 -> {
                    if (currentUser?.uid == getMyUid()) {
                        AudioEngine.holder.get().setPushVideo(true)
                        Logger.log("SINGLE", "视频模式:仅音频，RTC，不推视频流")
                    } else {
                        Logger.log("SINGLE", "视频模式:仅音频，RTC，不拉视频流")
                        AudioEngine.holder.get().setPullVideo(currentUser?.uid ?: 0L, true)
                    }
                }

                1 -> {
                    Logger.log("SINGLE", "视频模式:仅音频，RTMP，需要客户端显示仅音频UI，并确认是否有声音")
                }
            }
        }
    }

    /**
     * Hides both placeholders. In RTC mode it shows the texture and enables pushing your own video
     * or pulling the remote user's video. In RTMP mode it only switches to the RTMP frame.
     */
    private fun showVideoAndAudio() {
        Logger.log("SINGLE", "视频模式:视频音频同在")
        hide(binding.flHolder)
        hide(binding.audioAvatar)
        currentUser?.let { _ ->
            when (linkMode) {
                0 -> {
                    showRtc()
                    if (currentUser?.uid == getMyUid()) {
                        AudioEngine.holder.get().setPushVideo(false)
                        Logger.log("SINGLE", "视频模式:视频音频同在，RTC，推视频流")
                    } else {
                        Logger.log("SINGLE", "视频模式:视频音频同在，RTC，拉视频流")
                        AudioEngine.holder.get()
                            .setPullVideo(currentUser?.uid ?: 0L, false)
                    }
                }

                1 -> {
                    Logger.log("SINGLE", "视频模式:仅音频，RTMP，需要客户端显示仅音频UI，并确认是否有声音")
                    showRtmp()
                }
            }
        }
    }

    /**
     * Screen coordinates of the view's centre based on its measured size. For example, a view at
     * (100, 200) measuring 300 by 400 gives (250, 400).
     */
    val linkItemLocation: IntArray
        get() {
            val location = IntArray(2)
            getLocationOnScreen(location)
            location[0] = location[0] + measuredWidth / 2
            location[1] = location[1] + measuredHeight / 2
            return location
        }


    /**
     * Tests the point against the layout bounds in parent coordinates shifted down by offset, so
     * the point must use the same coordinate space. With top 100, bottom 300 and offset 50, y hits
     * in the range 150 to 349.
     */
    fun clickIfHit(offset: Int, point: Point) {
        val rect = Rect(-1, -1, -1, -1)
        rect.set(left, top + offset, right, bottom + offset)
        if (rect.contains(point.x, point.y)) {
            onClick(this)
        }
    }

    companion object {
        const val maxCount = 8
    }
}
