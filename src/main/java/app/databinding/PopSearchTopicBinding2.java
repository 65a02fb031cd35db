/*
 * Finds seven views of pop_search_topic by id and passes them, cast to their declared types, to
 * the PopSearchTopicBinding superclass. mapBindings fills an eight-slot array using the id-to-slot
 * table in sViewsWithIds. The constructor then tags the root and marks the binding dirty. With no
 * variables, setVariable refuses every id and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

/**
 * Binds pop_search_topic.
 */
public class PopSearchTopicBinding2 extends PopSearchTopicBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slots run from 1 to 7 in the same order as the superclass's constructor parameters,
        // and the constructor below depends on that order.
        sViewsWithIds.put(R.id.clEdt, 1);
        sViewsWithIds.put(R.id.clTopic, 2);
        sViewsWithIds.put(R.id.edtSearch, 3);
        sViewsWithIds.put(R.id.rvSelected, 4);
        sViewsWithIds.put(R.id.rvTopic, 5);
        sViewsWithIds.put(R.id.tvHotTitle, 6);
        sViewsWithIds.put(R.id.viewEmpty, 7);
    }

    /**
     * Starts at -1L, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public PopSearchTopicBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length, covering slots 0 to 7; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PopSearchTopicBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes clEdt and slot 2 becomes clTopic, and slots 4 and 5 become rvSelected and
        // rvTopic. If either pair is reordered in the table, the views are swapped with no error.
        // A view of the wrong type in any slot throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (EditText) bindings[3], (RecyclerView) bindings[4], (RecyclerView) bindings[5], (TextView) bindings[6], (View) bindings[7]);
        setRootTag(root);
        // Marks the flag so that the first pass clears the pending state.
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
        // False for every id, since nothing here is a variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole pass; no view depends on any expression.
            mDirtyFlags = 0;
        }
    }
}
