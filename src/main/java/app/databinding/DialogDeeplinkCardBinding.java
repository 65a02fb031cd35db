/*
 * Binds two views by id, ivCard and ivClose, and offers static inflate and bind factories that go
 * through DataBinding with its default component. The constructor maps the view tree, tags the
 * root and sets the single dirty bit. requestRebind then schedules executeBindings, which only
 * clears that bit because the class has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * Binds dialog_deeplink_card.
 */
public class DialogDeeplinkCardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * ivCard and ivClose take slots 1 and 2, hence the array size of 3 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCard, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
    }

    @NonNull
    public final WrapSVGAImageView ivCard;

    @NonNull
    public final ImageView ivClose;

    private long mDirtyFlags = -1L;

    public DialogDeeplinkCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogDeeplinkCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivCard = (WrapSVGAImageView) bindings[1];
        this.ivClose = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static DialogDeeplinkCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_deeplink_card using the default DataBindingComponent. With attachToRoot
        // false, root only supplies layout params and the view is not added to it.
        return ViewDataBinding.<DialogDeeplinkCardBinding>inflateInternal(inflater, R.layout.dialog_deeplink_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDeeplinkCardBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root's layout params are not taken from a container.
        return inflate(inflater, null, false);
    }

    public static DialogDeeplinkCardBinding bind(View view) {
        // The cast assumes view was inflated from dialog_deeplink_card. The default component is
        // used here, as it is in inflate.
        return (DialogDeeplinkCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_deeplink_card);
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
