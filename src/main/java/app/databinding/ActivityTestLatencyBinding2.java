/*
 * Binds the activity_test_latency layout to two TextView fields and a one-bit dirty flag. The
 * public constructor has mapBindings place the views with R.id.resultText and R.id.testButton in
 * slots 1 and 2. The private constructor casts those slots into fields, tags the root and calls
 * invalidateAll to request a rebind. Both inflate overloads and bind resolve the layout by its id
 * and return this type. executeBindings only clears the flag, since no variables or observed
 * fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds activity_test_latency.
 */
public class ActivityTestLatencyBinding2 extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes read in the private constructor: resultText at
        // 1, testButton at 2.
        sViewsWithIds.put(R.id.resultText, 1);
        sViewsWithIds.put(R.id.testButton, 2);
    }

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView testButton;

    /**
     * Begins at -1 so pending work is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityTestLatencyBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot is 2, so the array length is 3, with slot 0 unused here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityTestLatencyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.resultText = (TextView) bindings[1];
        // The view under R.id.testButton must be a TextView or a subclass of it, or this cast
        // throws ClassCastException.
        this.testButton = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityTestLatencyBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates activity_test_latency with the default component, attaching to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityTestLatencyBinding2>inflateInternal(inflater, R.layout.activity_test_latency, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestLatencyBinding2 inflate(LayoutInflater inflater) {
        // Null parent and false return an unattached root.
        return inflate(inflater, null, false);
    }

    public static ActivityTestLatencyBinding2 bind(View view) {
        // Wraps a view already inflated from activity_test_latency rather than inflating again.
        return (ActivityTestLatencyBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_test_latency);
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
            // Any nonzero value means a rebind is still owed; the lock matches the one used in
            // invalidateAll.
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
            // Nothing is bound, so resetting the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
