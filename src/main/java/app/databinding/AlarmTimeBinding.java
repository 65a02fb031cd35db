/*
 * Binds a layout whose root is a ConstraintLayout and sets one text view to a fixed alarm string
 * resource. The constructor maps the view tree into a three-slot array. It hands index 2 to the
 * base class, keeps indices 0 and 1 itself, then calls invalidateAll(), which sets dirty bit 1 and
 * requests a rebind. executeBindings() later takes and clears the flags under the object lock and
 * sets the text only when bit 1 was set. No variables or observable fields are tracked, so the
 * text is set again only after another invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

public class AlarmTimeBinding extends AlarmTimeBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final HSingTextXView timeText;
    /**
     * Starts at -1 so every bit, including bit 1, reads dirty until the first executeBindings()
     * clears it.
     */
    private long mDirtyFlags = -1;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTime, 2);
    }

    public AlarmTimeBinding(DataBindingComponent bindingComponent, View view) {
        // The 3 is the size of the binding array: index 0 is the root, index 1 the view kept as
        // timeText, index 2 the tvTime view from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private AlarmTimeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (HSingTextXView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (HSingTextXView) bindings[1];
        this.timeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Copying and zeroing the flags in one locked step means an invalidateAll() that runs
            // after this point is kept for the next pass rather than cleared unseen.
            this.mDirtyFlags = 0;
        }
        if ((j & 1) != 0) {
            this.timeText.setText(R.string.harmony_record_end_alarm);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
