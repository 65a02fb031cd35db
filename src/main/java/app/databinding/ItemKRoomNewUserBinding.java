/*
 * Finds the avatar image, invite text and nick text views of the inflated layout and exposes them
 * as final fields. No variables are bound, so a rebind only clears the dirty bit. The public
 * constructor first collects views into an array, and the private one reads that array at the
 * indices fixed in the static table.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

/**
 * Binds item_k_room_new_user.
 */
public class ItemKRoomNewUserBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is never read here, and the
        // 4 passed to mapBindings sizes the array for slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvInvite, 2);
        sViewsWithIds.put(R.id.tvNick, 3);
    }

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final HSingTextXView tvInvite;

    @NonNull
    public final TextView tvNick;

    private long mDirtyFlags = -1L;

    public ItemKRoomNewUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemKRoomNewUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast expects the view found for that id to have the listed type. A layout whose
        // view under that id has another type fails here with a ClassCastException.
        this.ivAvatar = (ImageView) bindings[1];
        this.tvInvite = (HSingTextXView) bindings[2];
        this.tvNick = (TextView) bindings[3];
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
