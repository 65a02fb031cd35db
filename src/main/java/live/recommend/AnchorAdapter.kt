package live.recommend

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo
import image.ImageLoader
import image.ImageOptions
import listener.LoadMoreListener

/**
 * The anchors a live search found: avatar and nick each. A tap on the avatar opens the anchor's
 * space, on the line the anchor's room. Binding the last line asks the load-more listener for the
 * next page, unless one is loading or the last one failed.
 */
class AnchorAdapter(private val context: Context, private var anchors: List<LiveRoomAnchorInfo>) :
    RecyclerView.Adapter<AnchorAdapter.AnchorHolder>() {

    interface OnAnchorClickListener {
        fun openUserSpace(item: LiveRoomAnchorInfo)
        fun showUserCard(liveRoomAnchorInfo: LiveRoomAnchorInfo)
    }

    private var mode = 0
    private var loadMoreListener: LoadMoreListener? = null
    private var anchorClickListener: OnAnchorClickListener? = null
    private var loadingMore = false
    private var loadFailed = false

    /** The way the lines show (2: the search's list). */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setOnLoadMoreListener(listener: LoadMoreListener?) {
        loadMoreListener = listener
    }

    fun setOnAnchorClickListener(listener: OnAnchorClickListener?) {
        anchorClickListener = listener
    }

    fun setAnchors(list: List<LiveRoomAnchorInfo>?) {
        anchors = list ?: emptyList()
        loadFailed = false
    }

    fun setLoadingMore(loading: Boolean) {
        loadingMore = loading
    }

    fun loadMoreFail() {
        loadingMore = false
        loadFailed = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorHolder {
        val line = LinearLayout(context)
        val avatar = ImageView(context)
        val nick = TextView(context)
        line.addView(avatar)
        line.addView(nick)
        return AnchorHolder(line, avatar, nick)
    }

    override fun onBindViewHolder(holder: AnchorHolder, position: Int) {
        val anchor = anchors[position]
        val user = anchor.mUserInfo
        ImageLoader.getInstance().display(holder.avatar, user?.headImg, ImageOptions.AVATAR)
        holder.nick.text = user?.nick
        holder.avatar.setOnClickListener { anchorClickListener?.openUserSpace(anchor) }
        holder.itemView.setOnClickListener { anchorClickListener?.showUserCard(anchor) }
        if (position == anchors.size - 1 && !loadingMore && !loadFailed) {
            loadingMore = true
            loadMoreListener?.onLoadMore()
        }
    }

    override fun getItemCount(): Int = anchors.size

    class AnchorHolder(line: LinearLayout, val avatar: ImageView, val nick: TextView) : RecyclerView.ViewHolder(line)
}
