/*
 * Maps two views of an inflated layout, found by resource id, into public fields and otherwise
 * keeps only a dirty flag. The public constructor collects the views with mapBindings, and the
 * private one casts each slot into its field before tagging the root and scheduling the first,
 * empty, binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

/**
 * Binds fragment_basic_record_ready: its root view and the chorus tips and mark, with no variables.
 */
public class FragmentBasicRecordReadyBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llChorusMark, 1);
        sViewsWithIds.put(R.id.tvChorusTips, 2);
    }

    public final LinearLayout llChorusMark;
    public final HSingTextXView tvChorusTips;

    private long mDirtyFlags = -1L;

    public FragmentBasicRecordReadyBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the highest slot plus one: llChorusMark lands in bindings[1] and
        // tvChorusTips in bindings[2]. An id absent from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentBasicRecordReadyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type under that id makes this cast throw, so construction fails.
        this.llChorusMark = (LinearLayout) bindings[1];
        this.tvChorusTips = (HSingTextXView) bindings[2];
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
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
