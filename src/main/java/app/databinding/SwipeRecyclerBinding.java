/*
 * Binds a swipe-refresh layout holding a recycler view, a no-data view and a loading view. The
 * constructor has mapBindings fill a 4-slot array and passes all four views, including the root,
 * to the base class. It then clears the root's binding tag and calls invalidateAll, which sets bit
 * 0x1 and requests a rebind. executeBindings only resets the flags, so nothing is written to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

public class SwipeRecyclerBinding extends SwipeRecyclerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 for the child views; the root refresh layout sits at slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.no_data_view, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public SwipeRecyclerBinding(DataBindingComponent dbComponent, View root) {
        this(dbComponent, root, mapBindings(dbComponent, root, 4, sIncludes,
                sViewsWithIds));
    }
    /**
     * Any variable id is reported as set and nothing is stored; no binding uses variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    @Override
    protected void executeBindings() {
        // Clears all flags without writing to any view.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding pending until executeBindings clears the flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private SwipeRecyclerBinding(DataBindingComponent dbComponent, View root, Object[] arr) {
        // Slot 0 goes to the base class here, so the layout root must be the custom swipe-refresh
        // view for the cast to succeed.
        super(dbComponent, root, 0
                , (com.quavovo.hsing.views.LoadingDialogView) arr[3] //loading_view
                , (com.quavovo.hsing.views.NoDataView2) arr[2] //no_data_view
                , (androidx.recyclerview.widget.RecyclerView) arr[1] //recycler_view
                , (com.quavovo.hsing.views.HSingSwipeRefreshLayout) arr[0] //(the root layout)
        );
        // The root lives in the base-class field swipeRefreshLayout; this clears its mapping tag.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Scheduled after the base fields are set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
