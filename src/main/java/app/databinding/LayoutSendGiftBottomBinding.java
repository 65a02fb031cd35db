/*
 * Data binding for a bottom bar that finds seven views by id and passes them to the
 * LayoutGiftInputBottomBinding superclass constructor. mapBindings walks the root once and fills
 * an eight-slot array, with the root at slot 0 and the mapped views at slots 1 to 7. Two setters
 * store values in inherited fields, while setVariable refuses all ids and executeBindings only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds layout_send_gift_bottom.
 */
public class LayoutSendGiftBottomBinding extends LayoutGiftInputBottomBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_layout_gift_count_dct, 1);
        sViewsWithIds.put(R.id.bottom_layout_send_gift_tv, 2);
        sViewsWithIds.put(R.id.count_arrow, 3);
        sViewsWithIds.put(R.id.gift_input_head_balance_tv, 4);
        sViewsWithIds.put(R.id.gift_input_head_coin_tv, 5);
        sViewsWithIds.put(R.id.gift_input_head_next_iv, 6);
        sViewsWithIds.put(R.id.send_container, 7);
    }

    private long mDirtyFlags = -1L;

    public LayoutSendGiftBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutSendGiftBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type at the matching position of the superclass constructor, so
        // the numbers in sViewsWithIds must follow that parameter order. Otherwise construction
        // throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (View) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (FrameLayout) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setIsShowBatch(@Nullable Object isShowBatch) {
        // Only stores the value. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads this field.
        this.mIsShowBatch = isShowBatch;
    }

    @Override
    public void setSpoof(@Nullable Object spoof) {
        this.mSpoof = spoof;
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
