/*
 * Binds the join-in layout and sets five of its text views from fixed string resources. The public
 * constructor has mapBindings gather the views into a 16-slot array, and the private constructor
 * passes them to the base class, keeps one text view itself, clears binding tags and calls
 * invalidateAll. That sets bit 0x1 and requests a rebind; executeBindings swaps the flags out
 * under the lock and applies the strings only when that bit is present. Variables and field
 * changes are ignored, so the texts are applied again only after another invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;

import com.hou.ev.R;

public class CherishJoinInBinding extends CherishJoinInBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout view ids mapped to array slots 6 to 15. Slots 0 to 5 hold the root and the five text
     * views, which mapBindings finds through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cherish_help, 6);
        sViewsWithIds.put(R.id.rv_cherish_function, 7);
        sViewsWithIds.put(R.id.shadow_layout, 8);
        sViewsWithIds.put(R.id.cl_cherish_join_in, 9);
        sViewsWithIds.put(R.id.cb_auto_pay, 10);
        sViewsWithIds.put(R.id.join_layout, 11);
        sViewsWithIds.put(R.id.total_price, 12);
        sViewsWithIds.put(R.id.orig_price, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.space, 15);
    }
    // views
    private final com.quavovo.hsing.views.HSingTextXView cherishTitleView;

    /**
     * Starts with every bit set (-1), so the binding is pending until its first executeBindings;
     * accessed only under synchronized(this).
     */
    private long dirtyFlags = -1;

    /**
     * 16 slots, one more than the highest index (15) used in sViewsWithIds and in the casts below.
     */
    public CherishJoinInBinding(DataBindingComponent dbComponent, View root) {
        this(dbComponent, root, mapBindings(dbComponent, root, 16, sIncludes,
                sViewsWithIds));
    }
    /**
     * Accepts any variable id without storing it, because executeBindings uses no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Taking and clearing the flags together under the lock keeps an invalidateAll that
        // arrives after this point from being lost.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Example: with a snapshot of 0x1 the test passes and all five strings are set; with a
        // snapshot of 0 nothing is touched.
        if ((dirtyFlagsLocal & 0x1L) != 0) {

                BindingAdapters.setTextRes(this.firstTimeView, R.string.first_time);
                BindingAdapters.setTextRes(this.cherishTitleView, R.string.cherish_auto_pay);
                BindingAdapters.setTextRes(this.cherishAutoPayRuleView, R.string.cherish_auto_pay_rule);
                BindingAdapters.setTextRes(this.cherishJoinInView, R.string.cherish_join_in);
                BindingAdapters.setTextRes(this.cherishJoinInWithCoinView, R.string.cherish_join_in_with_coin);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * Slot positions in the casts must match the layout. Slots 1, 3, 4 and 5 fill base-class text
     * fields and slot 2 fills cherishTitleView.
     */
    private CherishJoinInBinding(DataBindingComponent dbComponent, View root, Object[] arr) {
        super(dbComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) arr[14] //barrier
                , (android.widget.CheckBox) arr[10] //cb_auto_pay
                , (androidx.constraintlayout.widget.ConstraintLayout) arr[0] //(the root layout)
                , (androidx.constraintlayout.widget.ConstraintLayout) arr[9] //cl_cherish_join_in
                , (com.quavovo.hsing.views.HSingTextXView) arr[5]
                , (android.widget.ImageView) arr[6] //iv_cherish_help
                , (androidx.constraintlayout.widget.ConstraintLayout) arr[11] //join_layout
                , (com.quavovo.hsing.views.HSingTextXView) arr[13] //orig_price
                , (androidx.recyclerview.widget.RecyclerView) arr[7] //rv_cherish_function
                , (com.quavovo.hsing.views.ShadowLayout) arr[8] //shadow_layout
                , (androidx.legacy.widget.Space) arr[15] //space
                , (com.quavovo.hsing.views.HSingTextXView) arr[12] //total_price
                , (com.quavovo.hsing.views.HSingTextXView) arr[3]
                , (com.quavovo.hsing.views.HSingTextXView) arr[1]
                , (com.quavovo.hsing.views.HSingTextXView) arr[4]
        );
        // Clears each bound view's mapping tag so the tag is free for other code.
        this.rootLayout.setTag(null);
        this.firstTimeView.setTag(null);
        this.cherishTitleView = (com.quavovo.hsing.views.HSingTextXView) arr[2];
        this.cherishTitleView.setTag(null);
        this.cherishAutoPayRuleView.setTag(null);
        this.cherishJoinInView.setTag(null);
        this.cherishJoinInWithCoinView.setTag(null);
        // Registers this binding as the root view's tag so it can be found from the root.
        setRootTag(root);
        // Comes after every field assignment because the rebind it schedules writes to those
        // views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
