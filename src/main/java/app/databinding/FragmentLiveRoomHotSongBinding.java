/*
 * Finds a fragment container and a search view in its layout, exposes them as fields, and lets a
 * caller attach one click listener to the search view. The private constructor casts the mapped
 * array slots into the fields, tags the root and marks the binding dirty. No variables are bound,
 * so rebinding only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds fragment_live_room_hot_song.
 */
public class FragmentLiveRoomHotSongBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 1 is the container and index 2 the search view, the same slots the private
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainer, 1);
        sViewsWithIds.put(R.id.tv_kroom_search_songlist, 2);
    }

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final View searchBar;

    @Nullable
    protected Object mClickListener;

    private long mDirtyFlags = -1L;

    public FragmentLiveRoomHotSongBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 fits the largest slot, 2, with slot 0 left unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentLiveRoomHotSongBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.fragmentContainer = (FrameLayout) bindings[1];
        // Kept as a plain View, so any view type under that id is accepted.
        this.searchBar = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        // The views that onClick checks report their clicks to the listener.
        View.OnClickListener listener = (View.OnClickListener) clickListener;
        this.searchBar.setOnClickListener(listener);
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
