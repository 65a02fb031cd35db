/*
 * Binds a nine-slot layout: a root ConstraintLayout, an inner ConstraintLayout, three ImageViews,
 * a RoundImageView1, two HSingTextXView views and a plain View, all passed to the base class. A
 * click listener can be set through setVariable, but it is only stored in the inherited field.
 * executeBindings applies nothing and just clears the dirty flags, so any nonzero value only means
 * a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

/**
 * Score row binding. The root doubles as clScore, and a click listener is the only variable.
 */
public class ScoreResultItemBinding extends ScoreResultItemBaseBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set until the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewMask, 1);
        sViewsWithIds.put(R.id.flTop, 2);
        sViewsWithIds.put(R.id.ivScore, 3);
        sViewsWithIds.put(R.id.ivResult, 4);
        sViewsWithIds.put(R.id.rivUser, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvScore, 7);
        sViewsWithIds.put(R.id.ivScoreSmall, 8);
    }

    public ScoreResultItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ScoreResultItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Order follows the base constructor: the root at slot 0 comes first, and the ImageViews
        // go 4, 3, 8. A swap among same-typed entries compiles but binds the wrong views.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[8]
                , (RoundImageView1) bindings[5]
                , (HSingTextXView) bindings[7]
                , (HSingTextXView) bindings[6]
                , (View) bindings[1]
        );
        // clScore is slot 0, so this clears the root's plain tag.
        this.clScore.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, though executeBindings does not look at individual bits.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 stands for the click listener; a value of another type throws ClassCastException.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener click) {
        // Stores the listener only; no dirty bit, rebind request or property notification follows,
        // so this call changes no view.
        this.mClickListener = click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }
}
