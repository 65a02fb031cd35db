/*
 * Finds five views of a merge layout by id, a CheckBox, an ImageView and three TextViews, and
 * hands them in that order to the KtvInfoViewBinding superclass. There are no variables or
 * observed fields, so executing bindings only clears the dirty flag set at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds layout_preview_ktv_info, a merge layout.
 */
public class LayoutPreviewKtvInfoBinding extends KtvInfoViewBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots run from cbMusic at 1 to tvUsers at 5, with slot 0 reserved, so mapBindings is asked
     * for 6 entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cbMusic, 1);
        sViewsWithIds.put(R.id.ivRoomPic, 2);
        sViewsWithIds.put(R.id.tvRoomName, 3);
        sViewsWithIds.put(R.id.tvRoomTag, 4);
        sViewsWithIds.put(R.id.tvUsers, 5);
    }

    private long mDirtyFlags = -1L;

    public LayoutPreviewKtvInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private LayoutPreviewKtvInfoBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Argument order follows slot order. For example, slot 3 (tvRoomName) is cast to TextView
        // and passed third, after the CheckBox and ImageView. A view of another type in any slot
        // fails its cast.
        super(bindingComponent, roots[0], 0, (CheckBox) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        setRootTag(roots);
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
