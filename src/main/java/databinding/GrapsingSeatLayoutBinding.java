/*
 * Fills SyvaviaSeatBinding with only the RecyclerView of an inflated seat list layout and passes
 * null for the superclass's other nine views. A click listener is stored without being applied,
 * and the dirty flag is set and cleared as in the other bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

import app.databinding.SyvaviaSeatBinding;

/**
 * Binds syvavia_seat_layout: the seat list. It shares SyvaviaSeatBinding with the seat item; the
 * item's views are not in this layout and stay null.
 */
public class GrapsingSeatLayoutBinding extends SyvaviaSeatBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only one ID is mapped, to slot 1.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    private long mDirtyFlags = -1L;

    public GrapsingSeatLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at index 0 and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GrapsingSeatLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView goes in fourth position, the position SyvaviaSeatBinding also gets
        // recyclerView from the seat item binding; any code reading another of its view fields
        // through this binding gets null.
        super(bindingComponent, root, 0, null, null, null, (RecyclerView) bindings[1], null, null, null, null, null, null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        // Stores the listener only; no dirty bit is set and no view receives it.
        this.mClickListener = clickListener;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
