/*
 * Finds two text views, a divider and a RecyclerView by id and passes them to the
 * CommunityHotCircleItemBinding superclass. Beyond that it only runs the dirty-flag cycle:
 * invalidateAll raises the flag and schedules a pass, and executeBindings clears it without
 * changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

/**
 * Binds layout_community_hot_circle_item.
 */
public class LayoutCommunityHotCircleItemBinding extends CommunityHotCircleItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot order here (text1 1, divider 2, recyclerView 3, text2 4) is the argument order the
     * superclass constructor receives, and the 5 passed to mapBindings leaves room for slots 0 to
     * 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text1, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.text2, 4);
    }

    private long mDirtyFlags = -1L;

    public LayoutCommunityHotCircleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutCommunityHotCircleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not read; a view whose class does not match its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0, (HSingTextXView) bindings[1], (View) bindings[2], (RecyclerView) bindings[3], (HSingTextXView) bindings[4]);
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

    /**
     * No variable exists, so every id is rejected with false and nothing is marked dirty.
     */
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
