/*
 * Lists K rooms in a RecyclerView and runs previews through RoomViewHolder. Each bind records the
 * holder in holderMap under its position, so the page can reach a row's holder through
 * getHolderMap. showPreview plays video in one PreviewVideoView that moves between rows, and hands
 * audio and voice to the OnMediaListener. stopAudio undoes either one and clears the matching
 * index, and attach and detach events pass the room id to the page.
 */
package roomlist

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ApiConfig
import app.util.NavUIHelper
import com.quavovo.hsing.model.KRoom

/**
 * The K rooms of a room list. A room previews what its live media info says: an RTMP video plays in
 * the adapter's video view, an RTMP audio stream or the room's voice opens through the page's
 * [OnMediaListener]. The adapter keeps which position plays audio and which plays video (-1: none).
 */
open class KRoomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the page does for the rooms' media. */
    interface OnMediaListener {
        fun onRtmpAudioOpen(roomId: Int, position: Int, mediaUrl: String)
        fun onRtmpAudioClose(roomId: Int)
        fun onVoiceOpen(roomId: Int, position: Int)
        fun onVoiceClose(roomId: Int)
        fun onRtmpVideoSoundOpen(uid: Int, roomId: Int, isPlaying: Boolean)
        fun onRtmpVideoSoundClose(roomId: Int)
        fun onItemAttached(roomId: Int)
        fun onItemDetached(roomId: Int)
        fun onLoadMore()
        fun onScrollToBottom(isAtBottom: Boolean)
    }

    protected val rooms: MutableList<KRoom> = ArrayList()
    /**
     * Maps a bound position to the holder last bound there; a recycled holder may stay under older
     * positions until setRoomList clears the map.
     */
    private val holderMap = HashMap<Int, RoomViewHolder>()
    private var mediaListener: OnMediaListener? = null
    private var viewType = 0
    private var hasMore = false
    private var showFooter = false
    /**
     * Position whose audio or voice preview runs, or -1; stopAudio resets it only when called for
     * that same position.
     */
    private var audioPlayingIndex = -1
    private var videoPlayingIndex = -1
    /**
     * One video view shared by all rows, made lazily by showPreview.
     */
    private var videoView: PreviewVideoView? = null

    inner class RoomViewHolder(val root: FrameLayout, val name: TextView) : RecyclerView.ViewHolder(root) {
        var room: KRoom? = null

        /**
         * Also called from showPreview, so a preview always rebinds the row before playing and
         * holderMap points at the holder that plays.
         */
        fun bindRoom(holder: RoomViewHolder, room: KRoom, position: Int) {
            holder.room = room
            holderMap[position] = holder
            holder.name.text = room.rname
            // A tap enters the room through the room handler, as the karaoke tab's list does.
            holder.root.setOnClickListener { NavUIHelper.openRoom(room.rid, 0) }
        }

        /** Starts the room's preview: its video when [video], else its audio stream or voice. */
        fun showPreview(holder: RoomViewHolder, position: Int, video: Boolean, fromUser: Boolean) {
            // A position past the list's end, such as a stale index after setRoomList shrank the
            // list, starts nothing.
            val room = rooms.getOrNull(position) ?: return
            bindRoom(holder, room, position)
            // The media info is keyed by room id; a missing entry leaves info null and sends the
            // room to the voice branch.
            val info = room.mKtvRtInfo?.room_infos?.get(room.rid)
            if (video) {
                // The shared view may still sit in another row, and Android refuses to add a view
                // that already has a parent, so it is detached first.
                val view = videoView ?: PreviewVideoView(holder.root.context).also { videoView = it }
                (view.parent as? ViewGroup)?.removeView(view)
                // Index 0 puts the video beneath the room name, which was added first.
                holder.root.addView(view, 0)
                view.visibility = android.view.View.VISIBLE
                view.play(streamUrl(room))
                videoPlayingIndex = position
            } else if (info?.media_channel == "rtmp") {
                audioPlayingIndex = position
                mediaListener?.onRtmpAudioOpen(room.rid, position, streamUrl(room))
            } else {
                audioPlayingIndex = position
                mediaListener?.onVoiceOpen(room.rid, position)
            }
        }

        /** Ends the room's audio (or voice); notify also tells the page which stream closed. */
        fun stopAudio(holder: RoomViewHolder, position: Int, notify: Boolean) {
            // Each index is cleared only if it names this position, so stopping row 2 while row 5
            // plays keeps 5.
            if (audioPlayingIndex == position) audioPlayingIndex = -1
            if (videoPlayingIndex == position) {
                videoView?.stopPlay(false)
                videoPlayingIndex = -1
            }
            val room = holder.room ?: return
            if (notify) {
                // Picks the close call by the room's media_channel, the same way showPreview
                // picked the open call.
                if (room.mKtvRtInfo?.room_infos?.get(room.rid)?.media_channel == "rtmp") {
                    mediaListener?.onRtmpAudioClose(room.rid)
                } else {
                    mediaListener?.onVoiceClose(room.rid)
                }
            }
        }

        fun releaseVideo(holder: RoomViewHolder) {
            videoView?.releasePlayer(true)
            (videoView?.parent as? ViewGroup)?.removeView(videoView)
        }

        /** Lets the playing video be heard (open) or mutes it. */
        fun openVideoSound(holder: RoomViewHolder, position: Int, open: Boolean) {
            videoView?.setMute(!open)
        }
    }

    private fun streamUrl(room: KRoom): String = "rtmp://" + ApiConfig.transServerHost + "/live/" + room.rid

    fun setViewType(viewType: Int) {
        this.viewType = viewType
    }

    fun setMediaListener(listener: OnMediaListener?) {
        mediaListener = listener
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun setShowFooter(showFooter: Boolean) {
        this.showFooter = showFooter
    }

    /**
     * Replaces the list and forgets all holders, since their positions refer to the old rooms.
     */
    fun setRoomList(list: List<KRoom>) {
        rooms.clear()
        rooms.addAll(list)
        holderMap.clear()
        notifyDataSetChanged()
    }

    fun getAudioPlayingIndex(): Int = audioPlayingIndex

    fun setAudioPlayingIndex(index: Int) {
        audioPlayingIndex = index
    }

    fun getVideoPlayingIndex(): Int = videoPlayingIndex

    fun setVideoPlayingIndex(index: Int) {
        videoPlayingIndex = index
    }

    fun getHolderMap(): Map<Int, RoomViewHolder> = holderMap

    fun getVideoView(): PreviewVideoView? = videoView

    /**
     * Every row reports the one type set by setViewType, so onCreateViewHolder builds the same row
     * whatever the value.
     */
    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = FrameLayout(parent.context)
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = TextView(parent.context)
        root.addView(name)
        return RoomViewHolder(root, name)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RoomViewHolder) {
            holder.bindRoom(holder, rooms[position], position)
        }
    }

    /**
     * A holder not yet bound has no room and sends nothing.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? RoomViewHolder)?.room?.let { mediaListener?.onItemAttached(it.rid) }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? RoomViewHolder)?.room?.let { mediaListener?.onItemDetached(it.rid) }
    }

    override fun getItemCount(): Int = rooms.size
}
