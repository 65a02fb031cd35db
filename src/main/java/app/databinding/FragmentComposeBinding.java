/*
 * Inflates fragment_compose and exposes four of its views as typed public fields: a list, a status
 * view, a tip text and a loading bar. The static inflate methods inflate the layout and hand its
 * root to the public constructor, which gathers the views by id with mapBindings, and the private
 * constructor casts each slot into its field. No variables are bound, so a binding pass only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds fragment_compose: the gift-fragment page: its grid, status, tip and loading views.
 */
public class FragmentComposeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a fixed slot from 1 to 4; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 1);
        sViewsWithIds.put(R.id.statusView, 2);
        sViewsWithIds.put(R.id.tvTip, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;

    @NonNull
    public final com.quavovo.hsing.views.NoDataView2 statusView;

    @NonNull
    public final android.widget.TextView tvTip;

    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar loadingView;

    private long mDirtyFlags = -1L;

    public FragmentComposeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 5 is the highest slot, 4, plus one; a null sIncludes means no included
        // layouts are mapped. An id missing from the layout leaves its slot, and so its field,
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentComposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rv = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.statusView = (com.quavovo.hsing.views.NoDataView2) bindings[2];
        this.tvTip = (android.widget.TextView) bindings[3];
        this.loadingView = (androidx.core.widget.ContentLoadingProgressBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /** The layout carries no data-binding tag, so it is inflated and bound here directly. */
    public static FragmentComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The binding component is null, so the default component is used.
        return new FragmentComposeBinding(null, inflater.inflate(R.layout.fragment_compose, parent, attachToParent));
    }

    public static FragmentComposeBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the view detached, so the root's XML layout params are
        // not applied until it is added to a parent.
        return inflate(inflater, null, false);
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
        // No variables exist, so the pass binds nothing and only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
