/*
 * Finds the quick-give window view and the tips image in the inflated tree and hands them to the
 * QuickGiveBinding constructor. The click listener is wired straight onto the tips image. A single
 * dirty bit lets the framework run rebind passes, which change nothing because setVariable takes
 * no variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds dialog_kroom_quick_give.
 */
public class DialogKroomQuickGiveBinding extends QuickGiveBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the slot numbers must
     * match the indexes the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quicklyWindowView, 1);
        sViewsWithIds.put(R.id.tipsImage, 2);
    }

    private long mDirtyFlags = -1L;

    public DialogKroomQuickGiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: indexes 1 and 2 come from the id map, and no included layouts are expected
        // because sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogKroomQuickGiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.quavovo.hsing.ui.gift.quicklygivegift.KRoomQuicklyWindowView) bindings[1], (ImageView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        // Takes effect at once rather than in executeBindings; a listener that is not a
        // View.OnClickListener fails the cast with ClassCastException.
        this.mClickListener = clickListener;
        // As the layout's android:onClick="@{clickListener::onClick}" on the tips image.
        tipsImage.setOnClickListener((View.OnClickListener) clickListener);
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
