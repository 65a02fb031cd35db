/*
 * Looks up twelve views by id and passes them to CouponDialogBinding to store. It binds one
 * variable, the click listener, to closeIv and useTv. setClickListener writes the inherited
 * mClickListener, sets dirty bit 0x1 and requests a rebind. executeBindings swaps the flags out
 * under the lock and, when that bit is set, applies the listener to both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.youth.banner.Banner;

import com.hou.ev.R;

/**
 * Binds dialog_coupon.
 */
public class DialogCouponBinding extends CouponDialogBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 12, so the array requested from mapBindings has 13 entries. Each slot's
     * cast in the private constructor must line up with the superclass parameter in the same
     * position.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountTv, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.closeIv, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.countdownTv, 5);
        sViewsWithIds.put(R.id.couponCardLayout, 6);
        sViewsWithIds.put(R.id.expiryTv, 7);
        sViewsWithIds.put(R.id.multiCouponView, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.progressTv, 10);
        sViewsWithIds.put(R.id.unitTv, 11);
        sViewsWithIds.put(R.id.useTv, 12);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1, so the
     * first binding pass always applies the listener.
     */
    private long mDirtyFlags = -1L;

    public DialogCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DialogCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (Banner) bindings[2], (ImageView) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[5], (FrameLayout) bindings[6], (TextView) bindings[7], (View) bindings[8], (ProgressBar) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Tests bit 0x1 alone, the only bit this class sets; both invalidateAll and
        // setClickListener set it.
        if ((dirtyFlags & 0x1L) != 0) {
            // Any value that is not a View.OnClickListener, null included, becomes null. That
            // removes both click handlers instead of throwing.
            View.OnClickListener listener = mClickListener instanceof View.OnClickListener ? (View.OnClickListener) mClickListener : null;
            closeIv.setOnClickListener(listener);
            useTv.setOnClickListener(listener);
        }
    }
}
