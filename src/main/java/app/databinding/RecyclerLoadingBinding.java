/*
 * Binds a frame layout that holds a recycler view and a loading view. The constructor has
 * mapBindings fill a 3-slot array, passes both child views to the base class, keeps the root frame
 * and clears its binding tag. It then calls invalidateAll, which sets bit 0x1 and requests a
 * rebind. executeBindings only resets the flags, so no view value is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

public class RecyclerLoadingBinding extends RecyclerLoadingBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 for the two child views; slot 0 is the root frame.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    /**
     * -1 keeps the binding pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public RecyclerLoadingBinding(DataBindingComponent dbComponent, View root) {
        this(dbComponent, root, mapBindings(dbComponent, root, 3, sIncludes,
                sViewsWithIds));
    }
    /**
     * Reports any variable id as accepted without storing it; no binding reads variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    @Override
    protected void executeBindings() {
        // Clears all flags; nothing is written to the views.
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
            // Any nonzero value makes hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private RecyclerLoadingBinding(DataBindingComponent dbComponent, View root, Object[] arr) {
        super(dbComponent, root, 0
                , (com.quavovo.hsing.views.LoadingDialogView) arr[2] //loading_view
                , (androidx.recyclerview.widget.RecyclerView) arr[1] //recyclerview
        );
        // Cast requires the layout root to be a FrameLayout.
        this.rootFrame = (android.widget.FrameLayout) arr[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Schedules the first pass once every field is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
