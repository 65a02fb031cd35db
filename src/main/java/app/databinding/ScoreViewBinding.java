/*
 * Binds a two-slot layout: the LinearLayout root at index 0 is kept here, and the score_view view
 * at index 1, a ScoreDrawView, goes to the base class. No data is bound. executeBindings() only
 * resets the flags, and setVariable() accepts and discards every value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.hou.ev.R;
import com.quavovo.hsing.score.ScoreDrawView;

public class ScoreViewBinding extends ActivityTestScoreBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Created at declaration, so the static block below only adds entries to an existing table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout scoreContainer;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.score_view, 1);
    }

    public ScoreViewBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root at 0 and the id-mapped score view at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ScoreViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ScoreDrawView) bindings[1]);
        this.scoreContainer = (LinearLayout) bindings[0];
        this.scoreContainer.setTag(null);
        setRootTag(view);
        // Leaves the flags at 1 and requests a rebind, so hasPendingBindings() is true until the
        // first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
     * Any nonzero value would do here, since executeBindings() tests no bit.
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
