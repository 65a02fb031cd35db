/*
 * Finds the two arrow images and the text view in an inflated popup_tooltip tree and keeps them as
 * final fields. The public constructor has mapBindings fill an array using the static id-to-slot
 * table. The private constructor casts slots 1 to 3 into the fields, tags the root and marks a
 * rebind pending. executeBindings sets no values and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds popup_tooltip: the tooltip's text and its top and bottom arrows.
 */
public class PopupTooltipBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 are used, so the size 4 passed to mapBindings must stay one more than the
        // largest slot. Adding a view means adding an entry here and raising that size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrowTop, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.arrowBottom, 3);
    }

    @NonNull
    public final ImageView arrowTop;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView arrowBottom;

    private long mDirtyFlags = -1L;

    public PopupTooltipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PopupTooltipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast depends on the slot in sViewsWithIds, so a view with one of these ids but
        // another type throws a ClassCastException here.
        this.arrowTop = (ImageView) bindings[1];
        this.text = (TextView) bindings[2];
        this.arrowBottom = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /** The layout carries no data-binding tag, so it is inflated and bound here directly. */
    public static PopupTooltipBinding inflate(LayoutInflater inflater) {
        return new PopupTooltipBinding(null, inflater.inflate(R.layout.popup_tooltip, null, false));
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
