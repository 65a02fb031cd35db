/*
 * Connects the activity_rank_record layout to a single ComposeView and a one-bit dirty flag. The
 * public constructor has mapBindings place the view with R.id.composeView in slot 1, and the
 * private constructor casts that slot into composeView. It then tags the root and calls
 * invalidateAll to request a rebind. inflate and bind are the usual ways in. executeBindings only
 * clears the flag, since nothing else is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds activity_rank_record.
 */
public class ActivityRankRecordBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 here is the slot read into composeView below.
        sViewsWithIds.put(R.id.composeView, 1);
    }

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    /**
     * Starts at -1 so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityRankRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed because the only id sits at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityRankRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the layout's view under this id is not a ComposeView.
        this.composeView = (androidx.compose.ui.platform.ComposeView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityRankRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates this layout with the default component; attachToRoot decides whether the root
        // is added to the given parent.
        return ViewDataBinding.<ActivityRankRecordBinding>inflateInternal(inflater, R.layout.activity_rank_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRankRecordBinding inflate(LayoutInflater inflater) {
        // Null parent and false give a detached root.
        return inflate(inflater, null, false);
    }

    public static ActivityRankRecordBinding bind(View view) {
        // Wraps a view already inflated from activity_rank_record.
        return (ActivityRankRecordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_rank_record);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Changed only under this lock, as are the reads in hasPendingBindings and
            // executeBindings.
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
