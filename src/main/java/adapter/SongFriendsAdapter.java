package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.List;

import listener.LoadMoreListener;
import listener.OnItemActionListener;
import listener.VisibilityListener;

/**
 * A list of works (type 5: one user's chorus works), one row each: the song, its comments and
 * gifts, and for the owner a delete button. Taps reach the OnItemActionListener with the view's id;
 * reaching the last row while the list has more asks the LoadMoreListener for the next page.
 */
public class SongFriendsAdapter<T extends SongFriendsCircleItem> extends RecyclerView.Adapter<SongFriendsAdapter.Holder>
        implements VisibilityListener {

    private final List<T> items;
    private boolean self;
    private boolean hasMore;
    private boolean visible = true;
    private LoadMoreListener loadMoreListener;
    /** The next page was asked for and has not come (setHasMore tells of its answer). */
    private boolean asked;
    private OnItemActionListener onItemActionListener;

    /** type 5 lists one user's chorus works, the one kind of list that this adapter shows. */
    public SongFriendsAdapter(List<T> items, int type) {
        this.items = items;
    }

    /** The owner's list shows a delete button on each row. */
    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        asked = false;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    /** While the screen is hidden, reaching the end asks for no page. */
    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The rows start no screen for a result, so nothing comes back to them. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the listeners when the screen goes. */
    public void release() {
        loadMoreListener = null;
        onItemActionListener = null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_friends, parent, false);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        holder.name.setText(item.mSong.SongName);
        holder.comment.setText(String.valueOf(item.mCommentCount));
        holder.gift.setText(String.valueOf(item.mGiftCount));
        holder.delete.setVisibility(self ? View.VISIBLE : View.GONE);
        View.OnClickListener click = v -> {
            int at = holder.getBindingAdapterPosition();
            if (onItemActionListener != null && at != RecyclerView.NO_POSITION) {
                onItemActionListener.onItemAction(v.getId(), at);
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.comment.setOnClickListener(click);
        holder.gift.setOnClickListener(click);
        holder.delete.setOnClickListener(click);
        // The last row may be bound again before the next page comes: that page is asked for once.
        if (position == items.size() - 1 && hasMore && visible && !asked && loadMoreListener != null) {
            asked = true;
            holder.itemView.post(() -> {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView comment;
        final TextView gift;
        final TextView delete;

        Holder(View row) {
            super(row);
            name = row.findViewById(R.id.song_friends_name);
            comment = row.findViewById(R.id.song_friends_item_comment);
            gift = row.findViewById(R.id.song_friends_item_gift);
            delete = row.findViewById(R.id.song_friends_delete);
        }
    }
}
