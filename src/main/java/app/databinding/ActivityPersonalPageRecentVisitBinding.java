/*
 * Finds the page's id'd views in one pass over the root and hands them, cast to their types, to
 * the parent binding's constructor. Beyond that it keeps only one dirty flag, because the layout
 * has no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hou.ev.R;

import databinding.PersonalPageRecentVisitBinding;

/**
 * Binds activity_personal_page_recent_visit.
 */
public class ActivityPersonalPageRecentVisitBinding extends PersonalPageRecentVisitBinding {

    /**
     * No included layouts, so mapBindings looks for none.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array, and mapBindings stores each view it
        // finds under that slot; for example, recyclerView lands at 6 and is passed on below as
        // bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyView, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.permissionButton, 3);
        sViewsWithIds.put(R.id.permissionContainer, 4);
        sViewsWithIds.put(R.id.permissionText, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.swipeRefresh, 7);
        sViewsWithIds.put(R.id.todayCount, 8);
        sViewsWithIds.put(R.id.todayLabel, 9);
        sViewsWithIds.put(R.id.totalCount, 10);
        sViewsWithIds.put(R.id.totalLabel, 11);
    }

    /**
     * -1 until the first executeBindings, then 0, or 0x1 after invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityPersonalPageRecentVisitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11; the ids above fill 1 to 11, and a slot whose view is
        // not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityPersonalPageRecentVisitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match that view's class in the layout, or construction fails with a
        // ClassCastException; bindings[1] to bindings[11] are passed in slot order.
        super(bindingComponent, root, 0, (com.quavovo.hsing.views.NoDataView2) bindings[1], (com.quavovo.hsing.views.LoadingDialogView) bindings[2], (TextView) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
