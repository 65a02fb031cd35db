/*
 * Holds the four views of a PK invite row, looked up by id once in the constructor, and tracks
 * whether a rebind is pending. No variables or observed fields are bound, so setVariable and
 * onFieldChange always return false and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.hou.ev.R;

/**
 * Binds item_pk_invite: one PK invite received (the inviter's avatar and nick, accept, refuse), with no variables.
 */
public class ItemPkInviteBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvAccept;
    public final TextView tvRefuse;

    public ItemPkInviteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup returns null if the root holds no view with that id, and each final field
        // keeps whatever was found, since it is never reassigned.
        ivAvatar = root.findViewById(R.id.ivAvatar);
        tvName = root.findViewById(R.id.tvName);
        tvAccept = root.findViewById(R.id.tvAccept);
        tvRefuse = root.findViewById(R.id.tvRefuse);
        setRootTag(root);
        // Invalidating last means that every view field is set before the first rebind is
        // requested.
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
            // Clearing the flag to 0 makes hasPendingBindings false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
