package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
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

    /** The view type of the footer row (load-more or no-more text). */
    public static final int TYPE_FOOTER = -100;

    private List<T> dataList = new ArrayList<>();
    private boolean hasMore;
    private LoadMoreListener loadMoreListener;
    private boolean footerEnabled;
    private CharSequence noMoreText;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    /** Rows tell these of a tap and of a long press (either may be null). */
    public void setItemListeners(OnItemClickListener click, OnItemLongClickListener longClick) {
        itemClickListener = click;
        itemLongClickListener = longClick;
    }

    /** When owner is destroyed, the adapter lets go of its listeners (the page that set them). */
    public void attach(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                itemClickListener = null;
                itemLongClickListener = null;
                loadMoreListener = null;
            }
        });
    }

    /** With the footer on, a last row follows the items: empty while more may load, else the no-more text. */
    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setNoMoreText(CharSequence text) {
        noMoreText = text;
        if (footerEnabled) {
            notifyDataSetChanged();
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> list) {
        dataList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Empties the list and redraws. */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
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

    /** The position of the footer row; -1 when the footer is off or the list is empty. */
    public int getFooterPosition() {
        return footerEnabled && !dataList.isEmpty() ? dataList.size() : -1;
    }

    /** A page failed to load: no further page is asked for until setHasMore turns it on again. */
    public void showLoadFailed() {
        hasMore = false;
        notifyDataSetChanged();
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
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(android.view.Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(0, pad, 0, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new EmptyHolder(footer);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == getFooterPosition()) {
            ((TextView) holder.itemView).setText(hasMore ? null : noMoreText);
            // The footer is the last row: its binding asks for the next page.
            if (hasMore && loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(this, pos);
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                return itemLongClickListener != null && pos != RecyclerView.NO_POSITION
                        && itemLongClickListener.onItemLongClick(this, pos);
            });
        }
        onBindItemViewHolder(holder, position);
        if (hasMore && loadMoreListener != null && position == getItemCount() - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getFooterPosition()) {
            return TYPE_FOOTER;
        }
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size() + (getFooterPosition() >= 0 ? 1 : 0);
    }
}
