/*
 * Binds a layout inflated without a single root, receiving its top-level views as an array, and
 * passes the one view found under R.id.avatar up to BusinessLeadLiveBinding. mapBindings searches
 * all the given views into a one-slot array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.hou.ev.R;

import databinding.BusinessLeadLiveBinding;

/** Binds layout_live_lead, a merge layout: its views are the children added to the parent. */
public class LayoutLiveLeadBinding extends BusinessLeadLiveBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 here, since the array created below has room for only this one view.
        sViewsWithIds.put(R.id.avatar, 0);
    }

    public LayoutLiveLeadBinding(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 1, sIncludes, sViewsWithIds));
    }

    private LayoutLiveLeadBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The first view becomes the base root, so the array must not be empty; setRootTag on the
        // whole array tags each top-level view with this binding.
        super(bindingComponent, views[0], 0, (ImageView) bindings[0]);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
