/*
 * Hosts a room list fragment above a collapsible panel of at most two recommended rooms whose
 * cards can preview live streams. onCreate binds the layout, registers this activity as a room
 * listener, adds the fragment and builds the recommended grid. Its ViewModel first delivers the
 * room list and then real-time info under the key "ktv", which decides for each card whether a
 * video preview is shown. Adapter callbacks open or mute streams through the RTMP player or a
 * voice connection joined through the native layer, and each opening first stops whatever other
 * card the adapter marks as playing. onPause and onCloseAll release the players, and onResume
 * redraws the first two cards.
 */
package com.quavovo.hsing.activity

import JNI.pack.KRoomJNI
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import util.RoomVisitRecorder as VisitRecorder
import com.quavovo.hsing.fragment.KRoomListFragment
import com.quavovo.hsing.model.Banner
import com.quavovo.hsing.model.KRoom
import com.quavovo.hsing.room.kroom.bean.KtvRtInfo
import com.quavovo.hsing.service.MediaService
import com.quavovo.hsing.utils.KLRoomPreviewManager
import com.quavovo.hsing.utils.PreviewSettings
import databinding.ActivityKRoomVisitBinding
import app.event.EventBus
import event.RoomListenerManager
import java.util.ArrayList
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mode.LiteModeManager
import audio.AudioEngine
import roomlist.KRoomAdapter
import roomlist.KRoomVisitAdapter
import rtmp.RtmpManager as RtmpAudioPlayer
import util.BaseItemDecoration
import util.DnsResolver
import app.util.Logger as LogUtil
import app.util.DimenUtils as ScreenUtil
import app.util.ApiConfig
import app.util.ResourceProvider as StringProvider
import app.util.ToolbarHelper
import app.util.UserManager
import viewmodel.KRoomVisitViewModel
import voice.VoicePlayer

