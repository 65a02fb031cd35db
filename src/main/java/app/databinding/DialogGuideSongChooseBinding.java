/*
 * Finds six views of this layout by ID and exposes them as final fields; no variables or
 * expressions are bound. mapBindings fills an array using the slot numbers in the static map, and
 * the private constructor casts each slot to its field's type. After that the binding only tracks
 * a dirty flag, which executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

/**
 * Binds dialog_guide_song_choose.
 */
public class DialogGuideSongChooseBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each ID's slot must match the index the constructor reads: R.id.guideSongList goes to 3,
        // so bindings[3] is cast to RecyclerView, and moving an entry without updating the
        // constructor casts the wrong view.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
        sViewsWithIds.put(R.id.guideSongList, 3);
        sViewsWithIds.put(R.id.volumeReset, 4);
        sViewsWithIds.put(R.id.volumeSeekBar, 5);
        sViewsWithIds.put(R.id.volumeText, 6);
    }

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View emptyView;

    @NonNull
    public final RecyclerView guideSongList;

    @NonNull
    public final View volumeReset;

    @NonNull
    public final SeekBar volumeSeekBar;

    @NonNull
    public final TextView volumeText;

    private long mDirtyFlags = -1L;

    public DialogGuideSongChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 7 covers slots 0 to 6, and only 1 through 6 are read; sIncludes is null
        // because no layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogGuideSongChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentLayout = (LinearLayout) bindings[1];
        this.emptyView = (View) bindings[2];
        this.guideSongList = (RecyclerView) bindings[3];
        this.volumeReset = (View) bindings[4];
        this.volumeSeekBar = (SeekBar) bindings[5];
        this.volumeText = (TextView) bindings[6];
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

    /**
     * Nothing reads the views here; the fields are for callers, and this method only resets the
     * flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
