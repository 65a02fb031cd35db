/*
 * Looks up a count view and a title view in an inflated layout and exposes them as public final
 * fields. It binds no variables; the dirty flag is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, which touches no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds syvavia_item_score_record: the count and the title of one record.
 */
public class GrapsingItemScoreRecordBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNum, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    /**
     * Filled from slot 1 of the mapped array; null if the layout has no tvNum view.
     */
    public final TextView tvNum;

    public final TextView tvTitle;

    private long mDirtyFlags = -1L;

    public GrapsingItemScoreRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GrapsingItemScoreRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets no views here, so the two fields below are this class's only view
        // references and are set before invalidateAll.
        super(bindingComponent, root, 0);
        this.tvNum = (TextView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Ends construction with a pending rebind; executeBindings then only resets the flag.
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
    public boolean setVariable(int variableId, Object variable) {
        // Every variable ID is rejected, so callers set the TextView contents themselves.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the same lock that invalidateAll uses, so a concurrent invalidate is
            // not lost halfway through.
            mDirtyFlags = 0;
        }
    }
}
