/*
 * Shows the chosen topics as chips in one of two styles, picked by mode, and reports add and
 * remove taps to an OnTopicActionListener. In mode 0, while fewer than three topics are chosen,
 * the list gets an extra add chip at the front, and getItemCount and onBindViewHolder shift
 * positions to match. Any other mode shows only the topics, each with a delete icon, in a lighter
 * style. The setters only assign fields, so the caller must notify the adapter after changing
 * topics or mode.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;

import app.coroutines.BindingViewHolder;
import databinding.ItemSelectedTopicBinding;

import java.util.List;

import app.util.StringFormatter;
import app.util.ViewBackgroundHelper;
import hh.ViewUtils;

public final class SelectedTopicAdapter extends RecyclerView.Adapter<BindingViewHolder<ItemSelectedTopicBinding>> {
    public static final SelectedTopicCompanion companion = new SelectedTopicCompanion();
    public static final int maxCount = 8;

    /**
     * Held by reference and read on every count and bind.
     */
    private List<String> topics;
    /**
     * 0 is the editable style with the add chip; any other value uses the plain list style.
     */
    private int mode;
    private SelectedTopicAdapter.OnTopicActionListener listener;

    public SelectedTopicAdapter(List<String> dataList) {
        super();
        this.topics = dataList;
    }

    @SensorsDataInstrumented
    private static final void onAddButtonClick(SelectedTopicAdapter adapter, View v) {
        OnTopicActionListener onTopicActionListener = adapter.listener;
        if (onTopicActionListener != null) {
            onTopicActionListener.onAddTopic();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Serves the delete icon in non-zero modes and forwards the topic captured when the row was
     * bound.
     */
    @SensorsDataInstrumented
    private static final void onRemoveClick(SelectedTopicAdapter adapter, String topic, View v) {
        OnTopicActionListener onTopicActionListener = adapter.listener;
        if (onTopicActionListener != null) {
            onTopicActionListener.onRemoveTopic(topic);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * position is an index into topics, already shifted past the add chip when that chip is shown.
     */
    private final void bindTopic(BindingViewHolder<ItemSelectedTopicBinding> holder, int position) {
        // Captured here so the delete lambda removes the string this row was bound with, even if
        // the list changes later.
        String topic = this.topics.get(position);
        ((ItemSelectedTopicBinding) holder.getBinding()).viewLine.setVisibility(View.VISIBLE);
        ((ItemSelectedTopicBinding) holder.getBinding()).ivDelete.setVisibility(View.VISIBLE);
        // Makes the divider and delete icon visible and restyles them, and clears the root click
        // listener, because the same holder may last have shown the add chip.
        ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.Companion;

        View view = ((ItemSelectedTopicBinding) holder.getBinding()).viewLine;
        builder.with(view).fill(HSingApplication.getResColor(R.color.pure_white_60), ViewUtils.toPx(13));
        ((ItemSelectedTopicBinding) holder.getBinding()).ivDelete.setImageResource(R.drawable.ic_delete_topic_edit);
        ((ItemSelectedTopicBinding) holder.getBinding()).tvTopic.setTextColor(HSingApplication.getResColor(R.color.pure_white_60));
        ((ItemSelectedTopicBinding) holder.getBinding()).ivDelete.setOnClickListener(v -> onRemoveTopicClick(this, topic, v));
        ((ItemSelectedTopicBinding) holder.getBinding()).getRoot().setOnClickListener(null);

        ((ItemSelectedTopicBinding) holder.getBinding()).tvTopic.setText(StringFormatter.format(HSingApplication.getResString(R.string.topic_sharp_content), topic));
    }

    /**
     * Serves the delete icon on mode 0 topic chips and forwards the bound topic to the listener.
     */
    @SensorsDataInstrumented
    private static final void onRemoveTopicClick(SelectedTopicAdapter adapter, String topic, View v) {
        OnTopicActionListener onTopicActionListener = adapter.listener;
        if (onTopicActionListener != null) {
            onTopicActionListener.onRemoveTopic(topic);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Every mode 0 row gets a dark outlined chip. Each bind ends with executePendingBindings, so
     * the binding's views are updated before the row is drawn rather than on a later frame.
     */
    @Override
    public void onBindViewHolder(BindingViewHolder<ItemSelectedTopicBinding> holder, int position) {
        ViewBackgroundHelper.Builder builder;
        ConstraintLayout constraintLayout;
        if (this.mode == 0) {
            builder = ViewBackgroundHelper.Companion;
            constraintLayout = ((ItemSelectedTopicBinding) holder.getBinding()).clTopic;
            builder.with(constraintLayout)
                    .fillWithStroke(HSingApplication.getResColor(R.color.black_20), ViewUtils.toPx(13), ViewUtils.toPxFloat(0.5),
                            HSingApplication.getResColor(R.color.pure_white_40));
            // Fewer than three topics adds an add chip at the front: with 2 topics, position 0 is
            // the chip and positions 1 and 2 bind topics 0 and 1.
            if (this.topics.size() < 3) {
                if (position == 0) {
                    ((ItemSelectedTopicBinding) holder.getBinding()).viewLine.setVisibility(View.GONE);
                    ((ItemSelectedTopicBinding) holder.getBinding()).ivDelete.setVisibility(View.GONE);
                    ((ItemSelectedTopicBinding) holder.getBinding()).getRoot().setOnClickListener(v -> onAddButtonClick(this, v));

                    ((ItemSelectedTopicBinding) holder.getBinding()).tvTopic.setTextColor(HSingApplication.getResColor(R.color.pure_white_60));
                    ((ItemSelectedTopicBinding) holder.getBinding()).tvTopic.setText(HSingApplication.getResString(R.string.topic_add));
                } else {
                    // Shifted back by one to step over the add chip.
                    bindTopic(holder, position - 1);
                }
            } else {
                // With three or more topics there is no add chip, and positions map straight to
                // topics.
                bindTopic(holder, position);
            }
        } else {
            // Other modes map positions straight to topics and use a light grey fill with grey
            // text.
            String topic = this.topics.get(position);
            builder = ViewBackgroundHelper.Companion;
            constraintLayout = ((ItemSelectedTopicBinding) holder.getBinding()).clTopic;

            builder.with(constraintLayout).fill(HSingApplication.getResColor(R.color.color_f4f4f4), ViewUtils.toPx(13));
            ((ItemSelectedTopicBinding) holder.getBinding()).viewLine.setVisibility(View.VISIBLE);
            ((ItemSelectedTopicBinding) holder.getBinding()).ivDelete.setVisibility(View.VISIBLE);
            View view = ((ItemSelectedTopicBinding) holder.getBinding()).viewLine;
            builder.with(view).fill(HSingApplication.getResColor(R.color.color_919191), ViewUtils.toPx(13));
            ((ItemSelectedTopicBinding) holder.getBinding()).ivDelete.setImageResource(R.drawable.ic_delete_topic);
            ((ItemSelectedTopicBinding) holder.getBinding()).tvTopic.setTextColor(HSingApplication.getResColor(R.color.color_919191));
            ((ItemSelectedTopicBinding) holder.getBinding()).ivDelete.setOnClickListener(v -> onRemoveClick(this, topic, v));

            ((ItemSelectedTopicBinding) holder.getBinding()).tvTopic.setText(StringFormatter.format(HSingApplication.getResString(R.string.topic_sharp_content), topic));
        }

        ((ItemSelectedTopicBinding) holder.getBinding()).executePendingBindings();

    }

    @Override
    public int getItemCount() {
        // Mode 0 with fewer than three topics adds one row for the add chip, so 0 topics give 1
        // row, 2 give 3 and 3 give 3. Other modes use the plain size.
        return this.mode == 0 ? (this.topics.size() < 3 ? (this.topics.size() + 1) : this.topics.size()) : this.topics.size();
    }

    @Override
    public BindingViewHolder<ItemSelectedTopicBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated through DataBindingUtil so the holder carries the generated binding that the
        // bind methods read.
        ItemSelectedTopicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_selected_topic, parent, false);
        return new BindingViewHolder<>(binding);
    }

    /**
     * Only assigns the list; call a notify method afterwards so counts and rows are refreshed.
     */
    public final void setTopics(List<String> topics) {
        this.topics = topics;
    }

    /**
     * Changing mode changes getItemCount and the chip style, so the adapter must be notified
     * afterwards.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setListener(SelectedTopicAdapter.OnTopicActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives taps on the add chip and on a topic's delete icon, which passes the topic string as
     * it was bound.
     */
    public interface OnTopicActionListener {
        void onAddTopic();

        void onRemoveTopic(String topic);
    }

    public static final class SelectedTopicCompanion {

        private SelectedTopicCompanion() {
        }
    }
}
