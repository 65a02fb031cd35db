/*
 * Collects six views of an inflated layout, among them a LyricView and two plain Views, and hands
 * them to SyvaviaReadyBinding. A click listener can be stored but is never marked dirty or
 * attached to a view; the rebind cycle only sets and clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.LyricView;

import app.databinding.SyvaviaReadyBinding;

/**
 * Binds syvavia_ready_view.
 */
public class GrapsingReadyViewBinding extends SyvaviaReadyBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Six IDs take slots 1 to 6; slots 3 and 4 are cast to plain View, not a subclass.
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.lyricView, 2);
        sViewsWithIds.put(R.id.progressView, 3);
        sViewsWithIds.put(R.id.readyLine, 4);
        sViewsWithIds.put(R.id.tvSinger, 5);
        sViewsWithIds.put(R.id.tvSongName, 6);
    }

    private long mDirtyFlags = -1L;

    public GrapsingReadyViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 plus the six IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GrapsingReadyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order 1 to 6, matching the ID order above.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LyricView) bindings[2], (View) bindings[3], (View) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        // Stores the listener only; without a dirty bit or requestRebind no view receives it here.
        this.mClickListener = clickListener;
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
        // No view is updated, so a rebind only reports that no work remains.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
