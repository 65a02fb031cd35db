/*
 * Fills the four view fields of RoomOpenRedEnvelopeBinding by finding each one by id in its
 * layout. It then schedules a bind pass that updates no view and only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds layout_fragment_room_open_red_envelope.
 */
public class FragmentRoomOpenRedEnvelopeBinding extends RoomOpenRedEnvelopeBinding {

    /**
     * Null because no nested binding layouts need resolving while the views are mapped.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot the private constructor reads. Slots 1 and 4 must hold
        // TextViews and slot 3 an ImageView, or the cast throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvToGift, 1);
        sViewsWithIds.put(R.id.goldCoinGroup, 2);
        sViewsWithIds.put(R.id.goldIcon, 3);
        sViewsWithIds.put(R.id.goldPriceTv, 4);
    }

    private long mDirtyFlags = -1L;

    public FragmentRoomOpenRedEnvelopeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a five-slot array: the ids above fill slots 1 to 4, and this class never reads
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentRoomOpenRedEnvelopeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (View) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which ends in executeBindings clearing
        // the flag.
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
