/*
 * Maps seven child views of an inflated root by id into LiveLinkItemBinding and binds no
 * variables. mapBindings fills an eight-slot array from sViewsWithIds; the private constructor
 * casts each slot, turns the linkHolder view into a LinkHolderBinding, then invalidates so an
 * empty binding pass is scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.LiveLinkItemBinding;

/**
 * Binds layout_live_link_item_view.
 */
public class LayoutLiveLinkItemViewBinding extends LiveLinkItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot for that id; the size 8 passed to mapBindings must stay
        // above the highest slot, 7.
        sViewsWithIds.put(R.id.audioAvatar, 1);
        sViewsWithIds.put(R.id.charmsView, 2);
        sViewsWithIds.put(R.id.linkHolder, 3);
        sViewsWithIds.put(R.id.rtcView, 4);
        sViewsWithIds.put(R.id.tvNick, 5);
        sViewsWithIds.put(R.id.tvSeat, 6);
        sViewsWithIds.put(R.id.viewMask, 7);
    }

    private long mDirtyFlags = -1L;

    public LayoutLiveLinkItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutLiveLinkItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type under any of these ids throws ClassCastException here; slot 3 is
        // a plain view that LinkHolderBinding.bind wraps into its own binding before it is stored.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (com.quavovo.hsing.ui.CharmsView) bindings[2], databinding.LinkHolderBinding.bind((View) bindings[3]), (com.quavovo.hsing.room.live.views.LiveRtcLinkView) bindings[4], (com.quavovo.hsing.views.HSingTextXView) bindings[5], (com.quavovo.hsing.views.HSingTextXView) bindings[6], (View) bindings[7]);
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
