/*
 * Holds the empty-state view and the user list of activity_live_manager, looked up once by ID when
 * the binding is built. The layout declares no variables, so the dirty-flag cycle only marks a
 * rebind as pending and then clears it. The constructor calls invalidateAll, which requests a
 * rebind, and executeBindings just resets the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

/**
 * Binds activity_live_manager.
 */
public class ActivityLiveManagerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view ID to its slot in the array that mapBindings returns; the constructor
        // reads slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyView, 1);
        sViewsWithIds.put(R.id.userRecyclerView, 2);
    }

    @NonNull
    public final View emptyView;

    @NonNull
    public final RecyclerView userRecyclerView;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityLiveManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLiveManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emptyView = (View) bindings[1];
        this.userRecyclerView = (RecyclerView) bindings[2];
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
