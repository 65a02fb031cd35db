package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

/**
 * Item binding with no child views. Only the root exists, so one slot is allocated and no id table
 * is needed.
 */
public class ClickableItemBinding extends ClickableItemBindingBase {

    private static final i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public ClickableItemBinding(f_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.B(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ClickableItemBinding(f_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        M(view);
        y();
    }

    /**
     * Ids 19, 2 and 5 set the long-click listener, the click handler and the item, and any other
     * id returns false. A listener of the wrong type throws ClassCastException.
     */
    @Override
    public boolean O(int localFieldId, Object object) {
        if (19 == localFieldId) {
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
        this.mClickHandler = clickHandler;
    }

    public void setItem(Object item) {
        this.mItem = item;
    }

    public void setLongClickListener(android.view.View.OnLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    /**
     * None of the stored values is applied here, so a pass only clears the mask.
     */
    @Override
    protected void k() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean w() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * k() never tests bit 8, so this value only makes w() report pending work.
     */
    @Override
    public void y() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        H();
    }
}
