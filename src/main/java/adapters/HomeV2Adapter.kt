package adapters

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavovo.hsing.model.RecomModule
import com.quavovo.hsing.model.SongFriendsCircleItem
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo

/**
 * The home page's feed: its songs, with the module's K rooms at their positions (type 52 rows,
 * each a header holding the room) and live rooms (type 51). The live rows' previews play while
 * the streams run.
 */
class HomeV2Adapter(private val songs: MutableList<SongFriendsCircleItem>) : SongListAdapter(songs) {

    /** The rows: songs, RecomModule.ModuleKRoom and LiveRoomAnchorInfo entries. */
    val items = ArrayList<Any>()

    private var rooms = SparseArray<RecomModule.ModuleKRoom>()
    private var module: RecomModule? = null
    private var playing = false
    private var streaming = false
    private val liveHolders = LinkedHashSet<LiveHolder>()

    private fun rebuild() {
        items.clear()
        items.addAll(songs)
        for (i in 0 until rooms.size()) {
            val at = rooms.keyAt(i).coerceIn(0, items.size)
            items.add(at, rooms.valueAt(i))
        }
    }

    fun setRooms(list: SparseArray<RecomModule.ModuleKRoom>?) {
        rooms = list ?: SparseArray()
        rebuild()
    }

    fun addRooms(list: SparseArray<RecomModule.ModuleKRoom>?) {
        if (list != null) {
            for (i in 0 until list.size()) rooms.put(list.keyAt(i), list.valueAt(i))
        }
        rebuild()
    }

    /** The module whose feed this is. */
    fun setBanners(module: RecomModule) {
        this.module = module
    }

    /** Whether a song of the feed is playing now (shown on the first row). */
    fun setPlaying(play: Boolean) {
        playing = play
    }

    fun startStreams() {
        streaming = true
    }

    /** Plays the previews of the live rows shown, while the streams run. */
    fun resumeAll() {
        if (!streaming) return
        for (holder in liveHolders) {
            holder.anchorInfo?.let { holder.preview?.startPlay(it.anchor_info.livingUid) }
        }
    }

    fun releaseAll() {
        streaming = false
        for (holder in liveHolders) holder.preview?.stopPlay()
    }

    override fun getItemCount(): Int {
        // The songs change under the adapter (the page adds a page of them), so the rows follow.
        rebuild()
        return items.size
    }

    override fun getItemType(position: Int): Int = when (items.getOrNull(position)) {
        is RecomModule.ModuleKRoom -> 52
        is LiveRoomAnchorInfo -> 51
        else -> 0
    }

    override fun songAt(position: Int): SongFriendsCircleItem? = items.getOrNull(position) as? SongFriendsCircleItem

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        52 -> headerHolder(parent)
        51 -> liveHolder(parent)
        else -> super.onCreateItemViewHolder(parent, viewType)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items.getOrNull(position)) {
            is RecomModule.ModuleKRoom -> (holder as HeaderHolder).binding.rvRooms.adapter =
                KRoomListAdapter(listOf(item.mKRoom), position, callback)
            is LiveRoomAnchorInfo -> {
                val live = holder as LiveHolder
                live.anchorInfo = item
                live.showCover(item, true)
                liveHolders.add(live)
            }
            is SongFriendsCircleItem -> if (holder is SongHolder) {
                val song = item.mSong
                // A work that came without its song object has a Song with no name and singer.
                val name = listOfNotNull(song?.SongName, song?.singer).joinToString(" - ")
                holder.text.text = if (position == 0 && playing) "\u266A $name" else name
            }
        }
    }
}
