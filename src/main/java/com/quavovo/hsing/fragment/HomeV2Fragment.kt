/*
 * Shows a two-column staggered feed of songs, live cards and K-room cards, and runs auto-preview
 * for whichever card HomeV2PreviewManager reports as starting or ending. Live cards (view type 51)
 * start and stop playback on their own LiveHolder. K-room cards (view type 52) ask
 * ChallengerViewModel for room info, and the LiveData observer passes the reply to the first
 * KRoomHolder inside that card's nested room list. Voice and RTMP audio for a K-room flow through
 * KRoomVoicePreview and RtmpManager callbacks, which share voiceConnected and currentPosition.
 * Visibility and lifecycle changes start, resume or release the adapter's streams. Module data
 * arrives through onModuleLoaded and through event 514.
 */
package com.quavovo.hsing.fragment

import JNI.pack.KRoomJNI
import app.adapter.BaseListAdapter
import adapters.HomeV2Adapter
import adapters.KRoomListAdapter
import adapters.SongListAdapter
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import audio.AudioEngine
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.KRoom
import com.quavovo.hsing.model.RecomModule
import com.quavovo.hsing.model.SongFriendsCircleItem
import com.quavovo.hsing.room.kroom.bean.KtvRtInfo
import com.quavovo.hsing.service.MediaService
import com.quavovo.hsing.utils.HomeV2PreviewManager
import com.quavovo.hsing.utils.RoomFlags
import app.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.entry.LiveRoomEntry
import rtmp.RtmpManager
import app.util.Analytics
import app.util.ApiConfig
import app.util.Logger
import util.BaseItemDecoration
import app.util.DimenUtils
import util.DnsResolver
import util.SongCache
import util.SongListStore
import app.util.UserManager
import viewmodel.ChallengerViewModel
import com.quavovo.hsing.utils.KRoomVoicePreview

/**
 * Implements four callback interfaces. The preview manager, voice preview, adapter and RTMP
 * manager all report back into this one object, so every stream decision is made here.
 */
class HomeV2Fragment : RecomDataFragment(), HomeV2PreviewManager.Callback, KRoomVoicePreview.Callback, SongListAdapter.Callback, RtmpManager.Callback {

    private var mediaService: MediaService? = null
    /**
     * Set only by onVisibleChanged. It gates onPreviewStart and the media stop in onCloseAll, but
     * onPreviewEnd does not check it, so previews can still be ended after the page is hidden.
     */
    private var isVisibleToUser = false
    private var viewModel: ChallengerViewModel? = null
    private var previewManager: HomeV2PreviewManager? = null
    /**
     * Set to true only by onVoiceConnected and cleared by every failure and teardown path.
     * onVoiceOpen reads it to choose between unmuting the existing link and building a new one.
     */
    private var voiceConnected = false
    /**
     * Adapter position of the last K-room whose preview started, with -1 for none. Every helper
     * that takes it returns early on a negative value.
     */
    private var currentPosition = -1

    private var voiceManager: KRoomVoicePreview? = null
    private var rtmpManager: RtmpManager? = null

