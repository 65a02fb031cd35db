/*
 * Wraps an eleven-slot dialog layout: the root at index 0 is kept here, and the ten id-mapped
 * views at indices 1 to 10 go to the base class. No variable, field or text is bound.
 * setVariable() accepts and discards every value, onFieldChange() never reports a change, and
 * executeBindings() only clears the flags. invalidateAll() runs last in the constructor, setting
 * bit 1 and requesting a rebind, so hasPendingBindings() reports work until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

public class GiftOpenDialogBinding extends GiftOpenDialogBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Begins as -1 so hasPendingBindings() is true even before the constructor's invalidateAll()
     * narrows it to 1.
     */
    private long mDirtyFlags = -1;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.ht_gift_tips, 2);
        sViewsWithIds.put(R.id.ht_gift_result, 3);
        sViewsWithIds.put(R.id.ht_gift_total_value, 4);
        sViewsWithIds.put(R.id.rv_gift_list, 5);
        sViewsWithIds.put(R.id.ht_gift_open_tips, 6);
        sViewsWithIds.put(R.id.btn_open_gift, 7);
        sViewsWithIds.put(R.id.iv_avatar_bg, 8);
        sViewsWithIds.put(R.id.iv_avatar, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
    }

    public GiftOpenDialogBinding(DataBindingComponent bindingComponent, View view) {
        // 11 is the highest id index, 10, plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private GiftOpenDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base order differs from the index order: the btn_open_gift view at index 7 comes
        // first and the rv_gift_list view at index 5 comes last.
        super(bindingComponent, view, 0, (HSingTextXView) bindings[7], (ConstraintLayout) bindings[1], (HSingTextXView) bindings[6], (HSingTextXView) bindings[3], (HSingTextXView) bindings[2], (HSingTextXView) bindings[4], (RoundImageView1) bindings[9], (ImageView) bindings[8], (ImageView) bindings[10], (RecyclerView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is read before the reset, because no flag selects any view update.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
