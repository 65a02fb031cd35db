/*
 * Holds direct references to six views of the activity_accompany_upload layout and tracks one
 * dirty bit for rebinding. The static id table tells mapBindings which array slot each view lands
 * in, the private constructor copies those slots into the public fields, and the inflate and bind
 * factories build instances through the default binding component. There are no variables or
 * observed fields, so a rebind does nothing but clear the dirty bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds activity_accompany_upload.
 */
public class ActivityAccompanyUploadBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slots 1 to 6 here must match
     * the indexes and casts in the private constructor, or a field gets the wrong view or
     * construction throws a ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.importFromPhone, 1);
        sViewsWithIds.put(R.id.importFromUrl, 2);
        sViewsWithIds.put(R.id.importLl, 3);
        sViewsWithIds.put(R.id.importSpace, 4);
        sViewsWithIds.put(R.id.recommend, 5);
        sViewsWithIds.put(R.id.uploadCount, 6);
    }

    @NonNull
    public final View importFromPhone;

    @NonNull
    public final View importFromUrl;

    @NonNull
    public final View importLl;

    @NonNull
    public final View importSpace;

    @NonNull
    public final View recommend;

    @NonNull
    public final TextView uploadCount;

    /**
     * Bit 0x1 means a rebind is pending; the -1L start value is replaced with 0x1L when the
     * constructor calls invalidateAll, and executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccompanyUploadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is never read here and the six views with ids take slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAccompanyUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.importFromPhone = (View) bindings[1];
        this.importFromUrl = (View) bindings[2];
        this.importLl = (View) bindings[3];
        this.importSpace = (View) bindings[4];
        this.recommend = (View) bindings[5];
        this.uploadCount = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityAccompanyUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAccompanyUploadBinding>inflateInternal(inflater, R.layout.activity_accompany_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccompanyUploadBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view is not attached to any parent.
        return inflate(inflater, null, false);
    }

    public static ActivityAccompanyUploadBinding bind(View view) {
        return (ActivityAccompanyUploadBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_accompany_upload);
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
