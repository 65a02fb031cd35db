/*
 * Binds a merge layout whose praiseContainer view is found by id and passed, as a LinearLayout, to
 * the ViewLivePraiseBinding superclass. It has no variables, so it rebinds by clearing its dirty
 * flag only.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.ViewLivePraiseBinding;

/**
 * Binds layout_live_praise, a merge layout.
 */
public class LayoutLivePraiseBinding extends ViewLivePraiseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * praiseContainer takes slot 1. Slot 0 is reserved, hence the array size of 2 given to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.praiseContainer, 1);
    }

    private long mDirtyFlags = -1L;

    public LayoutLivePraiseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root in the array to fill the slots before the private
        // constructor casts them.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    private LayoutLivePraiseBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root stands in as the root view. The view found in slot 1 is cast to
        // LinearLayout, so a layout change to another type would fail with a ClassCastException
        // here.
        super(bindingComponent, roots[0], 0, (LinearLayout) bindings[1]);
        setRootTag(roots);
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
