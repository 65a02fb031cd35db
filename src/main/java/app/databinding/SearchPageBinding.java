/*
 * Binds an eight-slot layout: a root ConstraintLayout, an inner ConstraintLayout, a
 * CommonSearchLayout, two HSingTextXView views, a NoDataView2, a RecyclerView and a
 * LoadingDialogView. The root is kept in a private field, and the other seven views go to the base
 * class. No variables or expressions exist, so the dirty flag only tracks whether executeBindings
 * has run since invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.ui.community.view.CommonSearchLayout;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.LoadingDialogView;
import com.quavovo.hsing.views.NoDataView2;

public class SearchPageBinding extends SearchPageBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the root, which is not among the views handed to the base constructor.
     */
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSearch, 1);
        sViewsWithIds.put(R.id.searchLayout, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.noDataView, 4);
        sViewsWithIds.put(R.id.tvShareTip, 5);
        sViewsWithIds.put(R.id.fragmentRv, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }

    public SearchPageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root 0 plus the seven ids 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchPageBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Order follows the base constructor, not slot order: the view at slot 3 is first and the
        // RecyclerView at slot 6 second.
        super(bindingComponent, root, 0
                , (HSingTextXView) bindings[3]
                , (RecyclerView) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (LoadingDialogView) bindings[7]
                , (NoDataView2) bindings[4]
                , (CommonSearchLayout) bindings[2]
                , (HSingTextXView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending in hasPendingBindings.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True for any id; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
