/*
 * Finds the single live-link layout's views by id and hands them, typed, to the
 * LiveLinkSingleBinding superclass. The nested user-info block gets its own binding. There are no
 * variables or observed fields, so a rebind only clears the dirty flag. The constructor marks
 * everything dirty, so one empty pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds layout_live_link_single_view.
 */
public class LayoutLiveLinkSingleViewBinding extends LiveLinkSingleBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so seven ids plus the root give the size of 8 passed below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audioAvatar, 1);
        sViewsWithIds.put(R.id.charmsView, 2);
        sViewsWithIds.put(R.id.flHolder, 3);
        sViewsWithIds.put(R.id.flRtmp, 4);
        sViewsWithIds.put(R.id.rtmpPreview, 5);
        sViewsWithIds.put(R.id.textureView, 6);
        sViewsWithIds.put(R.id.userInfo, 7);
    }

    private long mDirtyFlags = -1L;

    public LayoutLiveLinkSingleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutLiveLinkSingleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects. For example, the flRtmp view lands
        // in slot 4 and arrives as a FrameLayout. Slot 7 is the root of the included user-info
        // layout, which is bound through LinkUserInfoBinding.bind. A view of another type in any
        // slot fails its cast here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (com.quavovo.hsing.ui.CharmsView) bindings[2], (FrameLayout) bindings[3], (FrameLayout) bindings[4], (com.quavovo.hsing.room.live.views.RtmpTextureView) bindings[5], (com.quavovo.hsing.room.live.views.LiveRtcLinkView) bindings[6], databinding.LinkUserInfoBinding.bind((View) bindings[7]));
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
