/*
 * Binds the quick-sing sound-effect dialog: seven views are mapped by id and passed to the
 * QuickSingSoundEffectBinding superclass. The click listener is wired directly in
 * setClickListener, not through the dirty-flag rebind path. The dirty flags only record that a
 * rebind is pending, and executeBindings clears them without touching any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import app.databinding.QuickSingSoundEffectBinding;

/**
 * Binds dialog_quick_sing_sound_effect.
 */
public class DialogQuickSingSoundEffectBinding extends QuickSingSoundEffectBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 7 must line up with the casts in the private constructor. For example,
        // sbMix is at 4 and is read back as a SeekBar.
        sViewsWithIds.put(R.id.btnBackward, 1);
        sViewsWithIds.put(R.id.btnForward, 2);
        sViewsWithIds.put(R.id.pbOffset, 3);
        sViewsWithIds.put(R.id.sbMix, 4);
        sViewsWithIds.put(R.id.sbVolume, 5);
        sViewsWithIds.put(R.id.soundEffectView, 6);
        sViewsWithIds.put(R.id.tvOffset, 7);
    }

    private long mDirtyFlags = -1L;

    public DialogQuickSingSoundEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, one more than index 7, which belongs to tvOffset.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogQuickSingSoundEffectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of the wrong type at any slot throws ClassCastException here, before the
        // superclass receives it.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (ProgressBar) bindings[3], (SeekBar) bindings[4], (SeekBar) bindings[5], (com.quavovo.hsing.views.MVEditSoundEffectView) bindings[6], (TextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The casts throw ClassCastException for a non-null object that is not a View.OnClickListener.
     * A null passes the cast and clears both buttons' listeners.
     */
    @Override
    public void setClickListener(@Nullable Object clickListener) {
        // Stored in the superclass field and applied at once, without setting a dirty bit or
        // requesting a rebind.
        this.mClickListener = clickListener;
        // The offset buttons report their clicks to the listener.
        this.btnBackward.setOnClickListener((View.OnClickListener) clickListener);
        this.btnForward.setOnClickListener((View.OnClickListener) clickListener);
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
