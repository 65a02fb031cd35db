/*
 * Binds syvavia_grap_view on top of SyvaviaGrapViewBinding, which receives the clGrap, ivClose and
 * svgaGrap views and holds the click listener field. setClickListener stores the listener into
 * that inherited field, ORs in dirty bit 0x2 and requests a rebind, while invalidateAll sets 0x1.
 * When either bit is set, executeBindings gives the listener to ivClose and svgaGrap. clGrap gets
 * no listener here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.WrapSVGAImageView;

import app.databinding.SyvaviaGrapViewBinding;

/**
 * Binds syvavia_grap_view.
 */
public class GrapsingGrapViewBinding extends SyvaviaGrapViewBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clGrap, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        // Slots 1 to 3 hold clGrap, ivClose and svgaGrap; mapBindings is given a size of 4 so
        // index 3 exists.
        sViewsWithIds.put(R.id.svgaGrap, 3);
    }

    private long mDirtyFlags = -1L;

    public GrapsingGrapViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GrapsingGrapViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in slot order 1, 2, 3 to the superclass constructor, and each cast
        // fails if the layout's view has another type.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (WrapSVGAImageView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // OR keeps a pending 0x1 from invalidateAll until the next pass.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
        long dirtyFlags;
        synchronized (this) {
            // Copying then clearing under the lock means a listener set during the apply step
            // marks the flags again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The clickable views call the click listener's onClick (android:onClick="@{clickListener}").
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: flags 0x3 & 0x3 = 0x3, so both views get the listener. A stored object that
            // is not a View.OnClickListener yields null and clears their listeners.
            View.OnClickListener listener = mClickListener instanceof View.OnClickListener ? (View.OnClickListener) mClickListener : null;
            ivClose.setOnClickListener(listener);
            svgaGrap.setOnClickListener(listener);
        }
    }
}
