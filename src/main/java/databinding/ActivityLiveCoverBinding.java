/*
 * Binds the live cover layout. Twelve id-carrying views, covering the current and audited covers,
 * their masks, a loading view, and the save and re-upload controls, are mapped into a 13-slot
 * array and passed by position to LiveCoverBinding. setClickListener attaches the listener right
 * away to the three clickable views instead of going through the dirty flags. As a result,
 * executeBindings has nothing to apply and only clears the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.NoDataView2;

import app.databinding.LiveCoverBinding;

/**
 * Binds activity_live_cover.
 */
public class ActivityLiveCoverBinding extends LiveCoverBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAdd, 1);
        sViewsWithIds.put(R.id.ivAudit, 2);
        sViewsWithIds.put(R.id.ivCurrent, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.lyAudit, 5);
        sViewsWithIds.put(R.id.lyAuditLabel, 6);
        sViewsWithIds.put(R.id.lyCurrent, 7);
        sViewsWithIds.put(R.id.lyReUpload, 8);
        sViewsWithIds.put(R.id.maskAudit, 9);
        sViewsWithIds.put(R.id.maskCurrent, 10);
        sViewsWithIds.put(R.id.tvAuditing, 11);
        sViewsWithIds.put(R.id.tvSave, 12);
    }

    private long mDirtyFlags = -1L;

    public ActivityLiveCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityLiveCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow slot order 1 to 12 and must match the superclass's parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (NoDataView2) bindings[4], (View) bindings[5], (TextView) bindings[6], (View) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable Object clickListener) {
        // Also kept in the superclass field, although executeBindings here does not read it.
        this.mClickListener = clickListener;
        // The views that onClick checks report their clicks to the listener.
        View.OnClickListener listener = (View.OnClickListener) clickListener;
        // A null listener passes the cast and clears the three listeners. A non-null object that
        // is not a View.OnClickListener throws ClassCastException before any view is touched.
        this.lyAudit.setOnClickListener(listener);
        this.lyReUpload.setOnClickListener(listener);
        this.tvSave.setOnClickListener(listener);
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
        // Variables are rejected; the listener is set only through setClickListener.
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
