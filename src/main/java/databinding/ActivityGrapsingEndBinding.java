/*
 * Binds the syvavia end layout. mapBindings finds eight id-carrying views, and the private
 * constructor passes them to SyvaviaEndBinding. The click listener is the only value this binding
 * pushes to views: setClickListener stores it, marks bit 0x2 dirty and requests a rebind.
 * executeBindings then copies and clears the flags under the lock. When bit 0x1 or 0x2 was set, it
 * attaches the listener to the close icon and the exit button.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

import app.databinding.SyvaviaEndBinding;

/**
 * Binds activity_syvavia_end.
 */
public class ActivityGrapsingEndBinding extends SyvaviaEndBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnExit, 1);
        sViewsWithIds.put(R.id.clExit, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.ivHead, 4);
        sViewsWithIds.put(R.id.rvGift, 5);
        sViewsWithIds.put(R.id.rvScore, 6);
        sViewsWithIds.put(R.id.tvEmpty, 7);
        sViewsWithIds.put(R.id.tvNick, 8);
    }

    private long mDirtyFlags = -1L;

    public ActivityGrapsingEndBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, because the highest index in sViewsWithIds is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityGrapsingEndBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ConstraintLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (RecyclerView) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Uses OR rather than assignment so that a pending full invalidation (bit 0x1) is
            // kept.
            mDirtyFlags |= 0x2L;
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
        // The listener can be set only through setClickListener; this generic setter rejects every
        // id.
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
            // Copying and then clearing under the lock means a setClickListener that arrives while
            // the views are being updated sets a fresh bit for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The clickable views call the click listener's onClick (android:onClick="@{clickListener}").
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 covers both bits. After setClickListener alone the flags are 0x2, and 0x2 &
            // 0x3 = 2, so the listener is applied. Any object that is not a View.OnClickListener,
            // and null, becomes null here, which removes click handling from both views.
            View.OnClickListener listener = mClickListener instanceof View.OnClickListener ? (View.OnClickListener) mClickListener : null;
            ivClose.setOnClickListener(listener);
            btnExit.setOnClickListener(listener);
        }
    }
}
