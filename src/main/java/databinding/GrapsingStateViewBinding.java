/*
 * Gathers six state child views and two text views from an inflated layout and passes them to
 * SyvaviaStateViewBinding. No variables or expressions are bound, so rebinding only resets the
 * dirty flag that invalidateAll sets.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import app.databinding.SyvaviaStateViewBinding;

/**
 * Binds syvavia_state_view.
 */
public class GrapsingStateViewBinding extends SyvaviaStateViewBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Eight IDs take slots 1 to 8: the six Syvavia views in 1 to 6 and the two text views in 7
        // and 8.
        sViewsWithIds.put(R.id.syvaviaFailureView, 1);
        sViewsWithIds.put(R.id.syvaviaFlowView, 2);
        sViewsWithIds.put(R.id.syvaviaMicView, 3);
        sViewsWithIds.put(R.id.syvaviaReadyView, 4);
        sViewsWithIds.put(R.id.syvaviaScoreView, 5);
        sViewsWithIds.put(R.id.syvaviaSuccessView, 6);
        sViewsWithIds.put(R.id.tvSongNum, 7);
        sViewsWithIds.put(R.id.tvYouGrap, 8);
    }

    private long mDirtyFlags = -1L;

    public GrapsingStateViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at index 0 plus eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GrapsingStateViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to a distinct Syvavia view class, so a layout view of another type at
        // that ID throws ClassCastException during construction.
        super(bindingComponent, root, 0, (com.quavovo.hsing.room.syvavia.view.SyvaviaFailureView) bindings[1], (com.quavovo.hsing.room.syvavia.view.SyvaviaFlowView) bindings[2], (com.quavovo.hsing.room.syvavia.view.SyvaviaMicView) bindings[3], (com.quavovo.hsing.room.syvavia.view.SyvaviaReadyView) bindings[4], (com.quavovo.hsing.room.syvavia.view.SyvaviaScoreView) bindings[5], (com.quavovo.hsing.room.syvavia.view.SyvaviaSuccessView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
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
        // Rejects every variable ID.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; the child views receive nothing from this
            // binding.
            mDirtyFlags = 0;
        }
    }
}
