/*
 * Exposes the list view of its layout and binds nothing else. The constructor finds recyclerView
 * by id, tags the root and marks the binding dirty. executeBindings only clears the flag, so
 * callers fill the list themselves.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

/**
 * Binds fr_pk_invite_notice: the list of the PK invites received, with no variables.
 */
public class FrPkInviteNoticeBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    public final RecyclerView recyclerView;

    public FrPkInviteNoticeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Looked up with findViewById on the root, so the field is null if the layout has no view
        // with this id.
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
        // Sets the flag and requests the first pass, after the view field is assigned.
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
        // No variables exist, so false is returned for every id.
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
