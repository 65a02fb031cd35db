package adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.ui.community.model.TopicDetail;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.util.NavUIHelper;

/**
 * The hot topics, one row a topic with its text (a tap opens the topic's page); the list is the
 * caller's, shown as it changes.
 */
public class TopicAdapter extends BaseListAdapter<TopicDetail> {

    public TopicAdapter(List<TopicDetail> topics) {
        setDataList(topics);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new EmptyHolder(new TextView(parent.getContext()));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicDetail topic = getItem(position);
        ((TextView) holder.itemView).setText(topic == null || topic.getTopic() == null ? "" : topic.getTopic());
        holder.itemView.setOnClickListener(v -> NavUIHelper.Companion.openTopicPage(topic == null ? null : topic.getTopic()));
    }
}
