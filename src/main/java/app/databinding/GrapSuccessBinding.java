/*
 * Binds a small layout holding a round user image and two text views, and accepts one
 * click-handler variable. The constructor has mapBindings fill a 4-slot array, passes the views to
 * the base class, clears the root's binding tag and calls invalidateAll. invalidateAll marks bit
 * 0x2 and requests a rebind; executeBindings only resets the flags, as no view values are bound
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

public class GrapSuccessBinding extends GrapSuccessBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids for slots 1 to 3; slot 0 is the root found by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rivUser, 1);
        sViewsWithIds.put(R.id.tvNick, 2);
        sViewsWithIds.put(R.id.tvGrapSuccess, 3);
    }

    /**
     * -1 sets every bit, so the binding reads as pending until executeBindings first runs.
     */
    private long dirtyFlags = -1;

    public GrapSuccessBinding(DataBindingComponent dbComponent, View root) {
        this(dbComponent, root, mapBindings(dbComponent, root, 4, sIncludes,
                sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is taken, and it is cast to View.OnClickListener, so a value of
        // another type throws ClassCastException. Every other id returns false.
        if (2 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler in the base-class field; it neither marks dirtyFlags nor requests a
     * rebind.
     */
    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        // Clears every pending bit; no bit is tested because nothing is written to the views.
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
            // Bit 0x2 marks a full invalidation; any nonzero value makes hasPendingBindings return
            // true until the next executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Casts assume the layout's view types at slots 0 to 3; changing the layout requires matching
     * changes here and in sViewsWithIds.
     */
    private GrapSuccessBinding(DataBindingComponent dbComponent, View root, Object[] arr) {
        super(dbComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) arr[0] //(the root layout)
                , (com.quavovo.hsing.views.RoundImageView1) arr[1] //rivUser
                , (com.quavovo.hsing.views.HSingTextXView) arr[3] //tvGrapSuccess
                , (com.quavovo.hsing.views.HSingTextXView) arr[2] //tvNick
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the base fields are set, scheduling the first binding pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
