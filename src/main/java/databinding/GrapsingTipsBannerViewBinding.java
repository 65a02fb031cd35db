/*
 * Binds a layout inflated as several top-level views, taking its Banner and a line View from
 * across all of them and passing them to SyvaviaTipsBannerBinding. The first top-level view serves
 * as the superclass root, and every top-level view is tagged with this binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.youth.banner.Banner;

import com.hou.ev.R;

import app.databinding.SyvaviaTipsBannerBinding;

/**
 * Binds syvavia_tips_banner_view, a merge layout.
 */
public class GrapsingTipsBannerViewBinding extends SyvaviaTipsBannerBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.tipsLine, 2);
    }

    private long mDirtyFlags = -1L;

    public GrapsingTipsBannerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The View[] form of mapBindings searches every top-level view; three slots cover index 0
        // plus the banner and the line.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private GrapsingTipsBannerViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the root, so roots must hold at least one view or an
        // ArrayIndexOutOfBoundsException is thrown.
        super(bindingComponent, roots[0], 0, (Banner) bindings[1], (View) bindings[2]);
        // The array form tags each top-level view, not just roots[0].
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
        // No variable IDs are accepted.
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
