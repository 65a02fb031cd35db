/*
 * Binds a layout holding an empty-state view and a RecyclerView, and exposes both as final fields.
 * A static id-to-slot map drives mapBindings, and the array it returns feeds the private
 * constructor. The inflate and bind factories build instances against fragment_custom_accompany
 * with the default component. With no variables, the only state is a dirty bit that invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.views.NoDataView2;

/**
 * Binds fragment_custom_accompany.
 */
public class FragmentCustomAccompanyBinding extends ViewDataBinding {

    /**
     * Null, because the layout has no included layouts to map.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings returns: emptyView goes to 1 and
        // recyclerView to 2. The size of 3 passed in the constructor must exceed the largest slot.
        sViewsWithIds.put(R.id.emptyView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    public final NoDataView2 emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentCustomAccompanyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCustomAccompanyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // These casts throw ClassCastException if the view under that id is of another type.
        this.emptyView = (NoDataView2) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentCustomAccompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCustomAccompanyBinding>inflateInternal(inflater, R.layout.fragment_custom_accompany, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCustomAccompanyBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root view is not attached, so the caller
        // must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static FragmentCustomAccompanyBinding bind(View view) {
        return (FragmentCustomAccompanyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_custom_accompany);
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
