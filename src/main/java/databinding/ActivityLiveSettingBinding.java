/*
 * Binds the five clickable rows and the resolution text of activity_live_setting, found by ID when
 * the binding is built. setClickListener keeps the listener as a plain Object for getClickListener
 * and hands it to each row. With no variables, the rebind cycle started by invalidateAll in the
 * constructor only clears mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds activity_live_setting.
 */
public class ActivityLiveSettingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These are slots 1 to 6 in the array that mapBindings fills; the constructor casts each
        // slot to the view type it expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutBlackList, 1);
        sViewsWithIds.put(R.id.layoutCover, 2);
        sViewsWithIds.put(R.id.layoutManager, 3);
        sViewsWithIds.put(R.id.layoutResolution, 4);
        sViewsWithIds.put(R.id.layoutStageAssist, 5);
        sViewsWithIds.put(R.id.tvResolution, 6);
    }

    @NonNull
    public final FrameLayout layoutBlackList;

    @NonNull
    public final FrameLayout layoutCover;

    @NonNull
    public final FrameLayout layoutManager;

    @NonNull
    public final FrameLayout layoutResolution;

    @NonNull
    public final FrameLayout layoutStageAssist;

    @NonNull
    public final TextView tvResolution;

    /**
     * Kept as Object so getClickListener returns exactly what was passed in, including null.
     */
    @Nullable
    protected Object mClickListener;

    private long mDirtyFlags = -1L;

    public ActivityLiveSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the six mapped IDs use indices 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLiveSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutBlackList = (FrameLayout) bindings[1];
        this.layoutCover = (FrameLayout) bindings[2];
        this.layoutManager = (FrameLayout) bindings[3];
        this.layoutResolution = (FrameLayout) bindings[4];
        this.layoutStageAssist = (FrameLayout) bindings[5];
        this.tvResolution = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A null argument removes the listener from all five rows. A non-null object that is not a
     * View.OnClickListener is stored first and then throws ClassCastException at the cast, before
     * any row is changed.
     */
    public void setClickListener(@Nullable Object clickListener) {
        this.mClickListener = clickListener;
        // Every entry of the layout reports its clicks to the listener.
        View.OnClickListener listener = (View.OnClickListener) clickListener;
        // Only the five FrameLayout rows are wired; tvResolution gets no listener.
        this.layoutBlackList.setOnClickListener(listener);
        this.layoutCover.setOnClickListener(listener);
        this.layoutManager.setOnClickListener(listener);
        this.layoutResolution.setOnClickListener(listener);
        this.layoutStageAssist.setOnClickListener(listener);
    }

    @Nullable
    public Object getClickListener() {
        return mClickListener;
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

    /**
     * Nothing is bound from data, so the listener set above survives every rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
