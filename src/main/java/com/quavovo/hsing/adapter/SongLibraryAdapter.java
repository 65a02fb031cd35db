package com.quavovo.hsing.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.Song;

import java.util.List;

import app.util.Analytics;
import app.util.DimenUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import listener.LoadMoreListener;
import listener.SongClickListener;

/**
 * The rows of a song list (name and singer). While loading is on and the end has not been
 * reached, binding a row within spanCount of the end asks for the next page; a long press on a
 * row goes to the long-click listener with its position. With a load-more listener, binding the
 * last row asks it for the next page while the list has more. A tap on a row goes to the sing
 * listener and is reported ("song_list_sing_click") with the list's tab, types and sort.
 */
public class SongLibraryAdapter extends RecyclerView.Adapter<SongLibraryAdapter.SongHolder> {

    static final class SongHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        SongHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    private final Activity activity;
    private List<Song> songs;
    private final int source;
    private boolean loading;
    private boolean loadMoreEnd;
    /** The number of rows when the next page was last asked for; -1 since the list began again. */
    private int askedAt = -1;
    private int spanCount = 1;
    private Function0<Unit> onLoadMore;
    private AdapterView.OnItemLongClickListener longClickListener;
    private LoadMoreListener loadMoreListener;
    /** The listener was asked for the next page, which has not come yet (setSongs or setHasMore tells of it). */
    private boolean listenerAsked;
    private boolean hasMore = true;
    private boolean showEmpty;
    private SongClickListener singClickListener;
    private String tabName;
    private int listType;
    private int pageType;
    private int sourceType;
    private int filterType;
    private int sortType;
    private int selectedIndex;

    /** source is where the list comes from (the caller's page), as the song screens report it. */
    public SongLibraryAdapter(Activity activity, List<Song> songs, int source) {
        this.activity = activity;
        this.songs = songs;
        this.source = source;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadMoreEnd(boolean end) {
        this.loadMoreEnd = end;
        askedAt = -1;
    }

    /** How many rows before the end the next page is asked for. */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOnLoadMore(Function0<Unit> onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** New songs: the list may have more again (a screen that begins its list again sets them). */
    public void setSongs(List<Song> songs) {
        this.songs = songs;
        showEmpty = false;
        hasMore = true;
        listenerAsked = false;
        askedAt = -1;
    }

    /** Shows no rows (the screen shows its empty view instead) until the next setSongs. */
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        listenerAsked = false;
    }

    public void setOnSingClickListener(SongClickListener listener) {
        this.singClickListener = listener;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** Sets up the row types: the list has one, the song row, so there is nothing to add. */
    public void initItemTypes() {
    }

    /** Drops the listeners when the list's screen goes away. */
    public void release() {
        onLoadMore = null;
        longClickListener = null;
        loadMoreListener = null;
        singClickListener = null;
    }

    @Override
    public int getItemCount() {
        return showEmpty ? 0 : songs.size();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(activity);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DimenUtils.dp(12);
        textView.setPadding(padding, padding, padding, padding);
        return new SongHolder(textView);
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {
        Song song = songs.get(position);
        holder.textView.setText(song.singer == null ? song.SongName : song.SongName + " - " + song.singer);
        holder.textView.setOnLongClickListener(v -> longClickListener != null
                && longClickListener.onItemLongClick(null, v, holder.getBindingAdapterPosition(), song.getSongId()));
        // The next page is asked for once: not again for the other rows near the end before it comes.
        if (loading && !loadMoreEnd && onLoadMore != null && position >= songs.size() - spanCount && askedAt != songs.size()) {
            askedAt = songs.size();
            onLoadMore.invoke();
        }
        if (loadMoreListener != null && hasMore && !listenerAsked && position == songs.size() - 1) {
            listenerAsked = true;
            loadMoreListener.onLoadMore();
        }
        holder.textView.setOnClickListener(v -> {
            java.util.Map<String, Object> params = new java.util.HashMap<>();
            params.put("tab_name", tabName);
            params.put("list_type", listType);
            params.put("page_type", pageType);
            params.put("source_type", sourceType);
            params.put("filter_type", filterType);
            params.put("sort_type", sortType);
            params.put("selected_index", selectedIndex);
            params.put("position", holder.getBindingAdapterPosition());
            Analytics.track("song_list_sing_click", params);
            if (singClickListener != null) {
                singClickListener.onSongClick(song);
            }
        });
    }
}
