/*
 * Collects the ten views of an inflated seat layout and hands them to SyvaviaSeatBinding,
 * including the root ConstraintLayout. A click listener can be stored, but nothing here marks it
 * dirty or attaches it to a view; executeBindings only clears the dirty flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

import app.databinding.SyvaviaSeatBinding;

/**
 * Binds syvavia_item_seat_view.
 */
public class GrapsingItemSeatViewBinding extends SyvaviaSeatBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine view IDs take slots 1 to 9; slot 0 is left for the root, which the constructor
        // casts to ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivGraped, 1);
        sViewsWithIds.put(R.id.ivLampSmall, 2);
        sViewsWithIds.put(R.id.ivSeat, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.svgaGreatSeat, 5);
        sViewsWithIds.put(R.id.tvNick, 6);
        sViewsWithIds.put(R.id.tvSeat, 7);
        sViewsWithIds.put(R.id.ivAvatar, 8);
        sViewsWithIds.put(R.id.svgaView, 9);
    }

    private long mDirtyFlags = -1L;

    public GrapsingItemSeatViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine mapped IDs plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GrapsingItemSeatViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, which is not the slot order: the root from slot 0
        // comes ninth, between the avatar from slot 8 and the SVGA view from slot 9; slot 5 is
        // passed as a plain View.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[4], (View) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (com.quavovo.hsing.views.RoundImageView1) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.quavovo.hsing.views.WrapSVGAImageView) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        // Only stores the listener: no dirty bit is set and no rebind is requested, so no view
        // receives it from this class.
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
