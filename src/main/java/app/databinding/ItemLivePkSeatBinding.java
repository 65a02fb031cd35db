/*
 * Binds a merge layout, so it works from an array of root views instead of a single root. The
 * views with the seat image and seat number ids are looked up across those roots and handed to the
 * parent binding's constructor. There are no variables or observed fields, so a rebind only clears
 * the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.ViewLivePkSeatBinding;

/**
 * Binds item_live_pk_seat, a merge layout.
 */
public class ItemLivePkSeatBinding extends ViewLivePkSeatBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seatImage, 1);
        sViewsWithIds.put(R.id.seatNumberView, 2);
    }

    private long mDirtyFlags = -1L;

    public ItemLivePkSeatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills 3 slots by searching all roots for the ids in sViewsWithIds, and slots
        // 1 and 2 become the image view and the number view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private ItemLivePkSeatBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root stands in as the binding root for the base class, while setRootTag(roots)
        // on the next line tags every root with this binding.
        super(bindingComponent, roots[0], 0, (ImageView) bindings[1], (TextView) bindings[2]);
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
