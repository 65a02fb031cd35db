/*
 * Looks up seven child views by id, hands them to LiveBottomViewBinding, and accepts one boolean
 * through setIsMicChat. mapBindings fills an eight-slot array from sViewsWithIds, the private
 * constructor casts each slot, and the dirty flag then follows the invalidateAll and
 * executeBindings cycle; no expression reads the stored boolean.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.NoDataView2;

import databinding.LiveBottomViewBinding;

/**
 * Binds layout_live_bottom_view.
 */
public class LayoutLiveBottomViewBinding extends LiveBottomViewBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 feed the constructor in this order; the array size 8 below must exceed the
        // highest slot.
        sViewsWithIds.put(R.id.buttonList, 1);
        sViewsWithIds.put(R.id.dynamic_config_icon, 2);
        sViewsWithIds.put(R.id.ivPk, 3);
        sViewsWithIds.put(R.id.lyPk, 4);
        sViewsWithIds.put(R.id.quickGiftButton, 5);
        sViewsWithIds.put(R.id.send_gift, 6);
        sViewsWithIds.put(R.id.tvCancelPk, 7);
    }

    private long mDirtyFlags = -1L;

    public LayoutLiveBottomViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutLiveBottomViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout places another view type under that
        // id; send_gift at slot 6 is passed as a plain View.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[4], (com.quavovo.hsing.ui.gift.quicklygivegift.KRoomQuicklyButtonView) bindings[5], (View) bindings[6], (android.widget.TextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only assigns the inherited field; it does not mark the binding dirty or request a rebind,
     * and executeBindings here never reads it.
     */
    @Override
    public void setIsMicChat(boolean isMicChat) {
        this.mIsMicChat = isMicChat;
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
