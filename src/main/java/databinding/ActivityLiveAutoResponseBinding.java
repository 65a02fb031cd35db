/*
 * Binds the auto-response layout's text input and its counter label. The public constructor maps
 * both by id into a three-slot array, and the private one casts them to fields, tags the root and
 * requests a rebind. There are no variables, so a rebind only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds activity_live_auto_response.
 */
public class ActivityLiveAutoResponseBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The private constructor reads slots 1 and 2 in the same order. The array holds 3 because
        // slot 0 is not read here.
        sViewsWithIds.put(R.id.etContent, 1);
        sViewsWithIds.put(R.id.tvCount, 2);
    }

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvCount;

    private long mDirtyFlags = -1L;

    public ActivityLiveAutoResponseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLiveAutoResponseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if etContent is not an EditText in the layout.
        this.etContent = (EditText) bindings[1];
        this.tvCount = (TextView) bindings[2];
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
        // No variables exist, so any id is rejected.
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
