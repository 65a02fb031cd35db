/*
 * Binds dialog_share_web_pic by collecting five views by id and passing them, typed, up to the
 * DialogWebPicShareBinding constructor. The QR-code view is wrapped in its own LayoutQrCodeBinding
 * here. With nothing to bind, a rebind only resets the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.hou.ev.R;

import app.databinding.LayoutQrCodeBinding;
import binding.DialogWebPicShareBinding;
import share.ShareChannelView;

/**
 * Binds dialog_share_web_pic, with no variables.
 */
public class DialogShareWebPicBinding extends DialogWebPicShareBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 here must match the indexes read in the private constructor. The root is
        // not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clQrCode, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.ivPicture, 3);
        sViewsWithIds.put(R.id.layoutQrCode, 4);
        sViewsWithIds.put(R.id.shareChannelView, 5);
    }

    private long mDirtyFlags = -1L;

    public DialogShareWebPicBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 6 leaves room for the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogShareWebPicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivClose and ivPicture both arrive as ImageView, and slot 4 is wrapped in a new
        // LayoutQrCodeBinding built on the same binding component.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                new LayoutQrCodeBinding(bindingComponent, (View) bindings[4]), (ShareChannelView) bindings[5]);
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
            mDirtyFlags = 0;
        }
    }
}
