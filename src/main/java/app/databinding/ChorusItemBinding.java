/*
 * Wraps an item layout of six view slots: the root ConstraintLayout stays here and the five
 * id-mapped views, indices 1 to 5, go to the base class. No text or data is bound.
 * executeBindings() only clears the dirty flags, so invalidateAll() and hasPendingBindings() just
 * record and report that a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

public class ChorusItemBinding extends ChorusItemBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_content_layout, 1);
        sViewsWithIds.put(R.id.chorus_cover, 2);
        sViewsWithIds.put(R.id.chorus_song_name, 3);
        sViewsWithIds.put(R.id.chorus_artist, 4);
        sViewsWithIds.put(R.id.chorus_bt, 5);
    }

    public ChorusItemBinding(DataBindingComponent bindingComponent, View view) {
        // The 6 covers the root at index 0 plus the id-mapped views at indices 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ChorusItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Indices match the id table; for example bindings[2] is the chorus_cover view and
        // bindings[1] the list_item_content_layout view, passed in the base constructor's own
        // order.
        super(bindingComponent, view, 0, (HSingTextXView) bindings[4], (HSingTextXView) bindings[5], (RoundImageView1) bindings[2], (HSingTextXView) bindings[3], (ConstraintLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Ignores both arguments and reports success for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, because no bit selects any view update.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Any nonzero value works, since executeBindings() tests no bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
