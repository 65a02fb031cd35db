/*
 * Binds a merge layout whose lyRoot view and svgaLive animation view are found by id and passed to
 * the EnterViewBinding superclass. No variables exist, so rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * Binds layout_preview_enter, a merge layout.
 */
public class LayoutPreviewEnterBinding extends EnterViewBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * lyRoot fills slot 1 and svgaLive slot 2. Slot 0 stays reserved, giving the array size 3 used
     * below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyRoot, 1);
        sViewsWithIds.put(R.id.svgaLive, 2);
    }

    private long mDirtyFlags = -1L;

    public LayoutPreviewEnterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private LayoutPreviewEnterBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // lyRoot is passed as a plain View, while slot 2 must be a WrapSVGAImageView or the cast
        // throws. roots[0] stands as the root.
        super(bindingComponent, roots[0], 0, (View) bindings[1], (WrapSVGAImageView) bindings[2]);
        // Tags all top-level views of the merge layout.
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
