package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds composed_fragment.
 */
public class ComposedFragmentBinding extends DialogHandle {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ChallengerResultDialog, 1);
        sViewsWithIds.put(R.id.DialogClickListener, 2);
        sViewsWithIds.put(R.id.FriendOperationDialog, 3);
        sViewsWithIds.put(R.id.GiftTipPopup, 4);
        sViewsWithIds.put(R.id.KRoomNewUserInviteDialog, 5);
        sViewsWithIds.put(R.id.MultableUploadDialog, 6);
        sViewsWithIds.put(R.id.NewListDialog, 7);
        sViewsWithIds.put(R.id.PopupAnchor, 8);
        sViewsWithIds.put(R.id.QuickSingMaterialDialog, 9);
        sViewsWithIds.put(R.id.QuickSingSoundEffectDialog, 10);
        sViewsWithIds.put(R.id.RoomMenuPopup, 11);
        sViewsWithIds.put(R.id.SearchTopicDialog, 12);
        sViewsWithIds.put(R.id.ToastMsgWindow, 13);
        sViewsWithIds.put(R.id.TooltipPopup, 14);
        sViewsWithIds.put(R.id.cancel, 15);
        sViewsWithIds.put(R.id.dismiss, 16);
        sViewsWithIds.put(R.id.isAdded, 17);
        sViewsWithIds.put(R.id.isShowing, 18);
        sViewsWithIds.put(R.id.setupComposedFragmentDialogFragment, 19);
        sViewsWithIds.put(R.id.show, 20);
        sViewsWithIds.put(R.id.showTip, 21);
        sViewsWithIds.put(R.id.showWithCallback, 22);
    }

    private long mDirtyFlags = -1L;

    public ComposedFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ComposedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10], (View) bindings[11], (View) bindings[12], (View) bindings[13], (View) bindings[14], (View) bindings[15], (View) bindings[16], (View) bindings[17], (View) bindings[18], (View) bindings[19], (View) bindings[20], (View) bindings[21], (View) bindings[22]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setArguments(@Nullable Object arguments) {
        this.mArguments = arguments;
    }

    @Override
    public void setCancelable(@Nullable Object cancelable) {
        this.mCancelable = cancelable;
    }

    @Override
    public void setGravity(@Nullable Object gravity) {
        this.mGravity = gravity;
    }

    @Override
    public void setMessage(@Nullable Object message) {
        this.mMessage = message;
    }

    @Override
    public void setNegativeButton(@Nullable Object negativeButton) {
        this.mNegativeButton = negativeButton;
    }

    @Override
    public void setOnUrlActionListener(@Nullable Object onUrlActionListener) {
        this.mOnUrlActionListener = onUrlActionListener;
    }

    @Override
    public void setPositiveButton(@Nullable Object positiveButton) {
        this.mPositiveButton = positiveButton;
    }

    @Override
    public void setSingleButton(@Nullable Object singleButton) {
        this.mSingleButton = singleButton;
    }

    @Override
    public void setTitle(@Nullable Object title) {
        this.mTitle = title;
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
