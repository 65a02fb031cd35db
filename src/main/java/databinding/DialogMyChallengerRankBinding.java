/*
 * Binds a dialog layout by resolving its views once at construction. The public constructor has
 * mapBindings scan the root into a 21-slot array, using the id-to-slot table built in the static
 * block. The private constructor then casts the views out of fixed slots and wraps the bottom
 * row's view in its own nested binding. No variables or observable fields are accepted, so a
 * rebind only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.NoDataView2;

/**
 * Binds dialog_my_challenger_rank; its bottomLayout includes item_my_challenger_rank (the pinned row).
 */
public class DialogMyChallengerRankBinding extends ViewDataBinding {

    /**
     * Null means mapBindings resolves no include tags, so the bottom row's binding is built by
     * hand in the constructor instead.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.recyclerView goes
        // to slot 11, which the constructor casts to RecyclerView, so the slot numbers here and in
        // the constructor must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allSeason, 1);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.currSeason, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
        sViewsWithIds.put(R.id.loadingView, 9);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.tabLayout, 18);
    }

    @NonNull
    public final com.quavovo.hsing.views.HSingTextXView allSeason;

    @NonNull
    public final app.databinding.MyChallengerRankBinding bottomLayout;

    @NonNull
    public final com.quavovo.hsing.views.HSingTextXView currSeason;

    @NonNull
    public final NoDataView2 emptyView;

    @NonNull
    public final com.quavovo.hsing.views.LoadingDialogView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout tabLayout;

    private long mDirtyFlags = -1L;

    public DialogMyChallengerRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the length of the bindings array, so every slot in sViewsWithIds must be below it;
        // the highest slot used is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DialogMyChallengerRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.allSeason = (com.quavovo.hsing.views.HSingTextXView) bindings[1];
        // Builds a new nested binding around the view in slot 4 instead of taking one from
        // mapBindings, because no includes are declared.
        this.bottomLayout = new app.databinding.ItemMyChallengerRankBinding(bindingComponent, (View) bindings[4]);
        this.currSeason = (com.quavovo.hsing.views.HSingTextXView) bindings[5];
        this.emptyView = (NoDataView2) bindings[6];
        this.loadingView = (com.quavovo.hsing.views.LoadingDialogView) bindings[9];
        this.recyclerView = (RecyclerView) bindings[11];
        this.tabLayout = (FrameLayout) bindings[18];
        setRootTag(root);
        invalidateAll();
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
        // Clearing the flags is the whole pass: the views are fixed at construction and there are
        // no variables to apply.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
