/*
 * Binds a layout that inflates as several top-level roots rather than one view, resolving 12 slots
 * across all of them. Nine avatar views are found by id in slots 3 to 11. Two LinearLayout
 * containers in slots 1 and 2, and the root in slot 0, are found by tag. The containers and
 * avatars go to the base class, while the root stays here. There are no bound expressions, so
 * rebinding only clears the dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

public class DynamicAvatarBinding extends DynamicAvatarBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dynamicAvatar5, 3);
        sViewsWithIds.put(R.id.dynamicAvatar1, 4);
        sViewsWithIds.put(R.id.dynamicAvatar2, 5);
        sViewsWithIds.put(R.id.dynamicAvatar3, 6);
        sViewsWithIds.put(R.id.dynamicAvatar4, 7);
        sViewsWithIds.put(R.id.pickAvatar1, 8);
        sViewsWithIds.put(R.id.pickAvatar2, 9);
        sViewsWithIds.put(R.id.pickAvatar3, 10);
        sViewsWithIds.put(R.id.pickAvatar4, 11);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public DynamicAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every view in the roots array and fills slots 0 to 11.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }

    private DynamicAvatarBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is the single root given to the base class, although setRootTag below tags
        // every root.
        super(bindingComponent, roots[0], 0, (com.quavovo.hsing.ui.harmony.views.HarmonyAvatar) bindings[4], (com.quavovo.hsing.ui.harmony.views.HarmonyAvatar) bindings[5],
                (com.quavovo.hsing.ui.harmony.views.HarmonyAvatar) bindings[6], (com.quavovo.hsing.ui.harmony.views.HarmonyAvatar) bindings[7], (com.quavovo.hsing.ui.harmony.views.HarmonyAvatar) bindings[3],
                (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[2], (com.quavovo.hsing.ui.harmony.views.HarmonyAvatar) bindings[8], (com.quavovo.hsing.ui.harmony.views.HarmonyAvatar) bindings[9],
                (com.quavovo.hsing.ui.harmony.views.HarmonyAvatar) bindings[10], (com.quavovo.hsing.ui.harmony.views.HarmonyAvatar) bindings[11]);
        // These two containers were resolved by tag, not id, so their markers are cleared here.
        this.llDynamicAvatar.setTag(null);
        this.llPickAvatar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags each view in roots, so the binding can be found from any of them.
        setRootTag(roots);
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
            // Nonzero only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is unused. Clearing the flags is what ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
