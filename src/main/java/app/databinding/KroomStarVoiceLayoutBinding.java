/*
 * Binds kroom_star_voice_layout, whose inflation yields several top-level views and no variables.
 * The first view serves as the base class root, and the bind cycle only sets and clears one dirty
 * bit.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds kroom_star_voice_layout, a merge layout: its views are the children added to the parent.
 */
public class KroomStarVoiceLayoutBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    public KroomStarVoiceLayoutBinding(DataBindingComponent bindingComponent, View[] roots) {
        // roots must hold at least one view, or indexing roots[0] throws.
        super(bindingComponent, roots[0], 0);
        // Tags every top-level view with this binding, not only the first, so a lookup from any of
        // them finds it.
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound to any of the roots, so only the flags are cleared.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
