/*
 * Binds item_template. mapBindings walks the root and places the six views listed in sViewsWithIds
 * into slots 1 to 6 of a seven-slot array, and the private constructor copies them into public
 * fields that callers use directly. No variables are bound, so executeBindings only clears the
 * dirty bit that invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds item_template: its root view, with no variables.
 */
public class ItemTemplateBinding extends ViewDataBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the array slot that the private constructor reads back. Slot 0 is
        // reserved for the root, so the six views use slots 1 through 6.
        sViewsWithIds.put(com.hou.ev.R.id.iv_cover, 1);
        sViewsWithIds.put(com.hou.ev.R.id.iv_mask, 2);
        sViewsWithIds.put(com.hou.ev.R.id.iv_download, 3);
        sViewsWithIds.put(com.hou.ev.R.id.iv_vip, 4);
        sViewsWithIds.put(com.hou.ev.R.id.tv_name, 5);
        sViewsWithIds.put(com.hou.ev.R.id.tv_free, 6);
    }

    public final android.widget.ImageView ivCover;

    public final android.widget.ImageView ivMask;

    public final android.widget.ImageView ivDownload;

    public final android.widget.ImageView ivVip;

    public final android.widget.TextView tvName;

    public final android.widget.TextView tvFree;

    private long mDirtyFlags = -1L;

    public ItemTemplateBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots hold the root at 0 plus the six mapped views, so this count must stay above
        // the largest slot in sViewsWithIds. The null argument means no included layouts are
        // bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's class in the layout; a view of another class throws
        // ClassCastException here.
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.ivMask = (android.widget.ImageView) bindings[2];
        this.ivDownload = (android.widget.ImageView) bindings[3];
        this.ivVip = (android.widget.ImageView) bindings[4];
        this.tvName = (android.widget.TextView) bindings[5];
        this.tvFree = (android.widget.TextView) bindings[6];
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
