package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.LoadMoreListener;

/**
 * A RecyclerView adapter over a list of items: one row an item. Subclasses create and bind their
 * rows; setDataList replaces the list and redraws.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Hears a tap on a row. */
    public interface OnItemClickListener {
        void onItemClick(BaseListAdapter listAdapter, int position);
    }

    /** Hears a long press on a row; true when it consumed the press. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseListAdapter listAdapter, int position);
    }

    /** The holder of a row that shows nothing of an item (an empty or placeholder row). */
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    private List<T> dataList = new ArrayList<>();
    private boolean hasMore;
    private LoadMoreListener loadMoreListener;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> list) {
        dataList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Empties the list; the rows go with the next refresh. */
    public void clear() {
        dataList.clear();
    }

    /** Redraws every row. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Whether the list has a further page, asked for when its last row is bound. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected int getItemType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
        if (hasMore && loadMoreListener != null && position == getItemCount() - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
