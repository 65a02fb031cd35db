/*
 * Binds item_gift_detail_user, exposing its avatar ImageView and nick TextView as final fields
 * filled from the array that mapBindings builds. It holds no variables, so setVariable refuses
 * every id. executeBindings only clears the dirty bit that invalidateAll set, leaving both views
 * as inflated.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds item_gift_detail_user: a sender's avatar and nick, with no variables.
 */
public class GiftDetailUserBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the reads in the private constructor: ivAvatar comes from
        // slot 1 and tvNick from slot 2. The array size of 3 passed below is what makes index 2
        // exist.
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvNick, 2);
    }

    public final ImageView ivAvatar;

    public final TextView tvNick;

    private long mDirtyFlags = -1L;

    public GiftDetailUserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GiftDetailUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts throw ClassCastException if the views at these ids in the layout are of other
        // types.
        this.ivAvatar = (ImageView) bindings[1];
        this.tvNick = (TextView) bindings[2];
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
