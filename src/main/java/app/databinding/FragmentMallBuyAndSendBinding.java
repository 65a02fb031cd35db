/*
 * Hands five views of its layout, found by the ids B, C, E, y and z, to the constructor of its
 * base binding type. mapBindings places them in slots 1 to 5 of a six-slot array. The private
 * constructor casts each slot to the type the base constructor takes, in that order. No variables
 * are bound, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hou.ev.R;

import databinding.MallBuyAndSendBinding;

/**
 * Binds fragment_mall_buy_and_send.
 */
public class FragmentMallBuyAndSendBinding extends MallBuyAndSendBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers decide the argument order in the private constructor: slot 1 is the
        // first view passed and slot 5 the last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.B, 1);
        sViewsWithIds.put(R.id.C, 2);
        sViewsWithIds.put(R.id.E, 3);
        sViewsWithIds.put(R.id.y, 4);
        sViewsWithIds.put(R.id.z, 5);
    }

    private long mDirtyFlags = -1L;

    public FragmentMallBuyAndSendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMallBuyAndSendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view under one of these ids has another type, its cast throws ClassCastException.
        super(bindingComponent, root, 0, (com.quavovo.hsing.views.SpaceTabLayout2) bindings[1], (TextView) bindings[2], (ViewPager) bindings[3], (View) bindings[4], (View) bindings[5]);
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
