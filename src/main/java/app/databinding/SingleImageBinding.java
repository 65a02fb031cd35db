/*
 * Binds a layout whose only child view is one image inside a constraint layout root. The
 * constructor has mapBindings fill a 2-slot array (root and image), passes the image to the base
 * class, keeps the root and clears its binding tag. It then calls invalidateAll to set bit 0x1 and
 * request a rebind. executeBindings only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

public class SingleImageBinding extends SingleImageBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One entry: the image at slot 1, with slot 0 reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 1);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 means pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public SingleImageBinding(DataBindingComponent dbComponent, View root) {
        // 2 slots: the root at 0 and the image at 1.
        this(dbComponent, root, mapBindings(dbComponent, root, 2, sIncludes,
                sViewsWithIds));
    }
    /**
     * Reports every variable id as set without keeping it; nothing in the layout reads variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    @Override
    protected void executeBindings() {
        // Clears flags; no view is updated.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Keeps hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private SingleImageBinding(DataBindingComponent dbComponent, View root, Object[] arr) {
        super(dbComponent, root, 0
                , (android.widget.ImageView) arr[1] //iv
        );
        // Requires the layout root to be a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) arr[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Scheduled after the root field is assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
