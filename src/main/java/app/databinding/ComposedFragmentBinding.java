/*
 * Looks up six views by id and hands them to the DialogHandle constructor, which holds them. The
 * nine setters only store dialog values in inherited fields, and executeBindings does not read
 * them. Construction maps the view tree once, tags the root and sets one dirty bit. requestRebind
 * then schedules executeBindings, which just clears that bit. hasPendingBindings reads the same
 * bit under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds composed_fragment.
 */
public class ComposedFragmentBinding extends DialogHandle {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots run from 1 to 6,
     * which is why 7 is passed as the array size; slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAction, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.ivItemImg, 3);
        sViewsWithIds.put(R.id.tvItemName, 4);
        sViewsWithIds.put(R.id.tvUseTip, 5);
        sViewsWithIds.put(R.id.viewOutside, 6);
    }

    private long mDirtyFlags = -1L;

    public ComposedFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ComposedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots 1 to 6 in the superclass's parameter order, so a view whose class differs
        // from its cast throws ClassCastException here. The 0 is the count of observable local
        // fields, matching onFieldChange, which returns false for every input.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (View) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (View) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setArguments(@Nullable Object arguments) {
        // Like each setter below, this stores the value without setting a dirty bit or requesting
        // a rebind.
        this.mArguments = arguments;
    }

    @Override
    public void setCancelable(@Nullable Object cancelable) {
        this.mCancelable = cancelable;
    }

    @Override
    public void setGravity(@Nullable Object gravity) {
        this.mGravity = gravity;
    }

    @Override
    public void setMessage(@Nullable Object message) {
        this.mMessage = message;
    }

    @Override
    public void setNegativeButton(@Nullable Object negativeButton) {
        this.mNegativeButton = negativeButton;
    }

    @Override
    public void setOnUrlActionListener(@Nullable Object onUrlActionListener) {
        this.mOnUrlActionListener = onUrlActionListener;
    }

    @Override
    public void setPositiveButton(@Nullable Object positiveButton) {
        this.mPositiveButton = positiveButton;
    }

    @Override
    public void setSingleButton(@Nullable Object singleButton) {
        this.mSingleButton = singleButton;
    }

    @Override
    public void setTitle(@Nullable Object title) {
        this.mTitle = title;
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
        // Returns false for every id, so values can only arrive through the typed setters.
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
