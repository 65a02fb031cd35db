/*
 * Failure panel that plays a one-shot SVGA animation and draws its title with a vertical shader
 * from pure_white to color_00C1CFF5. onFinishInflate inflates the binding and registers a one-time
 * global layout listener, so the gradient is applied once the title has been laid out. showFailure
 * applies the gradient again and calls ViewAnimator.start on this view with 153.5 dp and a
 * callback. That callback calls showCountdownGift on the shared view model, shows the panel and
 * loads the SVGA asset to play once. Setting the panel to GONE stops the SVGA.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;

import app.coroutines.ActivityStoreSupplier;
import app.coroutines.ViewModelFactorySupplier;
import databinding.GrapsingFailureViewBinding;

import hh.ViewUtils;
import common.ViewAnimator;

public final class SyvaviaFailureView extends ConstraintLayout implements View.OnClickListener {
    private final Lazy viewModel$delegate;
    private GrapsingFailureViewBinding binding;

    public SyvaviaFailureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // ViewModelLazy fetches the activity-scoped view model on first use, not here.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class), ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);
    }

    public SyvaviaFailureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * These static accessors let the anonymous listener and callback below reach the private
     * binding and view model getter.
     */
    public static final GrapsingFailureViewBinding access$getBinding(SyvaviaFailureView syvaviaFailureView) {
        return syvaviaFailureView.binding;
    }

    public static final SyvaviaViewModel access$getViewModel(SyvaviaFailureView syvaviaFailureView) {
        return syvaviaFailureView.getSyvaviaViewModel();
    }

    // 标题文字由上到下的渐变色，需在控件有高度后设置
    private final void applyGradient() {
        GrapsingFailureViewBinding syvaviaFailureViewBinding = this.binding;
        Paint textPaint = syvaviaFailureViewBinding.titleText.getPaint();
        syvaviaFailureViewBinding = this.binding;
        float height = syvaviaFailureViewBinding.titleText.getHeight();
        int topColor = ViewUtils.getColor(R.color.pure_white);
        int bottomColor = ViewUtils.getColor(R.color.color_00C1CFF5);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // The gradient runs along y from 0 to the title's height, and CLAMP holds the end colors
        // past either end.
        textPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, topColor, bottomColor, tileMode));
    }

    private final SyvaviaViewModel getSyvaviaViewModel() {
        return (SyvaviaViewModel)this.viewModel$delegate.getValue();
    }

    private final void observeLayout(GrapsingFailureViewBinding syvaviaFailureViewBinding) {
        GrapsingFailureViewBinding syvaviaFailureViewBinding2 = this.binding;
        // The listener removes itself on its first call, so the gradient is set once per inflate
        // and not on every layout pass.
        syvaviaFailureViewBinding2.titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                GrapsingFailureViewBinding syvaviaFailureViewBinding = SyvaviaFailureView.access$getBinding(SyvaviaFailureView.this);
                syvaviaFailureViewBinding.titleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SyvaviaFailureView.onLayoutReady(SyvaviaFailureView.this);
            }
        });
    }

    public static final void onLayoutReady(SyvaviaFailureView syvaviaFailureView) {
        syvaviaFailureView.applyGradient();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks are only tracked and trigger no action here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.syvavia_failure_view, this, true);
        this.binding = (GrapsingFailureViewBinding)viewDataBinding;
        GrapsingFailureViewBinding syvaviaFailureViewBinding = this.binding;
        syvaviaFailureViewBinding.setClickListener(this);
        syvaviaFailureViewBinding = this.binding;
        this.observeLayout(syvaviaFailureViewBinding);
    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        // This also runs when an ancestor's visibility changes, with view being the view that
        // changed.
        super.onVisibilityChanged(view, visibility);
        // Only GONE stops the SVGA, and INVISIBLE leaves it running.
        if (visibility == View.GONE) {
            GrapsingFailureViewBinding syvaviaFailureViewBinding = this.binding;
            syvaviaFailureViewBinding.svgaView.stopAnimation();
        }
    }

    public final void showFailure() {
        // The gradient is applied again here using the title's height at this moment.
        this.applyGradient();
        ViewAnimator.start(this, ViewUtils.dp(153.5), new Function0<Unit>() {

            @Override
            public Unit invoke() {
                this.showNoGrap();
                return Unit.INSTANCE;
            }

            public final void showNoGrap() {
                // The view model is told to show the countdown gift before the panel's own
                // animation is set up.
                SyvaviaFailureView.access$getViewModel(SyvaviaFailureView.this).showCountdownGift();
                GrapsingFailureViewBinding syvaviaFailureViewBinding = SyvaviaFailureView.access$getBinding(SyvaviaFailureView.this);
                // Stepping back to the first frame and the single loop are set before loadAsset is
                // called.
                syvaviaFailureViewBinding.svgaView.setStepToFirst(true);
                ViewUtils.show(SyvaviaFailureView.this);
                syvaviaFailureViewBinding = SyvaviaFailureView.access$getBinding(SyvaviaFailureView.this);
                syvaviaFailureViewBinding.svgaView.setLoops(1);
                syvaviaFailureViewBinding = SyvaviaFailureView.access$getBinding(SyvaviaFailureView.this);
                syvaviaFailureViewBinding.svgaView.loadAsset("svga/syvavia/syvavia_no_grap.svga");
            }
        }, null);
    }
}
