/*
 * Binds syvavia_failure_view, exposing its svgaView animation view and titleText label from the
 * array that mapBindings builds. It also holds a click listener as an Object, but no code here
 * applies that listener to a view. setClickListener only stores the field and getClickListener
 * returns it. executeBindings just clears the flag set by invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * Binds syvavia_failure_view.
 */
public class GrapsingFailureViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svgaView, 1);
        // svgaView takes slot 1 and titleText slot 2; mapBindings is given a size of 3 so index 2
        // exists.
        sViewsWithIds.put(R.id.titleText, 2);
    }

    @NonNull
    public final WrapSVGAImageView svgaView;

    @NonNull
    public final TextView titleText;

    @Nullable
    protected Object mClickListener;

    private long mDirtyFlags = -1L;

    public GrapsingFailureViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GrapsingFailureViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts throw if the views at these ids are not of these types.
        this.svgaView = (WrapSVGAImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(@Nullable Object clickListener) {
        // Only the field changes: no dirty bit is set and no rebind is requested, so the views are
        // untouched by this call.
        this.mClickListener = clickListener;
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
        // The listener cannot be set through this generic path; every id is refused.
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
