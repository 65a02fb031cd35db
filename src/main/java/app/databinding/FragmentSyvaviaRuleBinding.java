/*
 * Binds the syvavia rule fragment layout onto FragmentGrapsingRuleBinding: a close button, two
 * containers and two lists found by mapBindings, plus one bound value, the listener. setListener
 * stores the listener, marks bit 0x2 dirty and requests a pass. executeBindings then reads the
 * flags and puts the listener on the close button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;

import databinding.FragmentGrapsingRuleBinding;

/**
 * Binds fragment_syvavia_rule.
 */
public class FragmentSyvaviaRuleBinding extends FragmentGrapsingRuleBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the order of the superclass parameters: button, two
        // ConstraintLayouts, two RecyclerViews.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.clRule, 2);
        sViewsWithIds.put(R.id.clTitle, 3);
        sViewsWithIds.put(R.id.rvGrap, 4);
        sViewsWithIds.put(R.id.rvGreat, 5);
    }

    private long mDirtyFlags = -1L;

    public FragmentSyvaviaRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: slot 0 plus the five ids numbered 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSyvaviaRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (RecyclerView) bindings[4], (RecyclerView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable Object listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 0x2 marks the listener as changed. OR keeps a pending 0x1 from invalidateAll
            // rather than overwriting it.
            mDirtyFlags |= 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the listener can be changed only through setListener, not
        // by variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the clear happen under one lock, so a setListener that arrives
            // while this pass runs sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The close button calls the listener's onClick (android:onClick="@{listener}").
        if ((dirtyFlags & 0x3L) != 0) {
            // The 0x3 mask covers both a full invalidation and a listener change: right after
            // construction the flags are 0x1, after setListener they are 0x3, and either runs this
            // line. A null listener, or one that is not a View.OnClickListener, leaves the button
            // with no click listener.
            btnClose.setOnClickListener(mListener instanceof View.OnClickListener ? (View.OnClickListener) mListener : null);
        }
    }
}
