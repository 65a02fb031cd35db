/*
 * Finds four views in its layout by id, a RecyclerView among them, and exposes them as public
 * final fields for callers to drive. No data is bound, so each rebind only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds fragment_topic_works.
 */
public class FragmentTopicWorksBinding extends ViewDataBinding {

    /**
     * Null: the layout includes no nested binding layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's value is the slot mapBindings writes that view into. The constructor reads
        // slots 1 to 4 in this order, so this table and the casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.fragment_rv, 2);
        sViewsWithIds.put(R.id.no_data_view, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    public final com.quavovo.hsing.views.HSingSwipeRefreshLayout refreshLayout;

    public final androidx.recyclerview.widget.RecyclerView fragmentRv;

    public final com.quavovo.hsing.views.NoDataView2 noDataView;

    public final com.quavovo.hsing.views.LoadingDialogView loadingView;

    /**
     * All bits set until the constructor's invalidateAll, so the binding reports pending bindings
     * from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentTopicWorksBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for a five-slot array: slots 1 to 4 hold the views found by id, and this class
        // never reads slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentTopicWorksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view whose class differs from the cast throws ClassCastException, for example a plain
        // RecyclerView at refresh_layout. An id absent from the layout leaves its field null.
        this.refreshLayout = (com.quavovo.hsing.views.HSingSwipeRefreshLayout) bindings[1];
        this.fragmentRv = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.noDataView = (com.quavovo.hsing.views.NoDataView2) bindings[3];
        this.loadingView = (com.quavovo.hsing.views.LoadingDialogView) bindings[4];
        // Tags the root so the view can later be mapped back to this binding.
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
