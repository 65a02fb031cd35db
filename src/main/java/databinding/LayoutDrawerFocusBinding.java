/*
 * Binds a multi-root layout: the constructor hands the first root to the superclass and tags all
 * roots. invalidateAll then sets a lock-guarded dirty flag that executeBindings clears, with no
 * variables to apply.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds layout_drawer_focus, a merge layout: its views are the children added to the parent.
 */
public class LayoutDrawerFocusBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    public LayoutDrawerFocusBinding(DataBindingComponent bindingComponent, View[] roots) {
        // roots must hold at least one view, or indexing 0 throws ArrayIndexOutOfBoundsException.
        super(bindingComponent, roots[0], 0);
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
            // True until the first pass after construction or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
