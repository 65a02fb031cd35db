/*
 * Finds seven child views of an inflated root by id and passes them up to LiveAnimLayoutBinding,
 * keeping no variables of its own. mapBindings fills an eight-slot array from sViewsWithIds, the
 * private constructor casts each slot and wraps two as CarLayoutBinding, then the dirty flag
 * follows the invalidateAll and executeBindings cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.LiveAnimLayoutBinding;

/**
 * Binds layout_live_anim_layout.
 */
public class LayoutLiveAnimLayoutBinding extends LiveAnimLayoutBinding {

    /**
     * Null because no included layouts are resolved by tag; the two car layouts are reached by id
     * and bound in the constructor.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the mapBindings array; no id here uses slot 0, and the size 8 passed
        // below must stay above the highest slot, 7.
        sViewsWithIds.put(R.id.bundleView, 1);
        sViewsWithIds.put(R.id.highCarLayout, 2);
        sViewsWithIds.put(R.id.mp4View, 3);
        sViewsWithIds.put(R.id.normalCarView, 4);
        sViewsWithIds.put(R.id.roomView, 5);
        sViewsWithIds.put(R.id.superCarLayout, 6);
        sViewsWithIds.put(R.id.svgaView, 7);
    }

    private long mDirtyFlags = -1L;

    public LayoutLiveAnimLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutLiveAnimLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type under one of these ids causes a ClassCastException here; slots 2
        // and 6 are plain views turned into nested bindings by CarLayoutBinding.bind before the
        // base constructor stores them.
        super(bindingComponent, root, 0, (View) bindings[1], databinding.CarLayoutBinding.bind((View) bindings[2]), (View) bindings[3], (com.quavovo.hsing.room.live.views.NormalCarView) bindings[4], (com.quavovo.hsing.room.live.views.RoomEffectView) bindings[5], databinding.CarLayoutBinding.bind((View) bindings[6]), (View) bindings[7]);
        setRootTag(root);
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
