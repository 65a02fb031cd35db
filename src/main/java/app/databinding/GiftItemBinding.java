/*
 * Wraps a seven-slot item layout; every slot, including the root at index 0, goes to the base
 * class, which owns all the view fields. No data is bound. setVariable() and onFieldChange()
 * ignore their input, and executeBindings() only clears the dirty flags that invalidateAll() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.WrapSVGAImageView;

public class GiftItemBinding extends GiftItemBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 makes hasPendingBindings() true from construction until the first pass.
     */
    private long mDirtyFlags = -1;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_background, 1);
        sViewsWithIds.put(R.id.iv_gift, 2);
        sViewsWithIds.put(R.id.tv_number, 3);
        sViewsWithIds.put(R.id.tv_gift, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.tv_button, 6);
    }

    public GiftItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private GiftItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root comes first, then the id-mapped views in the base constructor's parameter
        // order; for example bindings[2] is the iv_gift view and bindings[6] the tv_button view.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (WrapSVGAImageView) bindings[2], (HSingTextXView) bindings[6], (HSingTextXView) bindings[4], (HSingTextXView) bindings[3], (HSingTextXView) bindings[5], (ConstraintLayout) bindings[1]);
        // The root's tag is cleared through the base-class field, since this class keeps no root
        // field of its own.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing without reading is enough, since no bit selects any view update.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * executeBindings() tests no bit. The value 1 only keeps hasPendingBindings() true until the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
