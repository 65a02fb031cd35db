/*
 * Binds fragment_fragments by finding a tab layout and a ViewPager2 through an id-to-slot map and
 * handing both to the superclass constructor. There are no variables and no observed fields, so
 * the only state here is a dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.FragmentsOverviewBinding;

/**
 * Binds fragment_fragments.
 */
public class FragmentFragmentsBinding extends FragmentsOverviewBinding {

    /**
     * Null, because no included layouts are mapped.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings sets the value to zero.
     */
    private long mDirtyFlags = -1L;

    public FragmentFragmentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots cover indexes up to 2, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentFragmentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a SpaceTabLayout2 and slot 2 a ViewPager2, or the casts throw
        // ClassCastException before the superclass constructor runs.
        super(bindingComponent, root, 0, (com.quavovo.hsing.views.SpaceTabLayout2) bindings[1], (androidx.viewpager2.widget.ViewPager2) bindings[2]);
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
        // Always false, because the layout declares no variables.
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
