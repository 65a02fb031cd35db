package app.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import app.util.StringFormatter
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.HotTopic
import listener.LoadMoreListener

/**
 * The topics of the topic search: the hot list (show type 1, each row with its rank) or search
 * results (show type 0). A tap on a row passes its topic to the click listener; binding the last
 * row asks the load-more listener for the next page while load-more is enabled.
 */
class HotTopicAdapter(private var topics: List<HotTopic>) : RecyclerView.Adapter<HotTopicAdapter.TopicHolder>() {

    /** Hears which topic was tapped. */
    interface OnHotTopicClickListener {
        fun addHotTopic(topic: HotTopic)
    }

    class TopicHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var loadMoreListener: LoadMoreListener? = null
    private var clickListener: OnHotTopicClickListener? = null
    private var loadMoreEnabled = false
    /** The next page was asked for and has not come (setLoadMoreEnabled tells of its answer). */
    private var asked = false
    private var showType = 0

    fun setLoadMoreListener(listener: LoadMoreListener?) {
        loadMoreListener = listener
    }

    fun setOnTopicClickListener(listener: OnHotTopicClickListener?) {
        clickListener = listener
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
        asked = false
    }

    fun setShowType(type: Int) {
        showType = type
    }

    fun setData(data: List<HotTopic>) {
        topics = data
    }

    override fun getItemCount(): Int = topics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = DimenUtils.dp(12)
        textView.setPadding(padding, padding, padding, padding)
        return TopicHolder(textView)
    }

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        val topic = topics[position]
        val text = StringFormatter.format(HSingApplication.getResString(R.string.topic_sharp_content), topic.topic)
        holder.textView.text = if (showType == 1) "${position + 1}  $text" else text
        holder.textView.setOnClickListener { clickListener?.addHotTopic(topic) }
        // The last row may be bound again before the next page comes: that page is asked for once.
        if (loadMoreEnabled && !asked && position == topics.size - 1) {
            asked = true
            loadMoreListener?.onLoadMore()
        }
    }
}
