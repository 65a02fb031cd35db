/*
 * Passes a compose view and an entry container from its layout to the constructor of its base
 * binding type. mapBindings fills a three-slot array by the ids below. The private constructor
 * casts slot 1 to ComposeView and slot 2 to FrameLayout, then tags the root and marks the binding
 * dirty. With no variables, a rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.NewRecomBinding;

/**
 * Binds fragment_new_recommend.
 */
public class FragmentNewRecommendBinding extends NewRecomBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers fix the argument order in the private constructor: the compose view
        // comes first and the container second.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.composeViewGiftWidget, 1);
        sViewsWithIds.put(R.id.flEntryLayout, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentNewRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 fits the largest slot, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentNewRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[1], (FrameLayout) bindings[2]);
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
