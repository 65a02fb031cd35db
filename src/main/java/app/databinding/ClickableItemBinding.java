/*
 * Stores a click handler, a long-click listener and an item object for a layout whose only slot is
 * its root. setVariable() routes three variable ids to setters, and each setter only writes a
 * base-class field. Nothing is written to the view, because executeBindings() only clears the
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ClickableItemBinding extends ClickableItemBindingBase {

    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id table and a count of one, the binding array holds a single slot, index 0, for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public ClickableItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ClickableItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Example: setVariable(2, listener) stores it as the click handler and returns true, while
        // setVariable(7, x) matches none of 19, 2 or 5 and returns false with nothing stored.
        if (19 == localFieldId) {
            // The cast throws ClassCastException if the object passed for id 19 is not an
            // OnLongClickListener; a null passes the cast and is stored.
            setLongClickListener((android.view.View.OnLongClickListener) object);
        } else if (2 == localFieldId) {
            setClickHandler((android.view.View.OnClickListener) object);
        } else if (5 == localFieldId) {
            setItem(object);
        } else {
            return false;
        }
        return true;
    }

    public void setClickHandler(android.view.View.OnClickListener clickHandler) {
        // Stores the handler without requesting a rebind, so the view is not touched here.
        this.mClickHandler = clickHandler;
    }

    public void setItem(Object item) {
        this.mItem = item;
    }

    public void setLongClickListener(android.view.View.OnLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The stored click handler, long-click listener and item are not read in this pass.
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
     * executeBindings() never tests bit 8, so this value only makes hasPendingBindings() report pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
