/*
 * Shows a chat's messages as single text rows. Each row's horizontal placement comes from the
 * message's view type and is fixed once, when a holder is made for that type. Binding fills in the
 * message text and wires taps to the ItemListener set through setItemListener; rows of the divider
 * type get no tap handling. SpaceDecoration spaces the rows once it is added to the list.
 */
package adapter

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import com.quavovo.hsing.model.IMMessage

/**
 * The messages of a chat: a time divider (view type 6) centred, a sent message on the right and
 * any other on the left. A tap on a message goes to the listener's onItemPress and a long press to
 * its showMessageMenu.
 */
class ChatAdapter(
    private val messages: List<IMMessage>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the chat screen does for the rows. */
    interface ItemListener {
        fun onViewAction(v: View?, position: Int)
        fun onHeaderItemClick(v: View?, position: Int)
        fun openUserSpaceIfReady(success: Boolean)
        fun showMessageMenu(v: View?, position: Int)
        fun onItemPress(v: View?, position: Int)
        fun onItemAction(v: View?, position: Int)
        fun onItemSelected(v: View?, position: Int)
        fun onItemRelease(v: View?, position: Int)
        fun onItemHold(v: View?, position: Int)
    }

    /** The space between two rows. */
    class SpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Adds 6dp above and below each row, so two neighbouring rows sit 12dp apart.
            outRect.set(0, DimenUtils.dp2px(6), 0, DimenUtils.dp2px(6))
        }
    }

    private var listener: ItemListener? = null

    fun setItemListener(listener: ItemListener?) {
        this.listener = listener
    }

    private class Holder(root: FrameLayout, val text: TextView) : RecyclerView.ViewHolder(root)

    /**
     * RecyclerView reuses a holder only for rows of the same type, so the gravity fixed in
     * onCreateViewHolder stays right for every row later bound to it.
     */
    override fun getItemViewType(position: Int): Int = messages[position].mItemViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = FrameLayout(context)
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val text = TextView(context)
        val gravity = when (viewType) {
            6 -> Gravity.CENTER_HORIZONTAL
            IMMessage.VIEW_TYPE_SENT -> Gravity.END
            else -> Gravity.START
        }
        root.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        return Holder(root, text)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        (holder as Holder).text.text = message.displayBody()
        // A divider row only shows its text; neither a tap nor a long press on it is passed on.
        if (message.mItemViewType == 6) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.setOnLongClickListener(null)
            return
        }
        // The position is read when the tap happens rather than captured at bind time, so a row
        // that moved since binding reports where it is now.
        holder.itemView.setOnClickListener { v -> listener?.onItemPress(v, holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener { v ->
            listener?.showMessageMenu(v, holder.bindingAdapterPosition)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    override fun getItemCount(): Int = messages.size
}
