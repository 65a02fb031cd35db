/*
 * Binds layout_adjust_sound. The sound effect view found through sViewsWithIds is handed to the
 * SongAdjustEffectBinding constructor, and this class itself only manages the dirty bit, because
 * no variable is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.hou.ev.R;
import com.quavovo.hsing.views.MVEditSoundEffectView;

/**
 * Binds layout_adjust_sound: its sound-effect view, with no variables.
 */
public class LayoutAdjustSoundBinding extends SongAdjustEffectBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // soundEffectView goes to slot 1 of the bindings array; slot 0 holds the root.
        sViewsWithIds.put(R.id.soundEffectView, 1);
    }

    private long mDirtyFlags = -1L;

    public LayoutAdjustSoundBinding(DataBindingComponent bindingComponent, View root) {
        // The two slots hold the root and the sound effect view. The null argument means no
        // included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutAdjustSoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if soundEffectView is not an MVEditSoundEffectView.
        super(bindingComponent, root, 0, (MVEditSoundEffectView) bindings[1]);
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
    public boolean setVariable(int variableId, Object variable) {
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