class KRoomVisitActivity : BasicKRoomActivity(),
    View.OnClickListener,
    RtmpAudioPlayer.Callback,
    KLRoomPreviewManager.PreviewListener,
    KRoomAdapter.OnMediaListener,
    VoicePlayer.Listener {
    /**
     * Set in onCreate before initView and initRecommendList, which both dereference it with !!.
     */
    private var binding: ActivityKRoomVisitBinding? = null

    private var roomListFragment: KRoomListFragment? = null
    /**
     * Height of the expanded recommend panel, captured in toggleRecommendPanel just before it
     * collapses and used as the target height when it expands again.
     */
    private var videoHeight = 0
    /**
     * Starts true, so the first click on the panel header collapses it.
     */
    private var expanded = true
    private var previewManager: KLRoomPreviewManager? = null
    /**
     * True only between onVoiceConnected and the next failure, onCloseAll or onPause, so
     * onVoiceOpen can decide between unmuting and connecting again.
     */
    private var voiceConnected: Boolean = false
    private var rtmpManager: RtmpAudioPlayer? = null
    private var voicePlayer: VoicePlayer? = null
    /**
     * Holds the adapter position passed to the last open callback rather than a room id; the
     * failure callbacks pass it to closeAudioAndVideoAt.
     */
    private var currentRoomId = -1

    private var viewModel: KRoomVisitViewModel? = null
    private var adapter: KRoomAdapter? = null

    /**
     * Replaced on each list delivery and holds at most the first two rooms, so indices 0 and 1
     * match the grid's adapter positions.
     */
    private var rooms: MutableList<KRoom> = ArrayList()

    private var mediaService: MediaService? = null

    /**
     * Order matters here: the adapter and grid are set up before the observers, loadRooms is
     * called only after both observers are registered, and the preview manager is created last.
     */
    fun initRecommendList() {
        val banners: MutableList<Banner> = ArrayList()
        val topicInfoList: MutableList<Any> = ArrayList()
        adapter = KRoomVisitAdapter(
            null,
            banners,
            topicInfoList
        )
        // View type 3 together with empty banner and topic lists and a two-column grid.
        adapter!!.setViewType(3)
        adapter?.setMediaListener(this)
        binding!!.rvRecommendRoom.setHasFixedSize(true)
        binding!!.rvRecommendRoom.addItemDecoration(GridSpacingDecoration())
        val layoutManager = GridLayoutManager(this, 2)
        binding!!.rvRecommendRoom.layoutManager = layoutManager
        binding!!.rvRecommendRoom.adapter = adapter

        viewModel = ViewModelProvider(this).get(KRoomVisitViewModel::class.java)
        // A null list and a list with no rooms are handled alike: the empty view is shown and the
        // grid and its shadow are hidden.
        viewModel!!.getRoomList().observe(this) { list ->
            if (list != null) {
                val sb: StringBuilder = StringBuilder()
                rooms = ArrayList()
                // Builds a comma-terminated id string from at most two rooms, e.g. rids 12 and 34
                // give "12,34,".
                for ((index, room) in list.withIndex()) {
                    if (index < 2) {
                        sb.append(room.rid.toString() + ",")
                        rooms.add(room)
                    }
                }
                if (rooms.size > 0) {
                    binding?.shadowLayout?.visibility = View.VISIBLE
                    binding!!.emptyView.visibility = View.GONE
                    binding!!.rvRecommendRoom.visibility = View.VISIBLE
                    // The first fetch for a new list uses refresh = false; the scroll and refresh
                    // callbacks use true.
                    viewModel!!.fetchRtInfo(sb.toString(), Pair(0, 1), refresh = false)
                    adapter?.setHasMore(true)
                    adapter?.setShowFooter(false)
                    adapter?.setRoomList(rooms)
                } else {
                    binding!!.emptyView.visibility = View.VISIBLE
                    binding!!.rvRecommendRoom.visibility = View.GONE
                    binding?.shadowLayout?.visibility = View.GONE
                }
            } else {
                binding!!.emptyView.visibility = View.VISIBLE
                binding!!.rvRecommendRoom.visibility = View.GONE
                binding?.shadowLayout?.visibility = View.GONE
            }
        }

        binding!!.svgaRecommend.playAsset("svga_recommend_k_room.svga")

        // Only the "ktv" entry is used; any other key in the map is ignored.
        viewModel!!.getRtInfoMap().observe(this) { map ->
            if (map.containsKey("ktv")) {
                val info = map["ktv"] as KtvRtInfo?
                val bothVideo: Boolean
                val playIndex: Int
                if (rooms.size > 1) {
                    // The newly delivered info is stored on both rooms first, so the check below
                    // uses it; when that is null, isRtmpVideo gives false.
                    rooms[0].mKtvRtInfo = info
                    rooms[1].mKtvRtInfo = info
                    bothVideo = isRtmpVideo(rooms[0]) && isRtmpVideo(rooms[1])
                    //兩個房間都是rtmp視頻時，隨機選一個播放
                    playIndex = if (bothVideo) Random.nextInt(0, 2) else 0
                } else {
                    bothVideo = false
                    playIndex = 0
                }
                // Each card is updated only when its index exists, so a single room applies index
                // 0 alone with bothVideo false and playIndex 0.
                if (rooms.isNotEmpty()) {
                    applyKtvInfo(info!!, 0, bothVideo, playIndex)
                }
                if (rooms.size > 1) {
                    applyKtvInfo(info!!, 1, bothVideo, playIndex)
                }
            }
        }
        // Called after both observers exist, so the first room list and its real-time info reach
        // them.
        viewModel!!.loadRooms()
        // Autoplay is enabled and an immediate preview check is made before the lifecycle owner is
        // attached.
        previewManager = KLRoomPreviewManager(binding!!.rvRecommendRoom, layoutManager, this)
        previewManager!!.setAutoPlay(true)
        previewManager!!.checkPreview(true)
        previewManager!!.setLifecycleOwner(this)
    }

    fun logMessage(log: String) {
        LogUtil.debug("LiveDataAdapter", log)
    }

    /**
     * Gives each of the two columns an outer margin of 14dp and an inner margin that fills the
     * rest of its half screen.
     */
    inner class GridSpacingDecoration : BaseItemDecoration() {
        private val topMargin: Int = ScreenUtil.dp2px(7f)
        private val sideMargin: Int = ScreenUtil.dp2px(14f)
        private val bottomMargin: Int = ScreenUtil.dp2px(0f)
        private val columnGap: Int = ScreenUtil.dp2px(10f)
        /**
         * Worked example at density 3 on a 1080 px screen: sideMargin 42, topMargin 21, so
         * itemWidth = (1080 - 84 - 21) / 2 = 487.
         */
        private val itemWidth: Int =
            ((ScreenUtil.getScreenWidth() - sideMargin * 2 - topMargin) / 2)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex: Int = layoutParams.spanIndex
            val spacingStart: Int
            val spacingEnd: Int
            val itemSpacing: Int = columnGap

            // With the numbers above, the left column gets 42 px on the left and 540 - 487 - 42 =
            // 11 px on the right; the right column is the mirror image.
            if (spanIndex % 2 == 0) {
                spacingStart = sideMargin
                spacingEnd = ScreenUtil.getScreenWidth() / 2 - itemWidth - sideMargin
            } else {
                spacingStart = ScreenUtil.getScreenWidth() / 2 - itemWidth - sideMargin
                spacingEnd = sideMargin
            }
            // outRect takes left, top, right, bottom, so the top offset comes from bottomMargin
            // (0) and the bottom offset is the 10dp column gap.
            outRect.set(spacingStart, bottomMargin, spacingEnd, itemSpacing)
        }
    }

    /**
     * The listener added here is removed again in onDestroy.
     */
    private fun initRtmp() {
        RoomListenerManager.getInstance().addListener(this)
        rtmpManager = RtmpAudioPlayer(this)
    }


    /**
     * Refetches real-time info for the same first two rooms with refresh = true; unlike
     * onScrollIdle it does not check autoplay or lite mode.
     */
    override fun onRefreshRtInfo() {
        //取前兩個房間的rid
        val sb: StringBuilder = StringBuilder()
        for ((index, room) in rooms.withIndex()) {
            if (index < 2) {
                val item =
                    room.rid.toString() + ","
                sb.append(item)
            }
        }
        viewModel!!.fetchRtInfo(sb.toString(), Pair(0, 1), refresh = true)
    }


    /**
     * Stops every source of sound: the media service, the audio engine (unless in lite mode), the
     * voice player and the RTMP player.
     */
    override fun onCloseAll(clickAble: Boolean) {
        mediaService?.pauseForLive(true)
        // Event 6111 is posted only while autoplay is not closed.
        if (!PreviewSettings.autoPlayClosed) {
            EventBus.getInstance().post(EventBus.EventMessage(6111))
        }

        if (!LiteModeManager.isLiteMode()) {
            AudioEngine.instance.stop()
        }
        //關閉所有的rtmp，voice連接
        logMessage("關閉所有音視頻流")
        // Cleared first, so a later onVoiceOpen builds a new VoicePlayer and connects again
        // instead of only unmuting the released one.
        voiceConnected = false
        voicePlayer?.setMute(true)
        voicePlayer?.release()
        rtmpManager?.mute(true)
        rtmpManager?.stopPlayback(true)
        rtmpManager?.release()
    }

    override fun onScrollIdle(firstVisibleItem: Int, visibleItemCount: Int) {
        if (PreviewSettings.autoPlayClosed || LiteModeManager.isLiteMode()) {
            //如果關閉的狀態就不用計算最上面的兩個id，反正不會播音視頻流
            return
        }
        //重新整理播放所有音視頻
        //取前兩個房間的rid
        val sb: StringBuilder = StringBuilder()
        for ((index, room) in rooms.withIndex()) {
            if (index < 2) {
                val item =
                    room.rid.toString() + ","
                sb.append(item)
            }
        }
        viewModel!!.fetchRtInfo(sb.toString(), Pair(0, 1), refresh = true)
    }

    /**
     * The player state decides the branch: at state 0 other cards are stopped and mediaUrl is
     * played; any other state, including a null player, only unmutes.
     */
    override fun onRtmpAudioOpen(roomId: Int, position: Int, mediaUrl: String) {
        currentRoomId = position
        if (rtmpManager?.state == 0) {
            closeAudioAndVideoAt(position)
            logMessage("連接rtmp音頻流")
            rtmpManager?.play(mediaUrl)
        } else {
            logMessage("打開rtmp音頻流聲音")
            rtmpManager?.mute(false)
        }
    }

    /**
     * Voice streams take their sound from a native room join, not from a URL.
     */
    override fun onVoiceOpen(roomId: Int, position: Int) {
        currentRoomId = position
        // Once connected, only the mute is lifted. voiceConnected becomes true only in
        // onVoiceConnected and false again on failure, onCloseAll or onPause.
        if (voiceConnected) {
            logMessage("打開voice音頻流聲音")
            voicePlayer?.setMute(false)
        } else {
            //連接之前，先把audio關閉
            closeAudioAndVideoAt(position)
            logMessage("連接voice音頻流")
            // A new player and listener are created for each new connection; connection results
            // arrive through the VoicePlayer.Listener callbacks below.
            voicePlayer = VoicePlayer()
            voicePlayer!!.setListener(this)
            // Runs on the activity's lifecycle scope, so the DNS lookup and join are dropped if
            // the activity is destroyed first.
            this.lifecycleScope.launch {
                val myInfo = UserManager.getInstance().getMyInfo()
                val token = HSingApplication.getInstance().getToken()
                // Name resolution runs on the IO dispatcher; the join call below runs back on the
                // scope's main context.
                val ip =
                    withContext(Dispatchers.IO) { DnsResolver.resolve(ApiConfig.transServerHost, -1) }
                // When resolution gives no address, the join is skipped and voiceConnected stays
                // false.
                if (TextUtils.isEmpty(ip)) {
                    val errorMessage = HSingApplication.getStringById(R.string.time_out_dns)
                    logMessage(errorMessage)
                    return@launch
                }
                logMessage("domain" + ApiConfig.transServerHost
                        + "  ip" + ip
                        + "  myInfo.nick" + myInfo.nick
                        + "  myInfo.headImg" + myInfo.headImg
                        + "  roomId" + roomId)
                // Joins with the fixed port shown, the current user's id, token, nick and avatar,
                // the room id from the callback and an empty final argument.
                KRoomJNI.JoinRoomTransServer(
                    ip, 599, myInfo.uid, token,
                    myInfo.nick, myInfo.headImg, roomId, ""
                )
            }
        }

    }

    override fun onRtmpVideoSoundClose(roomId: Int) {
        logMessage("關閉rtmp視頻流聲音")
        rtmpManager?.mute(true)
    }

    override fun onVoiceClose(roomId: Int) {
        logMessage("關閉voice音頻流聲音")
        voicePlayer?.setMute(true)
    }

    /**
     * roomId here is used as an adapter position, both for closing other cards and for finding the
     * holder.
     */
    override fun onRtmpVideoSoundOpen(uid: Int, roomId: Int, isPlaying: Boolean) {
        currentRoomId = roomId
        logMessage("打開rtmp視頻流聲音")
        if (isPlaying) {
            closeAudioAndVideoAt(roomId)
            rtmpManager?.mute(false)
        } else {
            closeAudioAndVideoAt(roomId)
            rtmpManager?.mute(false)

            // Only when the stream was not already playing is the card itself asked to open video
            // sound; an off-screen card is skipped.
            val vh: RecyclerView.ViewHolder? =
                binding!!.rvRecommendRoom.findViewHolderForAdapterPosition(roomId)
            if (vh != null && vh is KRoomAdapter.RoomViewHolder) {
                vh.openVideoSound(vh, roomId, true)
            }
        }

    }

    override fun onRtmpAudioClose(roomId: Int) {
        logMessage("關閉rtmp音頻流聲音")
        rtmpManager?.mute(true)
    }

    /**
     * The attach, detach, load-more, bottom-scroll and video-size callbacks need no action on this
     * screen.
     */
    override fun onItemAttached(roomId: Int) {
    }

    override fun onItemDetached(roomId: Int) {
    }

    override fun onLoadMore() {

    }

    override fun onScrollToBottom(isAtBottom: Boolean) {

    }


    /**
     * Stores the info on the room and, if its card is currently laid out, redraws it; an
     * off-screen card keeps only the stored info.
     */
    fun applyKtvInfo(
        ktvRtInfo: KtvRtInfo, roomIndex: Int,
        shouldPlayVideo: Boolean, firstPlayableRoomIndex: Int
    ) {

        rooms[roomIndex].mKtvRtInfo = ktvRtInfo
        // findViewHolderForAdapterPosition returns null for a position without a laid-out holder,
        // so the let block below is skipped in that case.
        val vh: KRoomAdapter.RoomViewHolder? =
            binding!!.rvRecommendRoom.findViewHolderForAdapterPosition(roomIndex) as KRoomAdapter.RoomViewHolder?

        vh?.let {
            // With previews enabled and lite mode off, the card shows a preview. When both rooms
            // are RTMP video, only the chosen index plays; otherwise each card plays only if its
            // own room is RTMP video. In any other mode the card is rebound without a preview.
            if (PreviewSettings.videoPreviewEnabled && !LiteModeManager.isLiteMode()) {
                if (shouldPlayVideo) {
                    if (firstPlayableRoomIndex == roomIndex) {
                        vh.showPreview(vh, roomIndex, true, false)
                    } else {
                        vh.showPreview(vh, roomIndex, false, false)
                    }
                } else {
                    vh.showPreview(vh, roomIndex, isRtmpVideo(rooms[roomIndex]), false)
                }
            } else vh.bindRoom(vh, rooms[roomIndex], roomIndex)
        }
    }

    /**
     * True only when the stored info has an entry for this room's rid whose media channel is
     * "rtmp" and whose media type is "video"; a missing entry gives nulls and so false.
     */
    private fun isRtmpVideo(room: KRoom): Boolean {
        val mInfo = room.mKtvRtInfo
        val isRtmp: Boolean
        if (mInfo != null) {
            val ktvInfo = room.mKtvRtInfo
            val info = ktvInfo!!.room_infos[room.rid]
            val mediaChannel = info?.media_channel
            val mediaType = info?.media_type
            isRtmp = mediaChannel == "rtmp" && mediaType == "video"

        } else {
            isRtmp = false
        }
        return isRtmp
    }

    /**
     * Interpolates the panel height between a 45dp collapsed height and videoHeight.
     */
    private fun applyAnimatedHeight(
        activity: KRoomVisitActivity,
        show: Boolean,
        animator: ValueAnimator
    ) {
        val layoutParams: ViewGroup.LayoutParams = activity.binding!!.recommendLayout.layoutParams
        layoutParams as RelativeLayout.LayoutParams
        val value: Float = animator.animatedValue as Float
        // Showing uses the animated value as it is (0 to 1) and hiding reverses it. At density 3
        // with videoHeight 600, a value of 0.5 gives 135 + 465 * 0.5 = 367 px.
        val t = if (show) value else 1 - value
        layoutParams.height =
            (ScreenUtil.dp2px(45f) +
                    (activity.videoHeight - ScreenUtil.dp2px(45f)) * t)
                .toInt()

        activity.binding!!.recommendLayout.setLayoutParams(layoutParams)
    }

    /**
     * Collapsing records the current measured height first, so a later expand animates back to
     * that height.
     */
    private fun toggleRecommendPanel(show: Boolean) {
        if (!show) {

            videoHeight = binding!!.recommendLayout.measuredHeight
        }


        // A 200 ms animation from 0 to 1; each frame sets the panel height through
        // applyAnimatedHeight.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.setDuration(200)

        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

            override fun onAnimationUpdate(animation: ValueAnimator) {
                applyAnimatedHeight(
                    this@KRoomVisitActivity
                    , show
                    , animation
                )
            }
        })
        animator.start()
    }


    /**
     * Adds the list fragment, wires the three header views that toggle the panel, and styles the
     * panel's shadow.
     */
    fun initView() {

        val fm = supportFragmentManager
        val tx: FragmentTransaction = fm.beginTransaction()
        roomListFragment = KRoomListFragment()
        val b = Bundle()
        // The fragment receives key_from_where = 0 and is tagged "KRoomVisitFragment".
        b.putInt("key_from_where", 0)
        roomListFragment!!.setArguments(b)
        tx.add(R.id.frame_layout, roomListFragment!!, "KRoomVisitFragment")
        tx.commit()
        binding!!.clBase.setOnClickListener(this)
        binding!!.ivShowHide.setOnClickListener(this)
        binding!!.tvShowHide.setOnClickListener(this)

        // The first four values are 17dp and the last four are zero, so as x/y pairs per corner
        // the first two corners are rounded and the last two are square.
        val radii =
            floatArrayOf(
                ScreenUtil.dp2px(17f).toFloat(),
                ScreenUtil.dp2px(17f).toFloat(),
                ScreenUtil.dp2px(17f).toFloat(),
                ScreenUtil.dp2px(17f).toFloat(),
                0f,
                0f,
                0f,
                0f
            )

        // The shadow is drawn on the top edge only, with a 27 blur, no offset and a spread of -4.
        binding!!.shadowLayout.shadowConfig
            .setBlurRadius(1, 27f)
            .setShadowColor(
                HSingApplication
                    .getColorById(R.color.color_0f000000)
            )
            .setOffsetX(1, 0f)
            .setOffsetY(1, 0f)
            .setSpread(1, -4f)
            .setCornerRadii(radii)
            .setShowLeft(false)
            .setShowTop(true)
            .setShowRight(false)
            .setShowBottom(false)
            .commit()


    }

    /**
     * Every click is passed to the auto-track helper at the end, including clicks on views other
     * than the three header views.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.cl_base || id == R.id.iv_show_hide || id == R.id.tv_show_hide) {
            // Collapsing hides the title and content and shows and plays the animation asset
            // instead; the arrow rotates 180 degrees and the panel shrinks.
            if (expanded) {
                expanded = false

                binding!!.recommendTitle.visibility = View.GONE
                binding!!.svgaRecommend.visibility = View.VISIBLE
                binding!!.recommendContent.visibility = View.GONE

                binding!!.svgaRecommend.playAsset("svga_recommend_k_room.svga")


                binding!!.tvShowHide.text = HSingApplication.getStringById(R.string.k_room_show_recommend_room)
                binding!!.tvShowHide.setTextColor(HSingApplication.getColorById(R.color.font_black))
                binding!!.ivShowHide.rotation = 180f
                toggleRecommendPanel(false)
            } else {
                // Expanding restores the title, content and label, turns the arrow back and asks
                // the preview manager to check previews again.
                expanded = true
                binding!!.recommendTitle.visibility = View.VISIBLE
                binding!!.svgaRecommend.visibility = View.GONE
                binding!!.recommendContent.visibility = View.VISIBLE
                binding!!.tvShowHide.text = HSingApplication.getStringById(R.string.k_room_hide)
                binding!!.tvShowHide.setTextColor(HSingApplication.getColorById(R.color.font_gray))
                binding!!.ivShowHide.rotation = 0f
                toggleRecommendPanel(true)
                previewManager!!.checkPreview(true)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * A failed voice connection clears the connected flag and stops any other card's streams
     * around the last requested position.
     */
    override fun onVoiceConnectFailed() {
        logMessage("voice 鏈接失敗")
        voiceConnected = false
        closeAudioAndVideoAt(currentRoomId)
    }

    override fun onRtmpConnected(domainId: Int, roomId: Int) {
        logMessage("rtmp 連接成功 $domainId $roomId")
    }

    /**
     * The only place that sets voiceConnected to true; after this, onVoiceOpen only unmutes.
     */
    override fun onVoiceConnected(uid: Int) {
        logMessage("voice 連接成功")
        voiceConnected = true
    }

    /**
     * Audio is stopped before video, each against the adapter's own playing index.
     */
    private fun closeAudioAndVideoAt(roomId: Int) {
        closeAudioAt(roomId)
        closeVideoAt(roomId)
    }

    /**
     * Leaves the playing card alone when nothing plays (index -1) or when it is the card being
     * opened; otherwise it stops that card and resets the index to -1.
     */
    private fun closeAudioAt(roomId: Int) {
        val playIndex = adapter?.getAudioPlayingIndex()

        logMessage("$roomId 音頻關閉處理0= $playIndex")
        if (playIndex != null && playIndex == -1 || playIndex != null && playIndex == roomId) {
            // no reason to stop
        } else {
            logMessage("$roomId 音頻關閉處理1= $playIndex")

            // A laid-out holder is used when there is one; otherwise the adapter's holder map is
            // the fallback for a card that is off screen.
            val vh: RecyclerView.ViewHolder? =
                binding!!.rvRecommendRoom.findViewHolderForAdapterPosition(playIndex!!)

            logMessage("$roomId 音頻關閉處理2= $playIndex")
            if (vh != null && vh is KRoomAdapter.RoomViewHolder) {
                logMessage("$roomId 音頻關閉處理3= $playIndex")
                val holder: KRoomAdapter.RoomViewHolder = vh
                logMessage("$roomId 音頻關閉處理4= $playIndex")
                holder.stopAudio(holder, playIndex, false)
                logMessage("$roomId 音頻關閉處理5= $playIndex")
                adapter?.setAudioPlayingIndex(-1)
            } else {
                val holder: KRoomAdapter.RoomViewHolder? = adapter?.getHolderMap()?.get(playIndex)
                holder?.stopAudio(holder, playIndex, false)
                adapter?.setAudioPlayingIndex(-1)
            }
        }
    }

    /**
     * Same rules as closeAudioAt, applied to the adapter's video playing index.
     */
    private fun closeVideoAt(roomId: Int) {
        val playIndex = adapter?.getVideoPlayingIndex()
        logMessage("$roomId 視頻關閉處理0= $playIndex")

        if (playIndex != null && playIndex == -1 || playIndex != null && playIndex == roomId) {
            // no reason to stop
        } else {
            logMessage("$roomId 視頻關閉處理1= $playIndex")

            val vh: RecyclerView.ViewHolder? =
                binding!!.rvRecommendRoom.findViewHolderForAdapterPosition(playIndex!!)
            logMessage("$roomId 視頻關閉處理2= $playIndex")

            if (vh != null && vh is KRoomAdapter.RoomViewHolder) {
                logMessage("$roomId 視頻關閉處理3= $playIndex")
                val holder: KRoomAdapter.RoomViewHolder = vh
                logMessage("$roomId 視頻關閉處理4= $playIndex")
                holder.stopAudio(holder, playIndex, false)
                logMessage("$roomId 視頻關閉處理5= $playIndex")
                adapter?.setVideoPlayingIndex(-1)
            } else {
                val holder: KRoomAdapter.RoomViewHolder? = adapter?.getHolderMap()?.get(playIndex)
                holder?.stopAudio(holder, playIndex, false)
                adapter?.setVideoPlayingIndex(-1)
            }
        }
    }

    /**
     * Same skip rule as closeVideoAt, but it releases the video instead of stopping it.
     */
    private fun releaseVideoAt(roomId: Int) {

        val playIndex = adapter?.getVideoPlayingIndex()
        logMessage("$roomId 視頻關閉處理0= $playIndex")

        if (playIndex != null && playIndex == -1 || playIndex != null && playIndex == roomId) {
            // no reason to stop
        } else {
            logMessage("$roomId 視頻關閉處理1= $playIndex")

            val vh: RecyclerView.ViewHolder? =
                binding!!.rvRecommendRoom.findViewHolderForAdapterPosition(playIndex!!)

            logMessage("$roomId 視頻關閉處理2= $playIndex")
            if (vh != null && vh is KRoomAdapter.RoomViewHolder) {
                logMessage("$roomId 視頻關閉處理3= $playIndex")
                val holder: KRoomAdapter.RoomViewHolder = vh
                logMessage("$roomId 視頻關閉處理4= $playIndex")
                holder.releaseVideo(holder)
                logMessage("$roomId 視頻關閉處理5= $playIndex")
                adapter?.setVideoPlayingIndex(-1)
            } else {
                // Without a laid-out holder, the adapter's shared video view is stopped, its
                // listeners are cleared and it is released. The index is reset only when that view
                // exists.
                if (adapter?.getVideoView() != null) {
                    val surfaceView = adapter?.getVideoView()
                    surfaceView?.stopPlay(true)
                    // Listeners are removed before the player is released, so no prepared or error
                    // callback runs on the view while it is being torn down.
                    adapter?.getVideoView()?.setOnPreparedListener(null)
                    adapter?.getVideoView()?.setOnErrorListener(null)
                    adapter?.getVideoView()
                        ?.resetRender()
                    adapter?.getVideoView()?.releasePlayer(true)
                    adapter?.getVideoView()?.clearRender()
                    adapter?.setVideoPlayingIndex(-1)
                }
            }
        }
    }

    /**
     * Handled like onVoiceConnectFailed, with the room id and error details added to the log.
     */
    override fun onVoiceJoinError(rom_id: Int, error_code: Int, error_message: String) {
        logMessage("voice 鏈接失敗$rom_id  $error_code  $error_message")
        voiceConnected = false
        closeAudioAndVideoAt(currentRoomId)
    }

    /**
     * An RTMP player error stops other cards' streams around the last requested position, and
     * leaves voiceConnected unchanged.
     */
    override fun onError(what: Int) {
        logMessage("rtmp 連接失敗$what")
        closeAudioAndVideoAt(currentRoomId)
    }

    /**
     * Initialization order matters: the binding must exist before the toolbar setup and before
     * initView and initRecommendList, which use it through !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityKRoomVisitBinding>(this, R.layout.activity_k_room_visit)
        ToolbarHelper.setup(toolbar, this, R.string.kroom_visit_recent, backClickListener)
        initRtmp()
        initView()
        initRecommendList()
        VisitRecorder.record()
    }

    /**
     * Inflates the clear menu and sets the item's title from the string provider, replacing the
     * title from the menu resource.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_clear, menu)
        menu.findItem(R.id.menu_clear).title =
            StringProvider
                .getInstance()
                .getString(
                    R.string.clear_all
                )
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * After the fragment clears its list, the clear item is still passed to super and to the
     * tracking helper.
     */
    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_clear) {
            roomListFragment?.clearAll()
        }
        val isConsumed = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return isConsumed
    }

    /**
     * Releases all playback when the screen leaves the foreground; onResume then redraws the
     * cards.
     */
    override fun onPause() {
        super.onPause()
        // -1 - 1 is -2, which matches no adapter position, so any playing video with an index
        // other than -1 is released.
        releaseVideoAt(-1 - 1)
        // After a release the index is normally -1 already, so this call only stops a video when
        // the release left the index unchanged.
        closeVideoAt(-1 - 1)
        rtmpManager?.release()
        voiceConnected = false
        voicePlayer?.release()
    }

    /**
     * The refresh is posted 500 ms later on the recycler view, and only if the binding exists.
     */
    override fun onResume() {
        super.onResume()
        binding?.rvRecommendRoom?.postDelayed({ resumePreview(this) }, 500)

    }

    /**
     * Redraws the first two cards: as previews when previews are enabled and lite mode is off, and
     * as plain bindings otherwise.
     */
    private fun resumePreview(activity: KRoomVisitActivity) {
        if (PreviewSettings.videoPreviewEnabled && !LiteModeManager.isLiteMode()) {
            activity.refreshRoomItemPreview(0)
            activity.refreshRoomItemPreview(1)
        } else {
            activity.refreshRoomItem(0)
            activity.refreshRoomItem(1)
        }
    }

    /**
     * Removes the listener that initRtmp registered and releases both players.
     */
    override fun onDestroy() {
        super.onDestroy()
        RoomListenerManager.getInstance()
            .removeListener(this)
        voicePlayer?.release()
        rtmpManager?.release()
    }

    override fun onVideoSizeChanged(
        rid: Int,
        code: Int,
        verticalMargin: Int,
        horizontalMargin: Int,
        suggestVideoSize: Int
    ) {

    }

    /**
     * Skips positions beyond the stored rooms and cards that have no laid-out holder.
     */
    fun refreshRoomItem(position: Int) {
        if (rooms.size > position) {
            val vh: RecyclerView.ViewHolder? =
                binding?.rvRecommendRoom?.findViewHolderForAdapterPosition(position)
            if (vh != null && vh is KRoomAdapter.RoomViewHolder) {
                vh.bindRoom(vh, rooms[position], position)
            }
        }
    }

    /**
     * Like refreshRoomItem, but shows a preview that plays only when the stored info marks the
     * room as RTMP video.
     */
    fun refreshRoomItemPreview(position: Int) {
        if (rooms.size > position) {
            val vh: RecyclerView.ViewHolder? =
                binding?.rvRecommendRoom?.findViewHolderForAdapterPosition(position)
            if (vh != null && vh is KRoomAdapter.RoomViewHolder) {
                vh.showPreview(vh, position, isRtmpVideo(rooms[position]), false)
            }
        }
    }
}
