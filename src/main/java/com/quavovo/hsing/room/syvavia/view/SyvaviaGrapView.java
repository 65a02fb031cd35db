/*
 * An overlay that plays a one-shot SVGA animation and, when tapped, asks the shared
 * SyvaviaViewModel to send a grap request. The view model is resolved lazily on first use.
 * onFinishInflate inflates the binding, registers this view as click handler and paints a vertical
 * gradient. playSvga shows the overlay and hides it again when playback finishes. A tap on the
 * animation or the close icon also hides it, and becoming GONE stops playback.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import com.hou.ev.R;
import com.opensource.svgaplayer.SVGACallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;
import com.quavovo.hsing.views.ToastHelper;

import app.databinding.SyvaviaGrapViewBinding;

import app.util.ViewBackgroundHelper;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import hh.ViewUtils;

import app.coroutines.ActivityStoreSupplier;
import app.coroutines.ViewModelFactorySupplier;

public final class SyvaviaGrapView extends ConstraintLayout implements View.OnClickListener {
    private SyvaviaGrapViewBinding binding;

    /**
     * ViewModelLazy resolves SyvaviaViewModel on the first getValue call, using the store and
     * factory from the two supplier singletons, and returns that same instance afterwards.
     */
    private final Lazy viewModel$delegate;

    private final SyvaviaViewModel getSyvaviaViewModel() {
        return (SyvaviaViewModel) viewModel$delegate.getValue();
    }

    public SyvaviaGrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaviaGrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class), ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = (SyvaviaGrapViewBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.syvavia_grap_view,
                this,
                true
        );
        // Routes clicks from the layout's bound views to onClick in this class.
        binding.setClickListener(this);
        applyGradient(binding);
    }

    private void applyGradient(SyvaviaGrapViewBinding binding) {
        ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.BUILDER;
        ConstraintLayout constraintLayout = binding.clGrap;
        // Two colour resources are drawn top to bottom on clGrap; the trailing zero arguments go
        // to setGradient unchanged.
        builder.of(constraintLayout).setGradient(new int[]{ViewUtils.getColor(R.color.color_00251348), ViewUtils.getColor(R.color.color_E6251348)}, GradientDrawable.Orientation.TOP_BOTTOM, 0, 0.0f, 0, 0);
    }

    public final void playSvga(double d) {
        ViewUtils.show(this);
        // A single loop makes onFinished fire after one pass, which hides the overlay again.
        binding.svgaGrap.setLoops(1);
        binding.svgaGrap.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                ViewUtils.hide(SyvaviaGrapView.this);
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double d2) {
            }
        });
        // d is forwarded to playAssetFrom together with the asset path inside the app's assets.
        binding.svgaGrap.playAssetFrom("svga/syvavia/syvavia_grap.svga", d);
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(android.view.View view) {
        // Branches match by view identity; clicks on any other view only reach the tracking call
        // below.
        if (Intrinsics.areEqual(view, binding.ivClose)) {
            ViewUtils.hide(this);
        } else if (Intrinsics.areEqual(view, binding.svgaGrap)) {
            // Lyrics are checked before audio. Without lyrics the not-downloaded toast shows; with
            // lyrics but no joined audio the audio-error toast shows. Only with both is the
            // request sent, and in every case the overlay then hides.
            if (getSyvaviaViewModel().hasSongLyric()) {
                if (getSyvaviaViewModel().isAudioJoined()) {
                    getSyvaviaViewModel().sendGrapRequest();
                } else {
                    ToastHelper.show(getContext(), getContext().getString(R.string.syvavia_audio_error));
                }
            } else {
                ToastHelper.show(getContext(), getContext().getString(R.string.syvavia_has_no_downloaded));
            }
            ViewUtils.hide(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Playback stops only when GONE, so an INVISIBLE overlay keeps animating.
        if (visibility == View.GONE) {
            binding.svgaGrap.stopPlay();
        }
    }
}
