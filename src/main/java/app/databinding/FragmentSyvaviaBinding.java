package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.InterceptFrameLayout;

/**
 * Binds fragment_syvavia.
 */
public class FragmentSyvaviaBinding extends SyvaviaBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flCountDownGrap, 1);
        sViewsWithIds.put(R.id.interceptFrameLayout, 2);
        sViewsWithIds.put(R.id.rlSingLyric, 3);
        sViewsWithIds.put(R.id.svgaGreatMic, 4);
        sViewsWithIds.put(R.id.syvaviaBarrageView, 5);
        sViewsWithIds.put(R.id.syvaviaBottomView, 6);
        sViewsWithIds.put(R.id.syvaviaChatInputView, 7);
        sViewsWithIds.put(R.id.syvaviaCountDownProgress, 8);
        sViewsWithIds.put(R.id.syvaviaCountDownView, 9);
        sViewsWithIds.put(R.id.syvaviaGiftShowView, 10);
        sViewsWithIds.put(R.id.syvaviaGreatView, 11);
        sViewsWithIds.put(R.id.syvaviaMatchingView, 12);
        sViewsWithIds.put(R.id.syvaviaMsgView, 13);
        sViewsWithIds.put(R.id.syvaviaStateView, 14);
        sViewsWithIds.put(R.id.syvaviaTimeView, 15);
        sViewsWithIds.put(R.id.syvaviaTipsBannerView, 16);
        sViewsWithIds.put(R.id.syvaviaTopView, 17);
    }

    private long mDirtyFlags = -1L;

    public FragmentSyvaviaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentSyvaviaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (InterceptFrameLayout) bindings[2], (RelativeLayout) bindings[3], (View) bindings[4], (android.view.ViewGroup) bindings[5], (android.widget.FrameLayout) bindings[6], (View) bindings[7], (ProgressBar) bindings[8], (View) bindings[9], (View) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (View) bindings[13], (androidx.constraintlayout.widget.ConstraintLayout) bindings[14], (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]);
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
