/*
 * Finds three views by id and wires one click listener to both btnBind and btnClose.
 * setClickListener stores the listener, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the flags under the object's lock and, if any were set, applies the
 * listener to both buttons. tvAward is exposed as a field but is not written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds dialog_bind_phone.
 */
public class DialogBindPhoneBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 3 of the mapBindings array, so the size passed is 4, and slot 0 is not
     * read.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBind, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.tvAward, 3);
    }

    @NonNull
    public final View btnBind;

    @NonNull
    public final View btnClose;

    @NonNull
    public final TextView tvAward;

    @Nullable
    protected Object mClickListener;

    private long mDirtyFlags = -1L;

    public DialogBindPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogBindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBind = (View) bindings[1];
        this.btnClose = (View) bindings[2];
        this.tvAward = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // ORs rather than assigns, so bits that are already pending stay set until
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getClickListener() {
        return mClickListener;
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
            // Copying and clearing under the lock means a setClickListener call that lands during
            // binding sets the bit again and gets its own rebind, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // A null listener removes both buttons' click handlers. A value that is not a
            // View.OnClickListener throws ClassCastException at this cast.
            View.OnClickListener listener = (View.OnClickListener) mClickListener;
            btnBind.setOnClickListener(listener);
            btnClose.setOnClickListener(listener);
        }
    }
}
