/*
 * Binds a live link-apply panel: fixed labels on five views, plus one click listener shared by the
 * cancel-all and refresh buttons. The static block puts twenty id-mapped views in slots 6 to 25.
 * The private constructor passes most slots to the base class but keeps slots 0 to 3 as private
 * fields here. Dirty bit 1 marks a new listener and bit 2 a full rebind. Labels are written only
 * on a full rebind, while the listener is written on either.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingAdapters;
import com.quavovo.hsing.switchbutton.SwitchButton;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.LoadingDialogView;

public class LiveLinkApplyBinding extends LiveLinkApplyBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final HSingTextXView mboundView1;
    @NonNull
    private final HSingTextXView mboundView2;
    @NonNull
    private final HSingTextXView mboundView3;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Each slot number must agree with the bindings index cast in the private constructor.
        // Slots 1 to 5 are not listed because those views are found by their layout tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.hou.ev.R.id.title_ll_num, 6);
        sViewsWithIds.put(com.hou.ev.R.id.tv_link_num, 7);
        sViewsWithIds.put(com.hou.ev.R.id.switchBtn, 8);
        sViewsWithIds.put(com.hou.ev.R.id.cl_num, 9);
        sViewsWithIds.put(com.hou.ev.R.id.cl_num_2, 10);
        sViewsWithIds.put(com.hou.ev.R.id.rb_num_2, 11);
        sViewsWithIds.put(com.hou.ev.R.id.iv_checked_2, 12);
        sViewsWithIds.put(com.hou.ev.R.id.cl_num_3, 13);
        sViewsWithIds.put(com.hou.ev.R.id.rb_num_3, 14);
        sViewsWithIds.put(com.hou.ev.R.id.iv_checked_3, 15);
        sViewsWithIds.put(com.hou.ev.R.id.cl_num_5, 16);
        sViewsWithIds.put(com.hou.ev.R.id.rb_num_5, 17);
        sViewsWithIds.put(com.hou.ev.R.id.iv_checked_5, 18);
        sViewsWithIds.put(com.hou.ev.R.id.title_ll, 19);
        sViewsWithIds.put(com.hou.ev.R.id.rvApply, 20);
        sViewsWithIds.put(com.hou.ev.R.id.emptyView, 21);
        sViewsWithIds.put(com.hou.ev.R.id.loading, 22);
        sViewsWithIds.put(com.hou.ev.R.id.bottom_layout, 23);
        sViewsWithIds.put(com.hou.ev.R.id.line, 24);
        sViewsWithIds.put(com.hou.ev.R.id.call_list_bt, 25);
    }

    public LiveLinkApplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-six slots cover the root at 0, the five tagged views at 1 to 5 and the twenty ids
        // at 6 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the one setClickListener reports through notifyPropertyChanged. A listener
        // passed under any other id is ignored, and false is returned.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 1 falls only in mask 3 below, so changing the listener rebinds the buttons'
            // click handlers without rewriting their labels.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is read after the flags are cleared. A listener set between the two steps is
        // applied now, and applied again on the pass its own requestRebind schedules.
        View.OnClickListener clickListener2 = this.clickListener;
        if ((dirtyFlags & 2) != 0) {
            BindingAdapters.setTextRes(this.mboundView1, com.hou.ev.R.string.live_open_link);
            BindingAdapters.setTextRes(this.mboundView2, com.hou.ev.R.string.live_link_apply);
            BindingAdapters.setTextRes(this.mboundView3, com.hou.ev.R.string.empty_text_live_link);
            BindingAdapters.setTextRes(this.cancelAllBtn, com.hou.ev.R.string.cancel_all);
            BindingAdapters.setTextRes(this.refreshBtn, com.hou.ev.R.string.refresh);
        }
        // After setClickListener alone the flags are 1: 1 & 2 is 0 and 1 & 3 is 1, so only the two
        // listeners are set. After invalidateAll the flags are 2, and both blocks run.
        if ((dirtyFlags & 3) != 0) {
            // Both buttons receive the same listener, which can tell them apart only through the
            // View it is passed.
            this.cancelAllBtn.setOnClickListener(clickListener2);
            this.refreshBtn.setOnClickListener(clickListener2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read uses the same lock as setClickListener and invalidateAll, so it sees a bit
            // set on another thread.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private LiveLinkApplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Argument order must follow the base constructor's parameters. Several slots share a
        // type, such as the three radio buttons and the three check images, so a wrong index would
        // still compile but bind the wrong view.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[23], (LinearLayout) bindings[25], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[16], (LinearLayout) bindings[21], (ImageView) bindings[12], (ImageView) bindings[15], (ImageView) bindings[18], (View) bindings[24], (LoadingDialogView) bindings[22], (RadioButton) bindings[11], (RadioButton) bindings[14], (RadioButton) bindings[17], (RecyclerView) bindings[20], (SwitchButton) bindings[8], (LinearLayout) bindings[19], (LinearLayout) bindings[6], (HSingTextXView) bindings[5], (HSingTextXView) bindings[7], (HSingTextXView) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HSingTextXView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (HSingTextXView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (HSingTextXView) bindings[3];
        this.mboundView3.setTag(null);
        this.cancelAllBtn.setTag(null);
        this.refreshBtn.setTag(null);
        setRootTag(root);
        // This replaces the -1 with 2, so the first pass writes the labels and whatever listener
        // is currently stored.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
