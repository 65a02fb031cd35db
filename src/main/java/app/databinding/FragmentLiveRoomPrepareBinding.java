/*
 * Exposes a cover image and its shadow image from its layout as fields, with no variables or
 * listeners. mapBindings fills a three-slot array by the ids below, and the private constructor
 * casts slots 1 and 2 into the fields. Construction ends by tagging the root and marking the
 * binding dirty, so the first rebind only clears the flag.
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
 * Binds fragment_live_room_prepare.
 */
public class FragmentLiveRoomPrepareBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 feeds cover and slot 2 feeds coverShadow. Changing a number here means changing
        // the matching cast.
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.coverShadow, 2);
    }

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView coverShadow;

    private long mDirtyFlags = -1L;

    public FragmentLiveRoomPrepareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentLiveRoomPrepareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Both casts throw ClassCastException if the view under that id is not an ImageView.
        this.cover = (ImageView) bindings[1];
        this.coverShadow = (ImageView) bindings[2];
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
