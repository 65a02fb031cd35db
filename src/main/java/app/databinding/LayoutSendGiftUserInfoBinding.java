/*
 * Data binding that finds three views by id and passes them to the LayoutGiftUserBinding
 * superclass constructor. mapBindings fills a four-slot array with the root at slot 0. The class
 * takes no variables, so its rebind pass only clears the dirty flag.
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

/**
 * Binds layout_send_gift_user_info.
 */
public class LayoutSendGiftUserInfoBinding extends LayoutGiftUserBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_user_layout_info, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvNick, 3);
    }

    /**
     * Starts at -1, meaning every bit is set. The constructor's invalidateAll narrows it to 0x1
     * before any rebind runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutSendGiftUserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutSendGiftUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to RoundImageView1 rather than a plain ImageView. The ivAvatar view in
        // the layout must therefore be of that class, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[1], (com.quavovo.hsing.views.RoundImageView1) bindings[2], (TextView) bindings[3]);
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
