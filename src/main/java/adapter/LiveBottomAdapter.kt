/*
 * Shows the bottom-bar buttons, each an icon in a frame with a badge text laid over its top end
 * corner. submit replaces the whole list and redraws it, and a tap passes the bound button to the
 * ResultCallback.
 */
package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.ResultCallback
import app.util.DimenUtils
import com.hou.ev.R
import com.quavovo.hsing.room.live.bean.LiveBottomBtnBean

/**
 * The buttons of a live room's bottom bar: each button's icon with its badge (a dot for -1, the
 * count above 0). A tap hands the button to the callback.
 */
class LiveBottomAdapter(private val callback: ResultCallback<LiveBottomBtnBean>) :
    RecyclerView.Adapter<LiveBottomAdapter.ButtonHolder>() {

    private val buttons = ArrayList<LiveBottomBtnBean>()

    fun submit(list: List<LiveBottomBtnBean>) {
        // The list is copied, so later changes to the caller's list are not shown until the next
        // submit.
        buttons.clear()
        buttons.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder {
        val frame = FrameLayout(parent.context)
        val icon = ImageView(parent.context)
        icon.id = R.id.img
        // The icon is a fixed 36dp square, converted to pixels by DimenUtils.
        frame.addView(icon, FrameLayout.LayoutParams(DimenUtils.dpToPx(36), DimenUtils.dpToPx(36)))
        val badge = TextView(parent.context)
        frame.addView(badge, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return ButtonHolder(frame, icon, badge)
    }

    override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
        val button = buttons[position]
        holder.icon.setImageResource(button.drawableResId)
        // Example: 5 shows "5", and -1 or any other negative count shows a dot. A count of 0
        // clears any badge text left over from a recycled row.
        holder.badge.text = when {
            button.unreadCount > 0 -> button.unreadCount.toString()
            button.unreadCount < 0 -> "•"
            else -> ""
        }
        holder.itemView.setOnClickListener { callback.onResult(button) }
    }

    override fun getItemCount(): Int = buttons.size

    class ButtonHolder(view: FrameLayout, val icon: ImageView, val badge: TextView) : RecyclerView.ViewHolder(view)
}
