/*
 * Binds an eleven-slot layout: a root ConstraintLayout, a nested ConstraintLayout, six TextViews,
 * two ImageViews and a ProgressBar. All of them go to the base class so callers can update them
 * directly. No variables or expressions exist, so the binding's work is only to map the views, tag
 * the root, mark a rebind pending and clear that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

public class GiftConsumptionTaskBinding extends GiftConsumptionTaskBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 10; slot 0 is the root, which mapBindings stores without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ht_gift_consumption_task_layout_task_name, 1);
        sViewsWithIds.put(R.id.ht_task_countdown, 2);
        sViewsWithIds.put(R.id.ht_countdown_suffix, 3);
        sViewsWithIds.put(R.id.pb_gift_consumption_task_layout_task, 4);
        sViewsWithIds.put(R.id.ht_gift_consumption_task_layout_task_remaining, 5);
        sViewsWithIds.put(R.id.iv_gift_consumption_task_layout_task, 6);
        sViewsWithIds.put(R.id.cl_task_end_placeholder, 7);
        sViewsWithIds.put(R.id.iv_gift_consumption_task_layout_task_treasure, 8);
        sViewsWithIds.put(R.id.iv_unread_red_point, 9);
        sViewsWithIds.put(R.id.ht_gift_consumption_task_layout_task_link_rewards, 10);
    }

    public GiftConsumptionTaskBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must equal the root plus the ten mapped ids. A new id needs both a map entry and a
        // larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private GiftConsumptionTaskBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: the nested layout at slot 7
        // comes before the root at slot 0, and the TextViews go 3, 10, 1, 5, 2, with 9 later.
        // Swapping two TextView entries compiles but binds the wrong views.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (ProgressBar) bindings[4]
        );
        // giftConsumptionTaskLayout holds slot 0, the root, whose plain tag is cleared here.
        this.giftConsumptionTaskLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; the binding sets nothing on the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id but keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
