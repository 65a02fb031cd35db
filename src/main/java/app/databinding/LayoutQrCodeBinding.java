/*
 * Data binding that finds four views of a QR-code block by id, once, at construction, and exposes
 * them with the root as final fields. The public constructor runs mapBindings over the root to
 * fill a five-slot array, and the private constructor casts each slot into its field. There are no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds layout_qr_code: the QR block of a shared picture (the app's name, a line of text and the
 * QR code), with no variables.
 */
public class LayoutQrCodeBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // fills clQrCode.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clQrContainer, 1);
        sViewsWithIds.put(R.id.ivQrCode, 2);
        sViewsWithIds.put(R.id.tvAppName, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
    }

    public final ConstraintLayout clQrCode;

    public final ConstraintLayout clQrContainer;

    public final ImageView ivQrCode;

    public final TextView tvAppName;

    public final TextView tvDesc;

    private long mDirtyFlags = -1L;

    public LayoutQrCodeBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 is the root plus the four ids above, giving indexes 0 to 4. The next
        // constructor reads exactly these indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutQrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clQrCode = (ConstraintLayout) bindings[0];
        this.clQrContainer = (ConstraintLayout) bindings[1];
        this.ivQrCode = (ImageView) bindings[2];
        this.tvAppName = (TextView) bindings[3];
        this.tvDesc = (TextView) bindings[4];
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
