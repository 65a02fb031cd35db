package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.util.NavUIHelper
import app.util.DimenUtils
import com.quavovo.hsing.model.SongFriendsCircleItem
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo

/**
 * A list page's songs, one row a song (its name and singer); a tap opens its work page. The rows of rooms and live streams
 * that the home page adds (HomeV2Adapter) use its holders, and tell the callback when the user
 * opens or closes a room's voice or video.
 */
open class SongListAdapter(songs: MutableList<SongFriendsCircleItem>) : BaseListAdapter<SongFriendsCircleItem>() {

    /** The room and stream actions of the rows. */
    interface Callback {
        fun onVoiceOpen(roomId: Int, position: Int)
        fun onRtmpVideoOpen(roomId: Int, position: Int, isNormal: Boolean)
        fun onRtmpVideoClosed(roomId: Int)
        fun onRtmpUrlReady(mediaType: Int, position: Int, url: String)
        fun onStopAll()
        fun onCloseAll(closeByHand: Boolean)
    }

    /** The header row of a K room: the room list that previews inside it. */
    class HeaderBinding(val root: FrameLayout, val rvRooms: RecyclerView)

    class HeaderHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /** A live stream's preview: which anchor plays in it. */
    class LivePreview {
        var playingUid = 0
            private set

        fun startPlay(uid: Int) {
            playingUid = uid
        }

        fun stopPlay() {
            playingUid = 0
        }
    }

    /** A live room's row: its cover (title) shows while its stream doesn't play. */
    class LiveHolder(val text: TextView) : RecyclerView.ViewHolder(text) {
        var anchorInfo: LiveRoomAnchorInfo? = null
        var preview: LivePreview? = LivePreview()

        fun showCover(info: LiveRoomAnchorInfo, show: Boolean) {
            text.text = if (show) info.anchor_info.live_title else ""
        }
    }

    class SongHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    protected var callback: Callback? = null

    init {
        setDataList(songs)
    }

    fun setListener(callback: Callback?) {
        this.callback = callback
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        val padding = DimenUtils.dp2px(8)
        text.setPadding(padding, padding, padding, padding)
        val holder = SongHolder(text)
        // A row opens its work's page, the list's songs around it.
        text.setOnClickListener {
            val song = songAt(holder.bindingAdapterPosition) ?: return@setOnClickListener
            NavUIHelper.openFriendsSong(ArrayList(dataList.map { it.mSong.SongId }), dataList.indexOf(song), 0)
        }
        return holder
    }

    /** The song that the row at position shows, or null. */
    protected open fun songAt(position: Int): SongFriendsCircleItem? = getItem(position)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is SongHolder && item != null) {
            holder.text.text = item.mSong?.let { song -> song.SongName + " - " + song.singer } ?: ""
        }
    }

    protected fun headerHolder(parent: ViewGroup): HeaderHolder {
        val root = FrameLayout(parent.context)
        val rooms = RecyclerView(parent.context)
        rooms.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        root.addView(rooms)
        return HeaderHolder(HeaderBinding(root, rooms))
    }

    protected fun liveHolder(parent: ViewGroup): LiveHolder {
        val text = TextView(parent.context)
        text.visibility = View.VISIBLE
        return LiveHolder(text)
    }
}
