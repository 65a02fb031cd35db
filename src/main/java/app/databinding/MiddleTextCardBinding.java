/*
 * Binds a card layout made of an image container, an animated image and a text view, and accepts a
 * click-handler variable. The constructor has mapBindings fill a 4-slot array, hands three views
 * to the base class, keeps the root itself and clears its binding tag. It then calls
 * invalidateAll, which sets bit 0x2 and requests a rebind. executeBindings only resets the flags,
 * so binding passes change no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

public class MiddleTextCardBinding extends MiddleTextCardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids for slots 1 to 3; mapBindings places the root at slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.middleIvLayout, 1);
        sViewsWithIds.put(R.id.middleIv, 2);
        sViewsWithIds.put(R.id.middleTv, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 marks every bit, keeping the binding pending until its first executeBindings.
     */
    private long dirtyFlags = -1;

    public MiddleTextCardBinding(DataBindingComponent dbComponent, View root) {
        this(dbComponent, root, mapBindings(dbComponent, root, 4, sIncludes,
                sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 21 is handled; its value must be a View.OnClickListener or the cast
        // throws. Any other id returns false and nothing is stored.
        if (21 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps the handler in the base-class field without marking anything dirty or requesting a
     * rebind.
     */
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        // Resets all bits without testing them, since no view value depends on them.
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
            // Any nonzero flag makes hasPendingBindings true; 0x2 stays set until executeBindings
            // clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Each cast depends on the view type at that slot in the layout.
     */
    private MiddleTextCardBinding(DataBindingComponent dbComponent, View root, Object[] arr) {
        super(dbComponent, root, 0
                , (com.quavovo.hsing.views.WrapSVGAImageView) arr[2] //middleIv
                , (androidx.cardview.widget.CardView) arr[1] //middleIvLayout
                , (com.quavovo.hsing.views.HSingTextXView) arr[3] //middleTv
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) arr[0];
        // Clears the mapping tag on the root, freeing it for other code.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Scheduled last, once the root field is assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
