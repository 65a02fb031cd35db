/*
 * Binds a layout of thirteen view slots and fills five label views with string resources through
 * BindingAdapters.setTextRes. The root ConstraintLayout at index 0 stays in this class, and the
 * other twelve slots go to the base class. The constructor clears the tags of the root and the
 * five labels, then invalidateAll() sets bit 1 and requests a rebind. executeBindings() applies
 * all five labels together when that bit is set. setVariable() and onFieldChange() ignore their
 * input, so the labels are only reapplied after another invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingAdapters;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.MaxLengthEditText;

public class ChatCommandBinding extends ChatCommandBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so the first executeBindings() applies the labels even if invalidateAll() has not run.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only indices 6 to 12 are keyed by view id here; the lower indices, including the root at
        // 0, are left out of this table.
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.rv_condition, 7);
        sViewsWithIds.put(R.id.command_text_container, 8);
        sViewsWithIds.put(R.id.input_command_et, 9);
        sViewsWithIds.put(R.id.type_red_packet_container, 10);
        sViewsWithIds.put(R.id.type_red_packet_select, 11);
        sViewsWithIds.put(R.id.send_cost, 12);
    }

    public ChatCommandBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is one more than the highest index, 12, so every slot named in the table fits in the
        // array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ChatCommandBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order; the 0 is the
        // count of observable local fields, which matches onFieldChange() never reacting to a
        // change.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[8], (HSingTextXView) bindings[3], (MaxLengthEditText) bindings[9], (HSingTextXView) bindings[2], (RecyclerView) bindings[7], (NestedScrollView) bindings[6], (HSingTextXView) bindings[12], (HSingTextXView) bindings[1], (HSingTextXView) bindings[4], (HSingTextXView) bindings[5], (ConstraintLayout) bindings[10], (HSingTextXView) bindings[11]);
        this.inputCommandLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onlyRecordText.setTag(null);
        this.conditionLabel.setTag(null);
        this.redPacketSettingLabel.setTag(null);
        this.redPacketTypeLabel.setTag(null);
        setRootTag(view);
        // Runs last so every label that executeBindings() writes is already assigned before the
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Returns true for any id without storing the value, so an unknown variable id looks the
        // same to the caller as an accepted one.
        return true;
    }

    /**
     * Bit 1 is the only flag, and invalidateAll() sets exactly that value.
     */
    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((j & 1) != 0) {
            BindingAdapters.setTextRes(this.inputCommandLabel, R.string.input_command);
            BindingAdapters.setTextRes(this.onlyRecordText, R.string.only_record);
            BindingAdapters.setTextRes(this.conditionLabel, R.string.condition);
            BindingAdapters.setTextRes(this.redPacketSettingLabel, R.string.red_packet_setting);
            BindingAdapters.setTextRes(this.redPacketTypeLabel, R.string.red_packet_type);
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
