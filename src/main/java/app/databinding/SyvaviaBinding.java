package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.InterceptFrameLayout;

/**
 * The views of fragment_syvavia, which FragmentSyvaviaBinding binds.
 */
public abstract class SyvaviaBinding extends ViewDataBinding {

    public final FrameLayout flCountDownGrap;

    public final InterceptFrameLayout interceptFrameLayout;

    public final RelativeLayout rlSingLyric;

    public final View svgaGreatMic;

    public final android.view.ViewGroup syvaviaBarrageView;

    public final android.widget.FrameLayout syvaviaBottomView;

    public final View syvaviaChatInputView;

    public final ProgressBar syvaviaCountDownProgress;

    public final View syvaviaCountDownView;

    public final View syvaviaGiftShowView;

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaGreatView;

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaMatchingView;

    public final View syvaviaMsgView;

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaStateView;

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaTimeView;

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaTipsBannerView;

    public final androidx.constraintlayout.widget.ConstraintLayout syvaviaTopView;

    protected SyvaviaBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flCountDownGrap, InterceptFrameLayout interceptFrameLayout, RelativeLayout rlSingLyric, View svgaGreatMic, android.view.ViewGroup syvaviaBarrageView, android.widget.FrameLayout syvaviaBottomView, View syvaviaChatInputView, ProgressBar syvaviaCountDownProgress, View syvaviaCountDownView, View syvaviaGiftShowView, androidx.constraintlayout.widget.ConstraintLayout syvaviaGreatView, androidx.constraintlayout.widget.ConstraintLayout syvaviaMatchingView, View syvaviaMsgView, androidx.constraintlayout.widget.ConstraintLayout syvaviaStateView, androidx.constraintlayout.widget.ConstraintLayout syvaviaTimeView, androidx.constraintlayout.widget.ConstraintLayout syvaviaTipsBannerView, androidx.constraintlayout.widget.ConstraintLayout syvaviaTopView) {
        super(bindingComponent, root, localFieldCount);
        this.flCountDownGrap = flCountDownGrap;
        this.interceptFrameLayout = interceptFrameLayout;
        this.rlSingLyric = rlSingLyric;
        this.svgaGreatMic = svgaGreatMic;
        this.syvaviaBarrageView = syvaviaBarrageView;
        this.syvaviaBottomView = syvaviaBottomView;
        this.syvaviaChatInputView = syvaviaChatInputView;
        this.syvaviaCountDownProgress = syvaviaCountDownProgress;
        this.syvaviaCountDownView = syvaviaCountDownView;
        this.syvaviaGiftShowView = syvaviaGiftShowView;
        this.syvaviaGreatView = syvaviaGreatView;
        this.syvaviaMatchingView = syvaviaMatchingView;
        this.syvaviaMsgView = syvaviaMsgView;
        this.syvaviaStateView = syvaviaStateView;
        this.syvaviaTimeView = syvaviaTimeView;
        this.syvaviaTipsBannerView = syvaviaTipsBannerView;
        this.syvaviaTopView = syvaviaTopView;
    }

    public static SyvaviaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SyvaviaBinding>inflateInternal(inflater, R.layout.fragment_syvavia, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SyvaviaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SyvaviaBinding bind(View view) {
        return (SyvaviaBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_syvavia);
    }
}
