/*
 * Exposes the views of activity_live_room_search (a swipe-to-refresh layout, a list, and loading
 * and empty-state views) and one click listener variable. The subclass sets that variable through
 * setClickListener, and getClickListener reads it back from mClickListener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavovo.hsing.views.NoDataView2;

/**
 * The views and variables of activity_live_room_search, which ActivityLiveRoomSearchBinding binds.
 */
public abstract class LiveRoomSearchBinding extends ViewDataBinding {

    public final com.quavovo.hsing.views.LoadingDialogView loadingView;

    public final NoDataView2 noDataView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Typed Object, so any value can be stored; it stays null until a subclass assigns it.
     */
    @Nullable
    protected Object mClickListener;

    protected LiveRoomSearchBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.LoadingDialogView loadingView, NoDataView2 noDataView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.noDataView = noDataView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implementations must write the argument into mClickListener for getClickListener to return
     * it.
     */
    public abstract void setClickListener(@Nullable Object clickListener);

    @Nullable
    public Object getClickListener() {
        return mClickListener;
    }
}
