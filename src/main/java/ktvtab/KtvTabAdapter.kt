/*
 * Binds each KTab to a centered, padded TextView that shows its name and, when it has one, a local
 * icon above the text. A click logs the event set by setClickEvent with the tab's id and the type
 * set by setTabType. Both fields are read when the click happens, so setting them after binding
 * still takes effect.
 */
package ktvtab

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.Analytics
import app.util.DimenUtils
import com.quavovo.hsing.room.kroom.bean.KTab

/**
 * The karaoke tab's row of entries (configured tabs and presets). A click reports the row's click
 * event with the entry's id and the row type.
 */
class KtvTabAdapter(private var tabs: MutableList<KTab>) : RecyclerView.Adapter<KtvTabAdapter.Holder>() {

    private var clickEvent = ""
    private var tabType = 0

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setClickEvent(event: String) {
        clickEvent = event
    }

    fun setTabType(type: Int) {
        tabType = type
    }

    /**
     * This only replaces the list, so the caller has to notify the adapter of the change.
     */
    fun setData(list: MutableList<KTab>) {
        tabs = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.gravity = Gravity.CENTER
        val padding = DimenUtils.dp2px(8)
        text.setPadding(padding, padding, padding, padding)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tab = tabs[position]
        holder.text.text = tab.name
        // A localIcon of 0 means no icon. The else branch clears a drawable a recycled view may
        // still hold.
        if (tab.localIcon != 0) {
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, tab.localIcon, 0, 0)
        } else {
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        holder.text.setOnClickListener { _: View ->
            Analytics.logEventKeyValues(clickEvent, "id", tab.id, "type", tabType)
        }
    }

    override fun getItemCount(): Int = tabs.size
}
