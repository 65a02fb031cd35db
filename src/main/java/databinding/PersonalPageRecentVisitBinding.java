/*
 * Holds the recent-visit page's eleven views, as a concrete subclass hands them in. They cover the
 * list inside a SwipeRefreshLayout, the empty and loading views, the permission prompt, and the
 * today and total counters with their labels. The subclass owns any variables and binding logic.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavovo.hsing.views.LoadingDialogView;
import com.quavovo.hsing.views.NoDataView2;

/**
 * The views of activity_personal_page_recent_visit, which ActivityPersonalPageRecentVisitBinding binds.
 */
public abstract class PersonalPageRecentVisitBinding extends ViewDataBinding {

    public final NoDataView2 emptyView;

    public final LoadingDialogView loadingView;

    public final TextView permissionButton;

    public final FrameLayout permissionContainer;

    public final TextView permissionText;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView todayCount;

    public final TextView todayLabel;

    public final TextView totalCount;

    public final TextView totalLabel;

    /**
     * The base constructor gets the root and the observed-field count. Each view argument then
     * lands in the field of the same name, so swapping two TextView arguments would silently
     * mismatch their fields.
     */
    protected PersonalPageRecentVisitBinding(Object bindingComponent, View root, int localFieldCount, NoDataView2 emptyView, LoadingDialogView loadingView, TextView permissionButton, FrameLayout permissionContainer, TextView permissionText, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView todayCount, TextView todayLabel, TextView totalCount, TextView totalLabel) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.permissionButton = permissionButton;
        this.permissionContainer = permissionContainer;
        this.permissionText = permissionText;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.todayCount = todayCount;
        this.todayLabel = todayLabel;
        this.totalCount = totalCount;
        this.totalLabel = totalLabel;
    }
}
