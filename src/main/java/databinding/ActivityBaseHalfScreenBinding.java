/*
 * Finds four views of the activity_base_half_screen layout, a ConstraintLayout and a LinearLayout
 * among them, and exposes them as final fields. mapBindings fills an array using the static id
 * table, the private constructor copies the slots into fields, and inflate or bind build instances
 * with the default binding component. With no variables or observed fields, rebinding only clears
 * the dirty bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds activity_base_half_screen.
 */
public class ActivityBaseHalfScreenBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 4; the casts in the private constructor depend on these exact numbers, so
     * closeButton has to be a ConstraintLayout and contentContainer a LinearLayout or construction
     * throws a ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(R.id.spacer, 3);
        sViewsWithIds.put(R.id.toolBar, 4);
    }

    @NonNull
    public final ConstraintLayout closeButton;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final View spacer;

    @NonNull
    public final View toolBar;

    private long mDirtyFlags = -1L;

    public ActivityBaseHalfScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots for four views, since slot 0 is not one of the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityBaseHalfScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ConstraintLayout) bindings[1];
        this.contentContainer = (LinearLayout) bindings[2];
        this.spacer = (View) bindings[3];
        this.toolBar = (View) bindings[4];
        // Tags the root with this binding before invalidateAll marks the first rebind as pending.
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityBaseHalfScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityBaseHalfScreenBinding>inflateInternal(inflater, R.layout.activity_base_half_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseHalfScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Casts the result of the library bind call, so the view passed in is expected to be the root
     * of an activity_base_half_screen view.
     */
    public static ActivityBaseHalfScreenBinding bind(View view) {
        return (ActivityBaseHalfScreenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_base_half_screen);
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
