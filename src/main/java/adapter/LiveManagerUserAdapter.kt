/*
 * Shows a live room's managers as rows built in code, each with an avatar, a nick and a remove
 * mark. The role given at construction decides for all rows whether the remove mark shows. Taps go
 * to the OnUserActionListener: a row tap to openUserSpace and a tap on the mark to
 * onRemoveRoleClick.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavovo.hsing.model.UserInfo
import image.ImageLoader
import image.ImageOptions

/**
 * The managers of a live room: avatar and nick each. A tap on a line opens the user's space; the
 * room owner (role 500) also gets a remove button on each line.
 */
class LiveManagerUserAdapter(private val listener: OnUserActionListener<UserInfo>, private val role: Int) :
    RecyclerView.Adapter<LiveManagerUserAdapter.UserHolder>() {

    interface OnUserActionListener<T> {
        fun openUserSpace(info: T)
        fun onRemoveRoleClick(info: T, position: Int)
    }

    private val users = ArrayList<UserInfo>()

    fun setData(list: List<UserInfo>) {
        // Copies the given users and redraws every row.
        users.clear()
        users.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        val line = LinearLayout(parent.context)
        val avatar = ImageView(parent.context)
        val nick = TextView(parent.context)
        val remove = TextView(parent.context)
        line.addView(avatar)
        line.addView(nick)
        line.addView(remove)
        return UserHolder(line, avatar, nick, remove)
    }

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = users[position]
        ImageLoader.getInstance().display(holder.avatar, user.headImg, ImageOptions.AVATAR)
        holder.nick.text = user.nick
        holder.itemView.setOnClickListener { listener.openUserSpace(user) }
        holder.remove.text = "×"
        // This is set on every bind, and role stays fixed for the adapter's life, so either all
        // rows show the mark or none do.
        holder.remove.visibility = if (role == 500) android.view.View.VISIBLE else android.view.View.GONE
        // The position is read when the tap happens, so it stays right if rows moved after
        // binding.
        holder.remove.setOnClickListener { listener.onRemoveRoleClick(user, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = users.size

    class UserHolder(line: LinearLayout, val avatar: ImageView, val nick: TextView, val remove: TextView) :
        RecyclerView.ViewHolder(line)
}
