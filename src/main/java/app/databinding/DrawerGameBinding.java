/*
 * Binds a layout supplied as several root views, mapping them together into three slots. It gives
 * the root layout, the list and the title text to the base class and sets the title to a string
 * resource. setVariable() stores a click handler for variable id 2 only, and executeBindings()
 * never reads it. The title is applied on a pass only when bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingAdapters;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

public class DrawerGameBinding extends DrawerGameBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 includes bit 2, so a pass that ran before invalidateAll() would still apply the title.
     */
    private long mDirtyFlags = -1;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
    }

    public DrawerGameBinding(DataBindingComponent bindingComponent, View[] views) {
        // mapBindings takes the whole view array, unlike the single-view constructors.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 3, sIncludes, sViewsWithIds));
    }

    private DrawerGameBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // views[0] serves as the root view; bindings[0] is the root layout, bindings[2] the rv
        // list and bindings[1] the title text.
        super(bindingComponent, views[0], 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (HSingTextXView) bindings[1]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Tags every view in the array with this binding, not only the first, so each root leads
        // back to it.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        boolean z2;
        // Example: id 2 with a listener stores it and returns true; any other id stores nothing
        // and returns false.
        if (2 == localFieldId) {
            setClickHandler((View.OnClickListener) object);
            z2 = true;
        } else {
            z2 = false;
        }
        return z2;
    }

    public void setClickHandler(android.view.View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Reading and zeroing in one lock lets a later invalidateAll() set bit 2 again for the
            // next pass instead of having it cleared unseen.
            this.mDirtyFlags = 0;
        }
        if ((j & 2) != 0) {
            BindingAdapters.setTextRes(this.titleText, R.string.drawer_game);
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
     * Sets bit 2, the one executeBindings() tests to apply the title.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
