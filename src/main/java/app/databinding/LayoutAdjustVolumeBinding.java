/*
 * Binds layout_adjust_volume. Ten views are mapped into slots 1 to 10 of an eleven-slot array and
 * handed to the SongAdjustVolumeBinding constructor in slot order. The only bound value is the
 * click listener: setClick stores it and marks bit 0 dirty, and the next executeBindings reads it
 * under the lock and attaches it to the slower button, the faster button and the AI repair row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.hou.ev.R;

/**
 * Binds layout_adjust_volume: its volume bars, voice offset buttons and AI repair row; the click
 * variable is set on the buttons and the repair row.
 */
public class LayoutAdjustVolumeBinding extends SongAdjustVolumeBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers fix the argument order in the super call below, so changing one means
        // reordering the casts there.
        sViewsWithIds.put(R.id.aiRepairLayout, 1);
        sViewsWithIds.put(R.id.aiScoreTv, 2);
        sViewsWithIds.put(R.id.aiStatusTv, 3);
        sViewsWithIds.put(R.id.accompanyVolumeSeekBar, 4);
        sViewsWithIds.put(R.id.moveVoiceProgress, 5);
        sViewsWithIds.put(R.id.newTag, 6);
        sViewsWithIds.put(R.id.offsetTv, 7);
        sViewsWithIds.put(R.id.voiceFasterBtn, 8);
        sViewsWithIds.put(R.id.voiceSlowerBtn, 9);
        sViewsWithIds.put(R.id.voiceVolumeSeekBar, 10);
    }

    private long mDirtyFlags = -1L;

    public LayoutAdjustVolumeBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots hold the root at 0 plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private LayoutAdjustVolumeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (SeekBar) bindings[4], (ProgressBar) bindings[5], (View) bindings[6], (TextView) bindings[7],
                (View) bindings[8], (View) bindings[9], (SeekBar) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * mClick is written before the lock is taken. Bit 0 is then set and a rebind is queued, so the
     * listener reaches the views only when bindings next execute.
     */
    @Override
    public void setClick(View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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

    /**
     * Returns false for every id, so the click listener can be set only through setClick, not by a
     * variable id.
     */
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
        View.OnClickListener click;
        synchronized (this) {
            mDirtyFlags = 0;
            // mClick is copied inside the same lock that clears the flags, which pairs the value
            // read with the reset.
            click = mClick;
        }
        // All three views get the same listener on every execute; a null listener leaves them
        // without a click handler.
        voiceSlowerBtn.setOnClickListener(click);
        voiceFasterBtn.setOnClickListener(click);
        aiRepairLayout.setOnClickListener(click);
    }
}
