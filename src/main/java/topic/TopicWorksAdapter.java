package topic;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.List;

import app.adapter.BaseListAdapter;
import image.ImageLoader;
import listener.LoadMoreListener;

/**
 * A topic's works as a grid: each cell the work's cover with its song name. The list is the
 * caller's own (it changes it and calls notifyDataSetChanged); the end of the list asks for the
 * next page while more may load.
 */
public class TopicWorksAdapter extends BaseListAdapter<SongFriendsCircleItem> {

    /** Hears a tap on a work. */
    public interface WorkClickListener {
        void onWorkItemClick(SongFriendsCircleItem item, int position);
    }

    private final Context context;
    private WorkClickListener workClickListener;
    /** A page was asked for and has not come (loadMoreComplete or loadMoreFailed tells of it). */
    private boolean loading;

    public TopicWorksAdapter(Context context, List<SongFriendsCircleItem> works) {
        this.context = context;
        setDataList(works);
        setItemListeners((listAdapter, position) -> {
            if (workClickListener != null) {
                workClickListener.onWorkItemClick(getItem(position), position);
            }
        }, null);
    }

    public void setOnWorkClickListener(WorkClickListener listener) {
        workClickListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        // The end may be bound again while a page is on its way: that page is asked for once.
        setLoadMoreListener(() -> {
            if (!loading) {
                loading = true;
                listener.onLoadMore();
            }
        });
    }

    /** The footer row under the works. */
    public void setLoadMoreEnabled(boolean enabled) {
        setFooterEnabled(enabled);
    }

    /** A page came: whether a further one may be asked for. */
    public void loadMoreComplete(boolean hasMore) {
        loading = false;
        setHasMore(hasMore);
    }

    public void loadMoreFailed() {
        loading = false;
        showLoadFailed();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setSingleLine(true);
        cell.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return new BaseListAdapter.EmptyHolder(cell);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongFriendsCircleItem item = getItem(position);
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageLoader.getInstance().load((ImageView) cell.getChildAt(0), item.mSongCover);
        ((TextView) cell.getChildAt(1)).setText(item.mSong != null ? item.mSong.getSongName() : null);
    }
}