    companion object {
        fun newInstance(moduleId: Int): HomeV2Fragment {
            val fragment = HomeV2Fragment()
            // The id is assigned as a plain property on the new instance before it is returned.
            fragment.moduleId = moduleId
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The display event is reported only when the callback says the visibility came from a
        // refresh.
        setVisibleCallback { isRefresh ->
            if (isRefresh) {
                Analytics.report(
                    "songpage_recom_display",
                    "is_new_user",
                    UserManager.getInstance().isNewUser
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        // Adds 5dp of horizontal padding. Together with the 5dp left and right offsets from
        // createItemDecoration, this gives 10dp at each outer edge and 5+5 = 10dp between the two
        // columns.
        recyclerView?.setPaddingRelative(DimenUtils.dp2px(5f), 0, DimenUtils.dp2px(5f), 0)
        initPreviewManager()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        initServices()
    }

    private fun initPreviewManager() {
        // Needs recyclerView to exist and to use a StaggeredGridLayoutManager, which
        // createLayoutManager supplies. Otherwise the non-null assertion or the cast throws.
        val rv = recyclerView!!
        previewManager = HomeV2PreviewManager(rv, recyclerView?.layoutManager as StaggeredGridLayoutManager, this).apply {
            setEnabled(true)
        }
        previewManager?.setPreviewIds(arrayListOf(11))
        // With this fragment as listener, onPreviewStart and onPreviewEnd are called here when
        // cards gain or lose preview focus.
        previewManager?.setListener(this)
    }

    private fun initServices() {
        // Looked up once here. Every later use is null-safe, so a missing service silently skips
        // media stops.
        mediaService = HSingApplication.getInstance().getMediaService()
        rtmpManager = RtmpManager(this)
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this).get(ChallengerViewModel::class.java)
        // Each update map must hold "position" as Int and "realRefresh" as Boolean, or the casts
        // throw; "ktv" is optional. The row is skipped if the item now at that position is no
        // longer a ModuleKRoom.
        viewModel?.roomUpdates()?.observe(this) { data ->
            val adapter = adapter as HomeV2Adapter
            val position = data["position"] as Int
            val item = adapter.items[position]
            if (item !is RecomModule.ModuleKRoom) return@observe
            val mKRoom = item.mKRoom
            val isRealRefresh = data["realRefresh"] as Boolean

            if (data.containsKey("ktv")) {
                val ktv = data["ktv"] as KtvRtInfo
                mKRoom.mKtvRtInfo = ktv
                // Only a row that is currently laid out has a holder. Off-screen rows just keep
                // the stored KtvRtInfo for their next bind.
                val vh = recyclerView?.findViewHolderForAdapterPosition(position)
                if (vh is SongListAdapter.HeaderHolder) {
                    val keh = vh.binding.rvRooms.findViewHolderForAdapterPosition(0)
                    if (keh is KRoomListAdapter.KRoomHolder) {
                        keh.updatePreview(keh, 0, isVideoRtmpRoom(mKRoom, ktv), isRealRefresh)
                    }
                }
            }
        }
    }

    private fun isVideoRtmpRoom(mKRoom: KRoom, info: KtvRtInfo): Boolean {
        // Looks up the room's runtime entry by rid. The result is true only when the channel is
        // "rtmp" and the type is "video"; a missing entry or any other value gives false.
        val rInfo = info.room_infos[mKRoom.rid] as KtvRtInfo.RInfo?
        val media_channel = rInfo?.media_channel
        val media_type = rInfo?.media_type
        return media_channel != null && media_channel == "rtmp" &&
               media_type != null && media_type == "video"
    }

    override fun onPreviewStart(position: Int) {
        // Previews start only when the user is in neither a K-room nor a live room, and the page
        // is visible.
        if (!RoomFlags.inRoom && !LiveRoomEntry.getInstance().isInLiveRoom() && isVisibleToUser) {
            val itemViewType = adapter.getItemViewType(position)
            Logger.log("HomeV2PreviewManager", "类型：$itemViewType")
            if (itemViewType == 51) {
                Logger.log("HomeV2PreviewManager", "类型：$itemViewType 直播")
                val vh = recyclerView?.findViewHolderForAdapterPosition(position)
                if (vh is SongListAdapter.LiveHolder) {
                    val info = vh.anchorInfo
                    if (info != null) {
                        // Hides the cover (false) before starting playback for the anchor's
                        // livingUid. onPreviewEnd reverses both steps in the opposite order.
                        vh.showCover(info, false)
                        vh.preview?.startPlay(info.anchor_info.livingUid)
                    }
                }
            } else if (itemViewType == 52) {
                // Recorded before the fetch so that later stops and the voice and RTMP error paths
                // know which card to reset. The reply comes back through the observer in
                // observeViewModel.
                currentPosition = position
                Logger.log("HomeV2PreviewManager", "类型：$itemViewType K房")
                val mKRoom = ((adapter as HomeV2Adapter).items[position] as RecomModule.ModuleKRoom).mKRoom
                Logger.log("HomeV2PreviewManager", "开始预览K房：" + mKRoom.rid + " " + mKRoom.rname)
                viewModel?.fetchRoomInfo(mKRoom.rid.toString(), position, false)
            }
        }
    }

    override fun onPreviewEnd(position: Int) {
        if (!RoomFlags.inRoom && !LiveRoomEntry.getInstance().isInLiveRoom()) {
            val itemViewType = adapter.getItemViewType(position)
            Logger.log("HomeV2PreviewManager", "結束类型：$itemViewType")
            if (itemViewType == 51) {
                Logger.log("HomeV2PreviewManager", "結束类型：$itemViewType 直播")
                val vh = recyclerView?.findViewHolderForAdapterPosition(position)
                if (vh is SongListAdapter.LiveHolder) {
                    val info = vh.anchorInfo
                    if (info != null) {
                        vh.showCover(info, true)
                        vh.preview?.stopPlay()
                    }
                }
            } else if (itemViewType == 52) {
                Logger.log("HomeV2PreviewManager", "結束类型：$itemViewType K房")
                val mKRoom = ((adapter as HomeV2Adapter).items[position] as RecomModule.ModuleKRoom).mKRoom
                Logger.log("HomeV2PreviewManager", "結束预览K房：" + mKRoom.rid + " " + mKRoom.rname)
                // Stops the preview at currentPosition, which can differ from the position being
                // ended here. The holder at the ended position is then finished separately.
                stopKRoomPreview(currentPosition)
                val vh = recyclerView?.findViewHolderForAdapterPosition(position)
                if (vh is SongListAdapter.HeaderHolder) {
                    val keh = vh.binding.rvRooms?.findViewHolderForAdapterPosition(0)
                    if (keh is KRoomListAdapter.KRoomHolder) {
                        keh.finishPreview(keh, mKRoom, position)
                    }
                }
                logMessage("关闭歌曲播放5")
                // Also tears down the voice and RTMP connections, so the next onVoiceOpen
                // reconnects from scratch.
                stopAllStreams()
            }
        }
    }

    override fun onPreviewDisabled(ofVoice: Int, position: Int) {}

    /**
     * The caller must pass a view type 52 position. mKRoom here is the ModuleKRoom wrapper, and
     * its inner mKRoom is what the nested holder previews. true starts the preview; false stops
     * it.
     */
    private fun applyKRoomPreviewMode(position: Int, isRefresh: Boolean) {
        if (position < 0) return
        if (adapter.getItemViewType(position) != 52) return
        val mKRoom = (adapter as HomeV2Adapter).items[position] as RecomModule.ModuleKRoom
        val vi = recyclerView?.findViewHolderForAdapterPosition(position)
        if (vi is SongListAdapter.HeaderHolder) {
            val keh = vi.binding.rvRooms.findViewHolderForAdapterPosition(0)
            if (keh is KRoomListAdapter.KRoomHolder) {
                if (isRefresh) keh.startPreview(keh, mKRoom.mKRoom, 0)
                else keh.stopPreview(keh, 0, false)
            }
        }
    }

    /**
     * With false, as at every call site in this class, both steps below call stopPreview on the
     * nested holder at that position.
     */
    private fun resetKRoomPreview(position: Int, isVideoRtmp: Boolean) {
        if (position < 0) return
        if (adapter.getItemViewType(position) != 52) return
        logMessage("同时处理音视频")
        applyKRoomPreviewMode(position, isVideoRtmp)
        applyKRoomPreviewState(position, isVideoRtmp)
    }

    private fun applyKRoomPreviewState(position: Int, isVideoRtmp: Boolean) {
        if (position < 0) return
        if (adapter.getItemViewType(position) != 52) return
        val mKRoom = (adapter as HomeV2Adapter).items[position] as RecomModule.ModuleKRoom
        val vi = recyclerView?.findViewHolderForAdapterPosition(position)
        if (vi is SongListAdapter.HeaderHolder) {
            val keh = vi.binding.rvRooms.findViewHolderForAdapterPosition(0)
            if (keh is KRoomListAdapter.KRoomHolder) {
                if (isVideoRtmp) keh.startPreview(keh, mKRoom.mKRoom, 0)
                else keh.stopPreview(keh, 0, false)
            }
        }
    }

    /**
     * Sends all stream messages under a single log tag.
     */
    fun logMessage(message: String) {
        Logger.log("LiveDataAdapter", message)
    }

    private fun stopKRoomPreview(position: Int) {
        if (position < 0) return
        if (adapter.getItemViewType(position) != 52) return
        val mKRoom = (adapter as HomeV2Adapter).items[position] as RecomModule.ModuleKRoom
        val vi = recyclerView?.findViewHolderForAdapterPosition(position)
        if (vi is SongListAdapter.HeaderHolder) {
            val keh = vi.binding.rvRooms.findViewHolderForAdapterPosition(0)
            if (keh is KRoomListAdapter.KRoomHolder) {
                keh.stopPreview(keh, 0, false)
            }
        }
    }

    private fun stopAllStreams() {
        logMessage("關閉所有音視頻流")
        // Clearing this first makes the next onVoiceOpen build a new KRoomVoicePreview and rejoin,
        // instead of only unmuting.
        voiceConnected = false
        // Voice is closed before it is disconnected, and RTMP is muted, stopped and then released.
        // onCloseAll repeats this same order.
        voiceManager?.close(true)
        voiceManager?.disconnect()
        rtmpManager?.mute(true)
        rtmpManager?.stopPlayback(true)
        rtmpManager?.release()
    }

    override fun onPause() {
        super.onPause()
        // Only the nested K-room preview stops here. Adapter streams are released in onStop and
        // onDestroy.
        stopKRoomPreview(currentPosition)
    }

    override fun onVisibleChanged(visible: Boolean) {
        isVisibleToUser = visible
        if (visible) {
            (adapter as HomeV2Adapter).startStreams()
            // On the first visibility, resumeAll waits one second; startStreams above has already
            // run without delay.
            lifecycleScope.launch {
                if (mIsFirstVisible) {
                    delay(1000)
                }
                (adapter as HomeV2Adapter).resumeAll()
            }
        } else {
            (adapter as HomeV2Adapter).releaseAll()
        }

        if (!visible) {
            logMessage("頁面不可見，停止播放")
            previewManager?.let {
                // The preview manager returns -1 when no position is available, and in that case
                // no preview is ended.
                val firstPosition = it.findFirstPosition()!!
                val lastPosition = it.findLastPosition()!!
                if (firstPosition != -1 && lastPosition != -1) {
                    // Only the first and last positions are ended. A preview running on a card
                    // between them is stopped only through currentPosition just below.
                    onPreviewEnd(firstPosition)
                    onPreviewEnd(lastPosition)
                }
            }
            stopKRoomPreview(currentPosition)
            resetKRoomPreview(currentPosition, false)
            rtmpManager?.release()
            voiceManager?.disconnect()
        } else {
            previewManager?.let {
                val firstPosition = it.findFirstPosition()!!
                val lastPosition = it.findLastPosition()!!
                if (firstPosition != -1 && lastPosition != -1) {
                    onPreviewDisabled(firstPosition, lastPosition)
                }
            }
        }
        // Auto-preview is turned back on only outside K-rooms and live rooms, and is turned off
        // otherwise.
        if (visible) {
            if (!RoomFlags.inRoom && !LiveRoomEntry.getInstance().isInLiveRoom()) {
                previewManager?.setAutoPreview(true)
            } else {
                previewManager?.setAutoPreview(false)
            }
        }
    }

    /**
     * When a link is already connected, close(false) only restores its sound. Otherwise the card's
     * preview is reset and a new KRoomVoicePreview is built. voiceConnected stays false until
     * onVoiceConnected, so a second call before then builds another instance.
     */
    override fun onVoiceOpen(roomId: Int, position: Int) {
        if (voiceConnected) {
            logMessage("打開voice音頻流聲音")
            voiceManager?.close(false)
        } else {
            resetKRoomPreview(position, false)
            logMessage("連接voice音頻流")
            voiceManager = KRoomVoicePreview()
            voiceManager?.setCallback(this)

            lifecycleScope.launch {
                val myInfo = UserManager.getInstance().userInfo()
                val token = HSingApplication.getInstance().getToken()
                // The DNS lookup runs on the IO dispatcher. An empty result logs the timeout
                // string and ends the coroutine without joining.
                val last_ip = withContext(Dispatchers.IO) {
                    DnsResolver.resolve(ApiConfig.transServerHost, -1)
                }
                if (TextUtils.isEmpty(last_ip)) {
                    logMessage(HSingApplication.getStringById(R.string.time_out_dns))
                    return@launch
                }
                // The token is a credential and stays out of the log
                logMessage(
                    "domain${ApiConfig.transServerHost}  ip$last_ip  token***  myInfo.nick" +
                    myInfo.nick + "  myInfo.headImg" + myInfo.headImg + "  roomId" + roomId
                )
                KRoomJNI.JoinRoomTransServer(last_ip, 599, myInfo.uid, token, myInfo.nick, myInfo.headImg, roomId, "")
            }
        }
    }

    override fun onVoiceConnected(audit: Int) {
        logMessage("voice 連接成功")
        voiceConnected = true
    }

    /**
     * Clears the connected flag so that the next onVoiceOpen rebuilds the link, then stops the
     * preview on the remembered card.
     */
    override fun onVoiceError(op: Int, code: Int, message: String?) {
        logMessage("voice 鏈接失敗$op  $code  $message")
        voiceConnected = false
        resetKRoomPreview(currentPosition, false)
    }

    override fun onVoiceConnectFailed() {
        logMessage("voice 鏈接失敗")
        voiceConnected = false
        resetKRoomPreview(currentPosition, false)
    }

    override fun onVoiceClosed(op: Int) {
        logMessage("關閉voice音頻流聲音")
        // close(true) is the counterpart of close(false) in onVoiceOpen and matches the first
        // teardown step in stopAllStreams.
        voiceManager?.close(true)
    }

    override fun onVoiceIdle() {}

    override fun onRtmpVideoOpen(roomId: Int, position: Int, isNormal: Boolean) {
        logMessage("打開rtmp視頻流聲音，使用ijk")
        // Both branches reset the card. The non-normal branch also starts voice, but only when the
        // outer list's holder at that position is itself a KRoomHolder.
        if (isNormal) {
            resetKRoomPreview(position, false)
        } else {
            resetKRoomPreview(position, false)
            val vh = recyclerView?.findViewHolderForAdapterPosition(position)
            if (vh is KRoomListAdapter.KRoomHolder) {
                vh.startVoice(vh, position, true)
            }
        }
    }

    override fun onRtmpVideoClosed(roomId: Int) {
        logMessage("關閉rtmp視頻流聲音")
        rtmpManager?.mute(true)
    }

    override fun onRtmpUrlReady(mediaType: Int, position: Int, url: String) {
        // Plays the URL only when the manager reports state 0. Any other state, or a null manager,
        // leads to the unmute branch, which does nothing when the manager is null.
        if (rtmpManager?.state == 0) {
            resetKRoomPreview(position, false)
            logMessage("連接rtmp音頻流")
            rtmpManager?.play(url)
        } else {
            logMessage("打開rtmp音頻流聲音")
            rtmpManager?.mute(false)
        }
    }

    override fun onPlayProgress(arg1: Int, arg2: Int, progress: Int, total: Int, percent: Int) {}
    override fun onError(extra: Int) {
        logMessage("rtmp 連接失敗$extra")
        // Like the voice failures, an RTMP error resets the card at currentPosition.
        resetKRoomPreview(currentPosition, false)
    }
    override fun onRtmpConnected(mediaType: Int, position: Int) {
        logMessage("rtmp 連接成功 $mediaType $position")
    }
    override fun onRtmpClosed(mediaType: Int) {
        logMessage("關閉rtmp音頻流聲音")
        rtmpManager?.mute(true)
    }
    override fun onStopAll() {
        stopAllStreams()
    }
    override fun onStateChanged(changed: Boolean) {}
    override fun onCloseAll(closeByHand: Boolean) {
        // A manual close also stops song playback if the page is visible, stops AudioEngine
        // outside a K-room, and posts event 6111 outside a live room. Both kinds of close then run
        // the shared teardown.
        if (closeByHand) {
            if (isVisibleToUser) {
                logMessage("关闭歌曲播放")
                mediaService?.stopPlayback(true)
            }
            if (!RoomFlags.inRoom) {
                AudioEngine.instance.stop()
            }
            if (!LiveRoomEntry.getInstance().isInLiveRoom()) {
                EventBus.getInstance().post(EventBus.EventMessage(6111))
            }
        }
        logMessage("關閉所有音視頻流")
        voiceConnected = false
        voiceManager?.close(true)
        voiceManager?.disconnect()
        rtmpManager?.mute(true)
        rtmpManager?.stopPlayback(true)
        rtmpManager?.release()
    }

    override fun onEvent(msg: EventBus.EventMessage) {
        // The event is ignored when there is no current module, or when the message is consumed,
        // unsuccessful, or for another module id. arg must be an Int and data a RecomModule, or
        // the casts throw.
        if (msg.what == 514) {
            val module = recomModule ?: return
            if (msg.isConsumed()) return
            if (!msg.success) return
            val moduleId = msg.arg as Int
            if (moduleId != module.moduleId) return
            val newModule = msg.data as RecomModule

            adapter.clear()
            adapter.refresh()

            newModule.mRms?.size()

            (adapter as HomeV2Adapter).addRooms(newModule.mRms)
            // Appends to songList rather than replacing it. For module 1002, the whole list, not
            // only the new songs, is added to the recent cache.
            songList.addAll(newModule.getSongList())
            if (newModule.moduleId == 1002) {
                SongCache.Recent.getSongs().addAll(songList)
            }
            SongListStore.getInstance().update(newModule.getSongList())

            // pageIndex moves forward before hasMore is computed. For example, going from 1 to 2
            // with pagenum 3 keeps hasMore true, while pagenum 2 sets it to false.
            module.pageIndex++

            (adapter as HomeV2Adapter).setHasMore(module.pageIndex != newModule.pagenum)
            adapter.notifyDataSetChanged()

            onDataUpdated()
        }
    }

    /**
     * Songs are replaced only when the module has a song list. Rooms and banners come from
     * recomModule, which must be non-null at that point, not from the module argument.
     */
    override fun onModuleLoaded(module: RecomModule) {
        applyModuleHeader(module)
        if (module.getSongList() != null) {
            songList.clear()
            songList.addAll(module.getSongList())
            (adapter as HomeV2Adapter).setRooms(recomModule!!.mRms)
            (adapter as HomeV2Adapter).setBanners(recomModule!!)
            (adapter as HomeV2Adapter).setHasMore(module.pageIndex != module.pagenum)
            adapter.notifyDataSetChanged()
            (adapter as HomeV2Adapter).startStreams()
            onDataUpdated()
        }
    }

    fun setAdapterPlaying(play: Boolean) {
        (adapter as HomeV2Adapter).setPlaying(play)
        // Only the row at position 0 is rebound after the playing flag changes.
        adapter.notifyItemChanged(0)
    }

    override fun createLayoutManager(): StaggeredGridLayoutManager {
        return StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
    }

    override fun createAdapter(): BaseListAdapter<SongFriendsCircleItem> {
        return HomeV2Adapter(songList).apply {
            setListener(this@HomeV2Fragment)
        }
    }

    override fun createItemDecoration(): BaseItemDecoration {
        return object : BaseItemDecoration() {
            /**
             * Every item gets a 10dp bottom gap and 5dp on each side, regardless of its column.
             */
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = DimenUtils.dip2px(10)
                outRect.left = DimenUtils.dip2px(5)
                outRect.right = DimenUtils.dip2px(5)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (adapter as HomeV2Adapter).releaseAll()
    }

    /**
     * Adapter streams are released on every stop. onStartVisible restarts and resumes them
     * immediately, with no first-time delay.
     */
    override fun onStop() {
        super.onStop()
        (adapter as HomeV2Adapter).releaseAll()
    }

    override fun onStartVisible() {
        super.onStartVisible()
        (adapter as HomeV2Adapter).startStreams()
        (adapter as HomeV2Adapter).resumeAll()
    }
}
