/*
 * Puts one click listener on the four id-tagged views of the syvavia top layout. The public
 * constructor fills a five-slot array through mapBindings and hands slots 1 to 4 to
 * SyvaviaTopBinding. setClickListener stores the listener and raises a dirty bit. Each rebind
 * copies and clears the bits under the object's lock before it updates the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import app.databinding.SyvaviaTopBinding;

/**
 * Binds syvavia_top_view.
 */
public class GrapsingTopViewBinding extends SyvaviaTopBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 1 to 4 are the ones
     * the private constructor casts, so an edit here must match those casts and the slot count of
     * 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clRank, 1);
        sViewsWithIds.put(R.id.clRule, 2);
        sViewsWithIds.put(R.id.endRoundView, 3);
        sViewsWithIds.put(R.id.shareView, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the word to 0x1.
     */
    private long mDirtyFlags = -1L;

    public GrapsingTopViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GrapsingTopViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (View) bindings[3], (View) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 marks a new listener, and OR-ing keeps any pending 0x1 from invalidateAll.
            // The 0x3 mask in executeBindings passes on either bit: 0x1 & 0x3 = 1 and 0x2 & 0x3 =
            // 2.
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
            // The word is copied and zeroed under the lock, so a setClickListener that arrives
            // during binding sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The clickable views call the click listener's onClick (android:onClick="@{clickListener}").
        if ((dirtyFlags & 0x3L) != 0) {
            // Anything that is not a View.OnClickListener, null included, becomes null here, and
            // that clears the listener on all four views.
            View.OnClickListener listener = mClickListener instanceof View.OnClickListener ? (View.OnClickListener) mClickListener : null;
            endRoundView.setOnClickListener(listener);
            shareView.setOnClickListener(listener);
            clRule.setOnClickListener(listener);
            clRank.setOnClickListener(listener);
        }
    }
}
