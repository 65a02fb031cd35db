/*
 * Lists friends for a PK invite as rows of avatar and nick built in code. The adapter only draws
 * the mark for selectedPosition; a tap reports the friend and its position to the select listener.
 * Taps never change selectedPosition here, so the caller sets it and redraws.
 */
package adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavovo.hsing.model.LRoomUserInfo
import image.ImageLoader
import image.ImageOptions

/**
 * The friends an anchor may invite to a PK: avatar and nick each. A tap tells the select
 * listener; the row at selectedPosition (-1: none) is marked.
 */
class PkFriendAdapter : RecyclerView.Adapter<PkFriendAdapter.FriendHolder>() {

    private val friends = ArrayList<LRoomUserInfo>()
    private var onSelect: ((LRoomUserInfo, Int) -> Unit)? = null
    var selectedPosition = -1

    fun setData(list: List<LRoomUserInfo>?) {
        friends.clear()
        if (list != null) friends.addAll(list)
        // An index past the new list is dropped: with 5 selected and 3 friends loaded, it becomes
        // -1. An index still in range is kept, even if it now points at another friend.
        if (selectedPosition >= friends.size) selectedPosition = -1
        notifyDataSetChanged()
    }

    fun setOnSelectListener(listener: (LRoomUserInfo, Int) -> Unit) {
        onSelect = listener
    }

    /**
     * Returns null for any position outside the list.
     */
    fun getItem(position: Int): Any? = friends.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendHolder {
        val row = LinearLayout(parent.context)
        val avatar = ImageView(parent.context)
        val nick = TextView(parent.context)
        row.addView(avatar)
        row.addView(nick)
        return FriendHolder(row, avatar, nick)
    }

    override fun onBindViewHolder(holder: FriendHolder, position: Int) {
        val friend = friends[position]
        ImageLoader.getInstance().display(holder.avatar, friend.avatar, ImageOptions.AVATAR)
        holder.nick.text = friend.nick
        // The colour is set both ways so that a recycled row loses the mark.
        holder.itemView.setBackgroundColor(if (position == selectedPosition) SELECTED else Color.TRANSPARENT)
        holder.itemView.setOnClickListener { onSelect?.invoke(friend, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = friends.size

    class FriendHolder(row: LinearLayout, val avatar: ImageView, val nick: TextView) : RecyclerView.ViewHolder(row)

    companion object {
        private val SELECTED = Color.parseColor("#339A6DAC")
    }
}
