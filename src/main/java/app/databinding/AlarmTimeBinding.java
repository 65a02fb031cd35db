package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

/**
 * Binds the alarm-time layout. One label takes a fixed string and another view is found by id.
 */
public class AlarmTimeBinding extends AlarmTimeBindingBase {

    private static final i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * timeText at index 1 is the bound label, and tvTime at index 2 goes to the base class.
     */
    private final ConstraintLayout rootLayout;
    private final HSingTextXView timeText;
    private long mDirtyFlags = -1;


    static {
        sViewsWithIds = new SparseIntArray();
        // tvTime takes index 2, the tagged label 1 and the root 0, so three slots are allocated.
        sViewsWithIds.put(R.id.tvTime, 2);
    }

    public AlarmTimeBinding(f_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.B(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private AlarmTimeBinding(f_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (HSingTextXView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (HSingTextXView) bindings[1];
        this.timeText.setTag(null);
        M(view);
        y();
    }

    @Override
    public boolean O(int localFieldId, Object object) {
        return true;
    }

    /**
     * Bit 1 is the only flag. The text is set directly, not through BindingAdapters.
     */
    @Override
    protected void k() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((j & 1) != 0) {
            this.timeText.setText(R.string.harmony_record_end_alarm);
        }
    }

    @Override
    public boolean w() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Setting 1 makes the next pass reapply the label.
     */
    @Override
    public void y() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        H();
    }
}
