/*
 * Inflates or attaches to item_rank_more and exposes four child views as fields, found through the
 * id-to-slot table built in the static block. Construction maps the view tree into a five-slot
 * array, casts slots 1 to 4 into the fields, then marks the binding dirty and schedules a rebind.
 * No variables or observables are bound, so executeBindings only clears the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.NickLayout;

/**
 * Binds item_rank_more.
 */
public class ItemRankMoreBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each child id maps to its slot in the bindings array, starting at 1, so slot 0 feeds no
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.awardView, 1);
        sViewsWithIds.put(R.id.headPortrait, 2);
        sViewsWithIds.put(R.id.nickLayout, 3);
        sViewsWithIds.put(R.id.scoreView, 4);
    }

    @NonNull
    public final TextView awardView;

    @NonNull
    public final com.quavovo.hsing.views.HeadPortraitView headPortrait;

    @NonNull
    public final NickLayout nickLayout;

    @NonNull
    public final TextView scoreView;

    private long mDirtyFlags = -1L;

    public ItemRankMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots, one more than the highest index 4 in sViewsWithIds, so bindings[4] is
        // in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemRankMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view with that id has the declared type; otherwise a
        // ClassCastException is thrown here.
        this.awardView = (TextView) bindings[1];
        this.headPortrait = (com.quavovo.hsing.views.HeadPortraitView) bindings[2];
        this.nickLayout = (NickLayout) bindings[3];
        this.scoreView = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemRankMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_rank_more with the default component; attachToRoot decides whether the new
        // view is added to root.
        return ViewDataBinding.<ItemRankMoreBinding>inflateInternal(inflater, R.layout.item_rank_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRankMoreBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the returned view is not attached to any parent.
        return inflate(inflater, null, false);
    }

    public static ItemRankMoreBinding bind(View view) {
        // Binds an already inflated view, and the cast expects that view to come from
        // item_rank_more.
        return (ItemRankMoreBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_rank_more);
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
