/*
 * Binds a layout of 16 view slots onto WorldBossBindingBase. Slots 1 to 15 are found by id, and
 * slot 0, the root ConstraintLayout, is found by tag. All sixteen are passed to the base class,
 * and this class declares no view fields of its own. No variables or expressions are bound, so
 * executeBindings only consumes the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

public class WorldBossBinding extends WorldBossBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen ids fill slots 1 to 15. The root needs no entry because it is found by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pb_world_boss_hp, 1);
        sViewsWithIds.put(R.id.iv_hp_background, 2);
        sViewsWithIds.put(R.id.iv_boss_small_logo, 3);
        sViewsWithIds.put(R.id.iv_hit_card, 4);
        sViewsWithIds.put(R.id.tv_hp, 5);
        sViewsWithIds.put(R.id.tv_boss_disappearing_time, 6);
        sViewsWithIds.put(R.id.tv_hit_card_num, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.cl_boss_container, 9);
        sViewsWithIds.put(R.id.vap_boss_view, 10);
        sViewsWithIds.put(R.id.svga_boss_view, 11);
        sViewsWithIds.put(R.id.cirt_num, 12);
        sViewsWithIds.put(R.id.iv_crit_bg, 13);
        sViewsWithIds.put(R.id.tv_hit_num, 14);
        sViewsWithIds.put(R.id.iv_hit_Gift, 15);
    }

    private long mDirtyFlags = -1L;

    public WorldBossBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the highest index, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private WorldBossBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor. rootLayout below is the base class
        // field, since nothing is declared here.
        super(bindingComponent, root, 0, (com.quavovo.hsing.views.GiftNum) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[2], (android.widget.ProgressBar) bindings[1], (com.quavovo.hsing.views.WrapSVGAImageView) bindings[11],
                (android.widget.TextView) bindings[6], (com.quavovo.hsing.views.StrokeTextView) bindings[7], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[5],
                (com.quavovo.hsing.views.HsingVapView) bindings[10]);
        // Only the root carried a binding tag, so it is the only tag cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; the first executeBindings after construction clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any id without storing a value.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // No expressions follow. Clearing the snapshot is the whole pass, and it ends
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs handling.
        return false;
    }
}
