/*
 * Wires one click listener to the lead card's button and close view through the base class's
 * rebind cycle. The public constructor maps eight views by id into a 9-slot array and hands them
 * to the superclass. setListener stores the listener, raises dirty bit 1 and schedules a rebind.
 * executeBindings then copies and resets the flags under the lock and applies the listener only
 * when that bit was set; setVariable accepts nothing, so setListener is the only way a listener
 * arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.hou.ev.R;

import databinding.BusinessLeadStyle1Binding;

/** Binds layout_business_lead_style1: the listener goes to the button and the close view. */
public class LayoutBusinessLeadStyle1Binding extends BusinessLeadStyle1Binding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.btn, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.cover, 5);
        sViewsWithIds.put(R.id.songName, 6);
        sViewsWithIds.put(R.id.subTitle, 7);
        sViewsWithIds.put(R.id.title, 8);
    }

    public LayoutBusinessLeadStyle1Binding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private LayoutBusinessLeadStyle1Binding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (View) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setListener(View.OnClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Or-ing keeps the bit set if a pass is already pending, so two setListener calls
            // before one pass apply only the last listener, and apply it once.
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setListener call made
            // while the views are being updated marks a new pass instead of being lost.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setListener(l) dirty is 1, so btn and close both get l; a later pass with
        // no new call sees 0 and leaves both views as they are.
        if ((dirty & 1) != 0) {
            btn.setOnClickListener(mListener);
            close.setOnClickListener(mListener);
        }
    }
}
