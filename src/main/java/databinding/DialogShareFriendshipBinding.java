/*
 * Binds the friendship share dialog: mapBindings fills an array of views by id, the private
 * constructor casts each one into a public field, and the included QR-code view is wrapped in its
 * own LayoutQrCodeBinding. The static inflate and bind methods create an instance from a
 * LayoutInflater or an existing view, always using the default DataBindingComponent. There are no
 * variables, so a rebind only clears the dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.RoundImageView1;

import app.databinding.LayoutQrCodeBinding;
import share.ShareChannelView;

/**
 * Binds dialog_share_friendship.
 */
public class DialogShareFriendshipBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clFriendship, 1);
        // The view at this index is wrapped in a LayoutQrCodeBinding by the constructor instead of
        // being stored as a plain view.
        sViewsWithIds.put(R.id.includeQrCode, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.ivFriendAvatar, 4);
        sViewsWithIds.put(R.id.ivMyAvatar, 5);
        sViewsWithIds.put(R.id.ivRelationType, 6);
        sViewsWithIds.put(R.id.shareChannel, 7);
        sViewsWithIds.put(R.id.tvContent, 8);
        sViewsWithIds.put(R.id.tvFriendNick, 9);
        sViewsWithIds.put(R.id.tvMyNick, 10);
    }

    @NonNull
    public final ConstraintLayout clFriendship;

    @NonNull
    public final LayoutQrCodeBinding includeQrCode;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundImageView1 ivFriendAvatar;

    @NonNull
    public final RoundImageView1 ivMyAvatar;

    @NonNull
    public final ImageView ivRelationType;

    @NonNull
    public final ShareChannelView shareChannel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFriendNick;

    @NonNull
    public final TextView tvMyNick;

    private long mDirtyFlags = -1L;

    public DialogShareFriendshipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 1 to 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogShareFriendshipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clFriendship = (ConstraintLayout) bindings[1];
        // Builds a separate binding on the included view with the same component. This class's
        // executeBindings never touches it.
        this.includeQrCode = new LayoutQrCodeBinding(bindingComponent, (View) bindings[2]);
        this.ivClose = (ImageView) bindings[3];
        this.ivFriendAvatar = (RoundImageView1) bindings[4];
        this.ivMyAvatar = (RoundImageView1) bindings[5];
        this.ivRelationType = (ImageView) bindings[6];
        this.shareChannel = (ShareChannelView) bindings[7];
        this.tvContent = (TextView) bindings[8];
        this.tvFriendNick = (TextView) bindings[9];
        this.tvMyNick = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public static DialogShareFriendshipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates dialog_share_friendship into the optional parent and returns
        // the binding for it. attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<DialogShareFriendshipBinding>inflateInternal(inflater, R.layout.dialog_share_friendship, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShareFriendshipBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is inflated detached. The layout
        // params of the XML root element are then not resolved against any parent.
        return inflate(inflater, null, false);
    }

    public static DialogShareFriendshipBinding bind(View view) {
        // Asks the runtime for the binding of view as a dialog_share_friendship layout. The cast
        // expects this class to be what the runtime returns for that layout id.
        return (DialogShareFriendshipBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_share_friendship);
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
