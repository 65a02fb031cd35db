/*
 * Binds the views of activity_test_net_work to the fields of its parent binding and has no
 * variables or expressions, so a binding pass only clears a dirty flag. The public constructor has
 * mapBindings walk the view tree once and return an array indexed by the slot numbers in
 * sViewsWithIds. The private constructor casts slots 1 to 6 into three text views and three
 * buttons. It ends with invalidateAll, which marks the binding dirty and asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.ActivityTestNetworkBinding;

/**
 * Binds activity_test_net_work.
 */
public class ActivityTestNetWorkBinding extends ActivityTestNetworkBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The size passed to mapBindings (7) must
     * be greater than the largest slot (6).
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primaryTextView, 1);
        sViewsWithIds.put(R.id.secondaryTextView, 2);
        sViewsWithIds.put(R.id.tertiaryTextView, 3);
        sViewsWithIds.put(R.id.firstButton, 4);
        sViewsWithIds.put(R.id.secondButton, 5);
        sViewsWithIds.put(R.id.pickImageButton, 6);
    }

    /**
     * Starts as -1, with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityTestNetWorkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityTestNetWorkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, and there are none. A cast throws
        // ClassCastException if the view at that slot is of another type.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Button) bindings[4], (Button) bindings[5], (Button) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after the flag is set, so the scheduled pass finds the binding dirty.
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
        // The layout declares no variables, so every id is reported as unknown.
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
