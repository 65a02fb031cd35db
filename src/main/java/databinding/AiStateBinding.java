/*
 * Builds the binding of item_ai_state by finding its state text view by ID and handing it to
 * ItemAiStateBinding's constructor. It binds no variables, so every rebind only clears the dirty
 * flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds item_ai_state.
 */
public class AiStateBinding extends ItemAiStateBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The state text view is mapped to slot 1 of the array the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvState, 1);
    }

    private long mDirtyFlags = -1L;

    public AiStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, since the highest mapped index is 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AiStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means no observable field is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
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
