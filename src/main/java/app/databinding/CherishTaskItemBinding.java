/*
 * Binds a six-slot layout: a root ConstraintLayout, one ImageView and four HSingTextXView views,
 * with no variables or binding expressions. The public constructor has mapBindings fill an array
 * at the slot numbers in sViewsWithIds. The private constructor passes that array to the base
 * class in the base constructor's parameter order. mDirtyFlags is the only state: invalidateAll
 * sets it and executeBindings clears it.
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

public class CherishTaskItemBinding extends CherishTaskItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cherish_task_icon, 1);
        sViewsWithIds.put(R.id.tv_cherish_task_name, 2);
        sViewsWithIds.put(R.id.tv_cherish_task_company_or_finish, 3);
        sViewsWithIds.put(R.id.tv_cherish_task_desc, 4);
        sViewsWithIds.put(R.id.tv_cherish_to_accompany_or_send, 5);
    }

    public CherishTaskItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root, and indexes 1 to 5 come from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CherishTaskItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order, so slot 3 comes
        // before slots 4 and 2. A view of another type in the layout throws ClassCastException
        // here.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (HSingTextXView) bindings[3]
                , (HSingTextXView) bindings[4]
                , (HSingTextXView) bindings[2]
                , (HSingTextXView) bindings[5]
        );
        this.clRoot.setTag(null);

        // Stores this binding on the root view, so the data binding library can return it for that
        // view.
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
            mDirtyFlags = 0x1;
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
        // Reports any variable id as accepted, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
