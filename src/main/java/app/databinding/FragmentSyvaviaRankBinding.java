/*
 * Supplies two views of the syvavia rank fragment layout, an empty-state view and a RecyclerView,
 * to the fields of FragmentGrapsingRankBinding. mapBindings fills a 3-slot array from the ids in
 * sViewsWithIds, and the private constructor passes slots 1 and 2 to the superclass. No variables
 * exist, so the binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.NoDataView2;

import databinding.FragmentGrapsingRankBinding;

/**
 * Binds fragment_syvavia_rank.
 */
public class FragmentSyvaviaRankBinding extends FragmentGrapsingRankBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are array slots: noDataRank goes to slot 1 and rvRank to slot 2.
        sViewsWithIds.put(R.id.noDataRank, 1);
        sViewsWithIds.put(R.id.rvRank, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentSyvaviaRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: slot 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSyvaviaRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matters: the superclass takes the empty-state view before the list, matching
        // slots 1 and 2; swapping them fails the casts.
        super(bindingComponent, root, 0, (NoDataView2) bindings[1], (RecyclerView) bindings[2]);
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
            // The pass has nothing to set, so it only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}
