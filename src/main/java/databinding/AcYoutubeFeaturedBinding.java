/*
 * Binds a layout that has no variables and no observed fields. The flag only marks a pending
 * rebind, and executeBindings just clears it.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds ac_youtube_featured: its root view, with no variables.
 */
public class AcYoutubeFeaturedBinding extends ViewDataBinding {

    /**
     * Every bit is set at first, so a rebind counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public AcYoutubeFeaturedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id: the layout has nothing to set.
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
