/*
 * Draws each TopicHotModel as a padded TextView chip reading "#" plus its topic, and the view's
 * selected state follows item.isSelected. A tap reads the holder's current position and reports
 * that entry of datas, so a chip moved since binding still reports its own topic.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import com.quavovo.hsing.model.TopicHotModel

/** The recommended hot topics, one "#topic" chip each; a chosen one is shown selected. */
class TopicRecommendAdapter(private val context: Context) : RecyclerView.Adapter<TopicRecommendAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(topicHotModel: TopicHotModel, position: Int)
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Replaced only through setData, which redraws every chip.
     */
    var datas: ArrayList<TopicHotModel> = ArrayList()
        private set
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun setData(data: ArrayList<TopicHotModel>) {
        datas = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(context)
        val padding = DimenUtils.dp2px(8f)
        // Top and bottom get half the side padding: 16 px sides give 8 px, and 15 px sides give 7
        // px.
        textView.setPadding(padding, padding / 2, padding, padding / 2)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = datas[position]
        holder.textView.text = "#" + item.topic
        holder.textView.isSelected = item.isSelected
        holder.textView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // NO_POSITION means the row is being removed or not yet laid out, so such a tap is
            // dropped.
            if (pos != RecyclerView.NO_POSITION) listener?.onItemClick(datas[pos], pos)
        }
    }
}
