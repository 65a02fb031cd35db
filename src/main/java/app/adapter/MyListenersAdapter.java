package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.model.ListenerItem;

import java.util.ArrayList;

import app.util.DimenUtils;
import dl.ListenerCallbacks;
import listener.LoadMoreListener;

/**
 * The listeners of the user's works, a row each (the row's view id is total_rlayout). A tap on a
 * row goes to the item listener; binding the last row asks for the next page while loading more
 * is on and the list has more.
 */
public class MyListenersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ListenerItem> listeners;
    private ListenerCallbacks itemListener;
    private LoadMoreListener loadMoreListener;
    private boolean noMoreData;
    private boolean loadMoreEnabled;
    /** The next page was asked for and has not come (setLoadMoreEnabled tells of its answer). */
    private boolean loading;

    public MyListenersAdapter(Context context, ArrayList<ListenerItem> listeners) {
        this.context = context;
        this.listeners = listeners;
    }

    public void setOnItemClickListener(ListenerCallbacks listener) {
        this.itemListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        loading = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setId(R.id.total_rlayout);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DimenUtils.dp(12);
        row.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListenerItem item = listeners.get(position);
        ((TextView) holder.itemView).setText(item.getNick());
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(v.getId(), holder.getBindingAdapterPosition());
            }
        });
        // The last row may be bound again before the next page comes: that page is asked for once.
        if (loadMoreEnabled && !noMoreData && !loading && loadMoreListener != null && position == listeners.size() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return listeners.size();
    }
}
