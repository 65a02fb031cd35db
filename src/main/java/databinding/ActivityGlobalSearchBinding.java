/*
 * Binds the global search layout, whose one id-carrying view, the suggestion view, is located by
 * mapBindings and passed up to GlobalSearchBinding to hold. There are no variables, so the binding
 * only tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.function.global_search.ui.FuzzySearchComposeView;

/**
 * Binds activity_global_search.
 */
public class ActivityGlobalSearchBinding extends GlobalSearchBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The private constructor casts slot 1 to FuzzySearchComposeView. The two-slot array in
        // the public constructor follows from this highest index of 1.
        sViewsWithIds.put(R.id.suggestionView, 1);
    }

    private long mDirtyFlags = -1L;

    public ActivityGlobalSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityGlobalSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the view at suggestionView is not a
        // FuzzySearchComposeView.
        super(bindingComponent, root, 0, (FuzzySearchComposeView) bindings[1]);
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
        // This layout has no variables, so every id is rejected.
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
