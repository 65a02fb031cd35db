/*
 * Binds dialog_star_voice_ping_fen by collecting an edit text, a range tip and a submit view by id
 * and holding them in final non-null fields. No variables are declared and nothing is observed, so
 * a rebind writes no values and only resets the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds dialog_star_voice_ping_fen.
 */
public class DialogStarVoicePingFenBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 match the reads in the private constructor. The root is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.rangeTip, 2);
        sViewsWithIds.put(R.id.submitButton, 3);
    }

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView rangeTip;

    @NonNull
    public final TextView submitButton;

    private long mDirtyFlags = -1L;

    public DialogStarVoicePingFenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 leaves room for the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogStarVoicePingFenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.editText = (EditText) bindings[1];
        this.rangeTip = (TextView) bindings[2];
        // submitButton is cast to TextView, so the view with that id must be a TextView or a
        // subclass of it.
        this.submitButton = (TextView) bindings[3];
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first rebind.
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
        // Returns false for any id and any value, since the layout has no variables.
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
