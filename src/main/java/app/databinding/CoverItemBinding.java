/*
 * Wraps a four-slot item layout: the ConstraintLayout root at index 0 is kept here, and the views
 * at indices 1 to 3, found by id, go to the base class. There are no variables or observed fields,
 * and executeBindings() only resets the dirty flags, so a rebind changes nothing on screen.
 * invalidateAll() marks bit 1 and requests a rebind, and hasPendingBindings() reports it until the
 * pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.hou.ev.R;

public class CoverItemBinding extends CoverItemBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_name_num, 3);
    }

    public CoverItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private CoverItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base receives the iv_cover view (index 2), the tv_name_num view (index 3) and the
        // view_bg view (index 1), in that order.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (TextView) bindings[3], (View) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Every id is accepted and the value discarded.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
