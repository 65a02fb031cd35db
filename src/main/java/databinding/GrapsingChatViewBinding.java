/*
 * Binds syvavia_chat_view, exposing the clChat container and the ivEmoji image plus a click
 * listener held as an Object. Setting the listener ORs dirty bit 0x2 and requests a rebind, while
 * invalidateAll sets 0x1. On the scheduled pass, executeBindings copies and clears the bits under
 * the lock. If any was set, it hands the same listener, or null for a non-listener object, to both
 * clChat and ivEmoji.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds syvavia_chat_view.
 */
public class GrapsingChatViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clChat, 1);
        // clChat reads slot 1 and ivEmoji slot 2 in the private constructor; the size of 3 passed
        // to mapBindings covers index 2.
        sViewsWithIds.put(R.id.ivEmoji, 2);
    }

    @NonNull
    public final ConstraintLayout clChat;

    @NonNull
    public final ImageView ivEmoji;

    @Nullable
    protected Object mClickListener;

    private long mDirtyFlags = -1L;

    public GrapsingChatViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GrapsingChatViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clChat = (ConstraintLayout) bindings[1];
        // The casts fail if the layout's views at these ids have other types.
        this.ivEmoji = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // OR rather than assignment keeps a pending 0x1, so neither change is lost before the
            // pass.
            mDirtyFlags |= 0x2L;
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
            // Copying then clearing under the lock means a setClickListener during the apply step
            // sets a bit again and triggers a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The clickable views call the click listener's onClick (android:onClick="@{clickListener}").
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: right after construction the flags are 0x1, and 0x1 & 0x3 is nonzero. Both
            // views then get the current listener, which is null if none was set.
            View.OnClickListener listener = mClickListener instanceof View.OnClickListener ? (View.OnClickListener) mClickListener : null;
            clChat.setOnClickListener(listener);
            ivEmoji.setOnClickListener(listener);
        }
    }
}
