/*
 * Looks up three views of its layout by id, exposes them as fields and routes a click listener to
 * the play text view. mapBindings fills an array whose slots 1 to 3 follow sViewsWithIds. The
 * private constructor casts each slot into its field, then tags the root and marks the binding
 * dirty. No variables are bound, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

/**
 * Binds fragment_live_my_song.
 */
public class FragmentLiveMySongBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. The slot numbers must match the
        // indices the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPlay, 1);
        sViewsWithIds.put(R.id.songListView, 2);
        sViewsWithIds.put(R.id.songRecyclerView, 3);
    }

    @NonNull
    public final TextView playButton;

    @NonNull
    public final com.quavovo.hsing.views.NoDataView2 songListView;

    @NonNull
    public final RecyclerView songRecyclerView;

    @Nullable
    protected Object mClickListener;

    private long mDirtyFlags = -1L;

    public FragmentLiveMySongBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers the largest slot, 3, plus slot 0, which this class does not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentLiveMySongBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If a view under one of these ids has another type, its cast throws ClassCastException
        // during construction.
        this.playButton = (TextView) bindings[1];
        this.songListView = (com.quavovo.hsing.views.NoDataView2) bindings[2];
        this.songRecyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        // The views that onClick checks report their clicks to the listener.
        View.OnClickListener listener = (View.OnClickListener) clickListener;
        this.playButton.setOnClickListener(listener);
    }

    @Nullable
    public Object getClickListener() {
        return mClickListener;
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
