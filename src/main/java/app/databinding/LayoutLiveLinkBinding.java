/*
 * Binds a layout whose top-level views arrive as an array, collecting six children by id for
 * LiveLinkLayoutBinding and storing a click listener. mapBindings searches every root into a
 * seven-slot array, the private constructor casts slots 1 to 6 in order, and the dirty flag
 * follows the invalidateAll and executeBindings cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.LiveLinkLayoutBinding;

/**
 * Binds layout_live_link, a merge layout.
 */
public class LayoutLiveLinkBinding extends LiveLinkLayoutBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 match the constructor's argument order; no id is assigned slot 0.
        sViewsWithIds.put(R.id.linkSingle1, 1);
        sViewsWithIds.put(R.id.linkSingle2, 2);
        sViewsWithIds.put(R.id.liveLink3, 3);
        sViewsWithIds.put(R.id.liveLink5, 4);
        sViewsWithIds.put(R.id.rtmpView3, 5);
        sViewsWithIds.put(R.id.rtmpView5, 6);
    }

    private long mDirtyFlags = -1L;

    public LayoutLiveLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }

    private LayoutLiveLinkBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the base root, so the array needs at least one view; setRootTag tags
        // each root so the binding is reachable from any of them.
        super(bindingComponent, roots[0], 0, (com.quavovo.hsing.room.live.views.LiveLinkSingleView) bindings[1], (com.quavovo.hsing.room.live.views.LiveLinkSingleView) bindings[2], (com.quavovo.hsing.room.live.views.LiveLink3View) bindings[3], (com.quavovo.hsing.room.live.views.LiveLink5View) bindings[4], (com.quavovo.hsing.room.live.views.RtmpTextureView) bindings[5], (com.quavovo.hsing.room.live.views.RtmpTextureView) bindings[6]);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        // Stores the listener only; no dirty bit is set and executeBindings never hands it to a
        // view.
        this.mClickListener = clickListener;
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
