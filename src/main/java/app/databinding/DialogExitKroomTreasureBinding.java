/*
 * Builds the exit dialog's binding by mapping three view IDs to array slots and handing the found
 * views to DialogExitTreasureBinding; its one variable is the click listener. Setting the listener
 * raises dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the flags
 * under the object lock and, if that bit was set, attaches the listener to the cancel and exit
 * views.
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
import com.quavovo.hsing.views.HSingTextXView;

/**
 * Binds dialog_exit_kroom_treasure.
 */
public class DialogExitKroomTreasureBinding extends DialogExitTreasureBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are the indexes the private constructor reads: tvCancel in 1, tvExit in 2,
        // tvInfo in 3, so mapBindings is sized 4 for slot 3 to exist.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCancel, 1);
        sViewsWithIds.put(R.id.tvExit, 2);
        sViewsWithIds.put(R.id.tvInfo, 3);
    }

    private long mDirtyFlags = -1L;

    public DialogExitKroomTreasureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogExitKroomTreasureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0, (HSingTextXView) bindings[1], (HSingTextXView) bindings[2], (TextView) bindings[3]);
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
        if ((dirtyFlags & 0x1L) != 0) {
            // Anything that is not a View.OnClickListener, null included, becomes null, so passing
            // such a value clears the listeners on both buttons; tvInfo never gets one.
            View.OnClickListener listener = mClickListener instanceof View.OnClickListener ? (View.OnClickListener) mClickListener : null;
            tvCancel.setOnClickListener(listener);
            tvExit.setOnClickListener(listener);
        }
    }
}
