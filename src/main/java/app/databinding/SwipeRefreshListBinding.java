/*
 * Holds a swipe-refresh layout, a RecyclerView, an empty-state view and a divider, all passed
 * through the protected constructor. Creating the views belongs to a subclass or its caller; this
 * type only keeps references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.HSingSwipeRefreshLayout;
import com.quavovo.hsing.views.NoDataView2;

public abstract class SwipeRefreshListBinding extends ViewDataBinding {
  public final NoDataView2 emptyView;

  public final RecyclerView recyclerView;

  /**
   * Ending the refresh indicator and choosing between the list and emptyView are left to the
   * caller.
   */
  public final HSingSwipeRefreshLayout refreshLayout;

  public final View divider;

  protected SwipeRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoDataView2 emptyView, RecyclerView recyclerView, HSingSwipeRefreshLayout refreshLayout,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.divider = divider;
  }
}
