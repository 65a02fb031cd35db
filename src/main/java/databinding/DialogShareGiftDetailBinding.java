/*
 * Binds dialog_share_gift_detail by collecting five views by id from the inflated tree and keeping
 * them in final fields. With nothing to bind, a rebind writes no values and only resets a dirty
 * flag. The public constructor runs mapBindings first, then the private constructor copies the
 * slots out of the resulting array.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

/**
 * Binds dialog_share_gift_detail: the gift, its count, its senders and the close view, with no
 * variables.
 */
public class DialogShareGiftDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings fills. The slots run 1 to 5,
        // matching the reads in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivGift, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvNum, 3);
        sViewsWithIds.put(R.id.rvUsers, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
    }

    public final ImageView ivGift;

    public final TextView tvName;

    public final TextView tvNum;

    public final RecyclerView rvUsers;

    public final View ivClose;

    private long mDirtyFlags = -1L;

    public DialogShareGiftDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 6 must exceed the highest slot, 5, or storing ivClose would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogShareGiftDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivGift = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvNum = (TextView) bindings[3];
        this.rvUsers = (RecyclerView) bindings[4];
        // ivClose is typed as a plain View, so any view class with that id fits.
        this.ivClose = (View) bindings[5];
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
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
