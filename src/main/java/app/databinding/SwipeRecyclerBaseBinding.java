/*
 * Holds final references to four views of one layout: a LoadingDialogView, a NoDataView2, a
 * RecyclerView and an HSingSwipeRefreshLayout. The concrete binding resolves them from the
 * inflated layout and passes them to the protected constructor, after which they cannot change.
 * The superclass gets the component, the root view and the count of observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_live_room_focus, which SwipeRecyclerBinding binds.
 */
public abstract class SwipeRecyclerBaseBinding extends ViewDataBinding {

    public final com.quavovo.hsing.views.LoadingDialogView loadingView;

    public final com.quavovo.hsing.views.NoDataView2 noDataView;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final com.quavovo.hsing.views.HSingSwipeRefreshLayout swipeRefreshLayout;

    protected SwipeRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.LoadingDialogView loadingView, com.quavovo.hsing.views.NoDataView2 noDataView, androidx.recyclerview.widget.RecyclerView recyclerView, com.quavovo.hsing.views.HSingSwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.noDataView = noDataView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
