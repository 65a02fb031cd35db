/*
 * Exposes two LinearLayouts and two ViewStubs of the song-adjust layout, with nothing to bind. The
 * public constructor maps the views into a 5-slot array. The private one casts slots 1 and 3 and
 * wraps slots 2 and 4 in ViewStubProxy objects. A dirty flag records whether a pass is pending.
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

import com.hou.ev.R;

/**
 * Binds fr_song_adjust.
 */
public class FrSongAdjustBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 1 to 4 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentContainer, 1);
        sViewsWithIds.put(R.id.effectStub, 2);
        sViewsWithIds.put(R.id.rootLayout, 3);
        sViewsWithIds.put(R.id.volumeStub, 4);
    }

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ViewStubProxy effectStub;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ViewStubProxy volumeStub;

    private long mDirtyFlags = -1L;

    public FrSongAdjustBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the highest index is 4, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FrSongAdjustBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentContainer = (LinearLayout) bindings[1];
        // Wraps the stub so callers reach it, and its inflated layout, through the proxy.
        this.effectStub = new ViewStubProxy((ViewStub) bindings[2]);
        // Links the proxy to this binding so the stub's layout, once inflated, is bound with this
        // binding as its container.
        this.effectStub.setContainingBinding(this);
        this.rootLayout = (LinearLayout) bindings[3];
        this.volumeStub = new ViewStubProxy((ViewStub) bindings[4]);
        // Same link for the second stub, set before invalidateAll so a pass never sees an unlinked
        // proxy.
        this.volumeStub.setContainingBinding(this);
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
        // Returns false for every id.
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
