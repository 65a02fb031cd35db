/*
 * Gives typed access to four child views of the inflated row. The public constructor has the
 * runtime's mapBindings walk the root and fill a five-slot array using the id-to-index table, then
 * the private constructor casts slots 1 to 4 into final fields. A lock-guarded dirty flag, set on
 * construction and by invalidateAll and cleared by executeBindings, drives the otherwise empty
 * binding pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds item_selected_topic.
 */
public class ItemSelectedTopicBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed and is not read
     * here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTopic, 1);
        sViewsWithIds.put(R.id.ivDelete, 2);
        sViewsWithIds.put(R.id.tvTopic, 3);
        sViewsWithIds.put(R.id.viewLine, 4);
    }

    @NonNull
    public final ConstraintLayout clTopic;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvTopic;

    @NonNull
    public final View viewLine;

    private long mDirtyFlags = -1L;

    public ItemSelectedTopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots cover indices 0 to 4, the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSelectedTopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast fails with ClassCastException if the layout's view with that id is of another
        // type.
        this.clTopic = (ConstraintLayout) bindings[1];
        this.ivDelete = (ImageView) bindings[2];
        this.tvTopic = (TextView) bindings[3];
        this.viewLine = (View) bindings[4];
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
