/*
 * Builds the live-room search binding by finding its loading view, no-data view, list and refresh
 * layout by ID and handing them to LiveRoomSearchBinding's constructor. No variables are bound:
 * setVariable refuses every ID and executeBindings only clears the dirty flag. The click listener
 * is stored but not attached to any view here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hou.ev.R;
import com.quavovo.hsing.views.NoDataView2;

import app.databinding.LiveRoomSearchBinding;

/**
 * Binds activity_live_room_search.
 */
public class ActivityLiveRoomSearchBinding extends LiveRoomSearchBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.noDataView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
    }

    private long mDirtyFlags = -1L;

    public ActivityLiveRoomSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, for the IDs mapped to 1 through 4 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLiveRoomSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in sViewsWithIds; remapping an ID without changing its
        // cast here throws ClassCastException at runtime.
        super(bindingComponent, root, 0, (com.quavovo.hsing.views.LoadingDialogView) bindings[1], (NoDataView2) bindings[2], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        // Stores the listener in the field inherited from the parent binding; no view gets it and
        // no rebind is requested.
        this.mClickListener = clickListener;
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
