/*
 * Wires a live-room layout's five view stubs and two plain containers into the fields of its base
 * binding type. mapBindings collects the views into an eight-slot array. The private constructor
 * wraps slots 1, 2, 5, 6 and 7 as ViewStubProxy objects, passes slots 3 and 4 as they are, then
 * links each proxy back to this binding. No variables are bound, so rebinding only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quavovo.hsing.views.InterceptFrameLayout;

import com.hou.ev.R;

import databinding.LiveRoomFragmentBinding;

/**
 * Binds fragment_live_room.
 */
public class FragmentLiveRoomBinding extends LiveRoomFragmentBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the positions the private constructor reads. Slots 3 and 4
        // are the only ones not wrapped as stubs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audienceStub, 1);
        sViewsWithIds.put(R.id.contentStub, 2);
        sViewsWithIds.put(R.id.interceptLayout, 3);
        sViewsWithIds.put(R.id.liveContainer, 4);
        sViewsWithIds.put(R.id.liveLayoutStub, 5);
        sViewsWithIds.put(R.id.liveLoadingStub, 6);
        sViewsWithIds.put(R.id.placeholderStub, 7);
    }

    private long mDirtyFlags = -1L;

    public FragmentLiveRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 leaves room for the largest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentLiveRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, new ViewStubProxy((ViewStub) bindings[1]), new ViewStubProxy((ViewStub) bindings[2]), (InterceptFrameLayout) bindings[3], (LinearLayout) bindings[4], new ViewStubProxy((ViewStub) bindings[5]), new ViewStubProxy((ViewStub) bindings[6]), new ViewStubProxy((ViewStub) bindings[7]));
        // Each proxy is told which binding contains it, which it uses when its stub is later
        // inflated. This must follow super, which stores the proxies in these fields.
        this.audienceStub.setContainingBinding(this);
        this.contentStub.setContainingBinding(this);
        this.liveLayoutStub.setContainingBinding(this);
        this.liveLoadingStub.setContainingBinding(this);
        this.placeholderStub.setContainingBinding(this);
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
