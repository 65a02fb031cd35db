/*
 * Hands an SVGA view, an action text view and a time view to SyvaviaMatchingBinding and wires the
 * action view's clicks to a stored click listener. Bit 1 of the dirty flag marks a full invalidate
 * and bit 2 marks a new listener; executeBindings takes both bits under the lock and reattaches
 * the listener when either is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import app.databinding.SyvaviaMatchingBinding;

/**
 * Binds syvavia_matching_view.
 */
public class GrapsingMatchingViewBinding extends SyvaviaMatchingBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three IDs take slots 1 to 3; the constructor casts slot 1 to WrapSVGAImageView and
        // slot 3 to HSingTextXView.
        sViewsWithIds.put(R.id.svgaMatching, 1);
        sViewsWithIds.put(R.id.tvMatchingAction, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
    }

    private long mDirtyFlags = -1L;

    public GrapsingMatchingViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 and the three IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GrapsingMatchingViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.quavovo.hsing.views.WrapSVGAImageView) bindings[1], (TextView) bindings[2], (com.quavovo.hsing.views.HSingTextXView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        // The field is written before bit 0x2 is set, so the rebind that follows reads the new
        // value.
        this.mClickListener = clickListener;
        synchronized (this) {
            // Ors bit 0x2 in rather than replacing the flag, so a pending full invalidate (0x1) is
            // kept: 0x1 | 0x2 gives 0x3.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x1, which still passes the 0x3 mask in
            // executeBindings.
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
            // Copies and clears the flag in one locked step, so a setClickListener arriving after
            // this sets a new bit and a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The clickable views call the click listener's onClick (android:onClick="@{clickListener}").
        if ((dirtyFlags & 0x3L) != 0) {
            // A listener that is not a View.OnClickListener becomes null; for example, after
            // setClickListener with a String, the action view's click listener is removed.
            View.OnClickListener listener = mClickListener instanceof View.OnClickListener ? (View.OnClickListener) mClickListener : null;
            tvMatchingAction.setOnClickListener(listener);
        }
    }
}
