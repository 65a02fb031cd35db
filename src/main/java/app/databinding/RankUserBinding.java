/*
 * Binds a ranking row layout with a rank icon and number, a round user image, a nickname and two
 * labelled counts, and accepts one click-handler variable. The constructor has mapBindings fill a
 * 9-slot array, passes eight views to the base class and keeps the root itself. It then clears the
 * root's binding tag and calls invalidateAll. That sets bit 0x2 and requests a rebind.
 * executeBindings only resets the flags, so none of the views receive values through this class;
 * they are exposed for other code to fill.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

public class RankUserBinding extends RankUserBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids for slots 1 to 8; slot 0 is the root, which mapBindings finds on its own.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRank, 1);
        sViewsWithIds.put(R.id.tvRank, 2);
        sViewsWithIds.put(R.id.rivUser, 3);
        sViewsWithIds.put(R.id.tvNick, 4);
        sViewsWithIds.put(R.id.tvGrapedNum, 5);
        sViewsWithIds.put(R.id.tvGrapedTitle, 6);
        sViewsWithIds.put(R.id.tvSuccessNum, 7);
        sViewsWithIds.put(R.id.tvSuccessTitle, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1, every bit set, so the binding reads as pending until it first executes.
     */
    private long dirtyFlags = -1;

    public RankUserBinding(DataBindingComponent dbComponent, View root) {
        // 9 slots, one more than the highest id slot (8).
        this(dbComponent, root, mapBindings(dbComponent, root, 9, sIncludes,
                sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; a value that is not a View.OnClickListener throws
        // ClassCastException on the cast. Other ids return false.
        if (2 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler in the base-class field; no flag is set and no rebind is requested.
     */
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        // No bit is tested before clearing, because this pass writes nothing to the views.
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
            // Bit 0x2 records a full invalidation and keeps hasPendingBindings true until
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private RankUserBinding(DataBindingComponent dbComponent, View root, Object[] arr) {
        // The argument order follows the base constructor, not slot order: slot 3 is the user
        // image and slot 4 the nickname, so reorder carefully.
        super(dbComponent, root, 0
                , (android.widget.ImageView) arr[1] //ivRank
                , (com.quavovo.hsing.views.RoundImageView1) arr[3] //rivUser
                , (com.quavovo.hsing.views.HSingTextXView) arr[5] //tvGrapedNum
                , (com.quavovo.hsing.views.HSingTextXView) arr[6] //tvGrapedTitle
                , (com.quavovo.hsing.views.HSingTextXView) arr[4] //tvNick
                , (com.quavovo.hsing.views.HSingTextXView) arr[2] //tvRank
                , (com.quavovo.hsing.views.HSingTextXView) arr[7] //tvSuccessNum
                , (com.quavovo.hsing.views.HSingTextXView) arr[8] //tvSuccessTitle
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) arr[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after the root field is assigned, scheduling the first pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
