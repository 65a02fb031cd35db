/*
 * Binds the new pitch-correction dialog by mapping four views by id and passing them to the
 * PitchNewCorrectionBinding superclass constructor. The class holds no variables, so a rebind only
 * clears the dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import app.databinding.PitchNewCorrectionBinding;
import com.quavovo.hsing.views.ScoreNumView;

/**
 * Binds dialog_pitch_new_correction.
 */
public class DialogPitchNewCorrectionBinding extends PitchNewCorrectionBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's number is the slot the private constructor reads. For example, scoreView is
        // put at 4 and read back as bindings[4], cast to ScoreNumView.
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.scoreLabel, 3);
        sViewsWithIds.put(R.id.scoreView, 4);
    }

    private long mDirtyFlags = -1L;

    public DialogPitchNewCorrectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover indices up to 4, the highest one, which belongs to scoreView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogPitchNewCorrectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run before the superclass receives the views. If the view at a slot is of
        // another type, construction throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (ScoreNumView) bindings[4]);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
