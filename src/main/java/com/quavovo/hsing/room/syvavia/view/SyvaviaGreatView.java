/*
 * A panel with a button, a count label and an SVGA animation. A button tap either sends a great
 * request through the shared SyvaviaViewModel or shows a toast explaining why it cannot.
 * onFinishInflate binds this view as click handler, paints a horizontal three-colour gradient
 * behind the count label and starts the animation. The view model decides the state: canGreat
 * allows sending, isCountZero marks a countdown, and getGreatTimeText supplies the countdown text
 * to both the toast and updateCount.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.ToastHelper;

import app.databinding.SyvaviaGreatViewBinding;

import app.util.StringFormatter;
import app.util.ViewBackgroundHelper;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import hh.ViewUtils;

import app.coroutines.ActivityStoreSupplier;
import app.coroutines.ViewModelFactorySupplier;

public final class SyvaviaGreatView extends ConstraintLayout implements View.OnClickListener {
    private SyvaviaGreatViewBinding binding;

    /**
     * The initializer runs right after the super constructor, but the view model itself is only
     * resolved on the first getSyvaviaViewModel call.
     */
    private final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class), ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);

    private final SyvaviaViewModel getSyvaviaViewModel() {
        return (SyvaviaViewModel) viewModel$delegate.getValue();
    }

    public SyvaviaGreatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaviaGreatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = (SyvaviaGreatViewBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.syvavia_great_view,
                this,
                true
        );
        binding.setClickListener(this);
        setupViews(binding);
    }

    private void setupViews(SyvaviaGreatViewBinding binding) {
        ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.BUILDER;
        HSingTextXView hSingTextXView = binding.tvGreatNum;
        ViewBackgroundHelper helper = builder.of(hSingTextXView);
        int[] colors = {ViewUtils.getColor(R.color.color_002D4183), ViewUtils.getColor(R.color.color_DA382D83), ViewUtils.getColor(R.color.color_004F2D83)};
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        // Three colour stops are laid left to right as the background of the count label.
        helper.setGradient(colors, orientation, 0, 0.0f, 0, 0);
        // Playback starts as soon as the layout is inflated, with no callback attached.
        binding.svgaGreat.playAsset("svga/syvavia/syvavia_great.svga");
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(android.view.View view) {
        if (Intrinsics.areEqual(view, binding.btnGreat)) {
            // canGreat is checked first. Only when it is false does isCountZero choose between the
            // countdown toast and the already-done toast.
            if (getSyvaviaViewModel().canGreat()) {
                getSyvaviaViewModel().sendGreatRequest();
            } else if (getSyvaviaViewModel().isCountZero()) {
                // StringFormatter fills the syvavia_great_count_down template with the current
                // countdown text from the view model.
                ToastHelper.show(getContext(), StringFormatter.format(ViewUtils.getString(R.string.syvavia_great_count_down), getSyvaviaViewModel().getGreatTimeText()));
            } else {
                ToastHelper.show(getContext(), ViewUtils.getString(R.string.syvavia_has_great));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * During a countdown, the label shows the countdown and count is ignored. Otherwise it shows
     * count in the count format.
     */
    public final void updateCount(int count) {
        if (getSyvaviaViewModel().isCountZero()) {
            binding.tvGreatNum.setText(getSyvaviaViewModel().getGreatTimeText());
        } else {
            // For example, count 3 is boxed and formatted into the syvavia_great_count template.
            binding.tvGreatNum.setText(StringFormatter.format(ViewUtils.getString(R.string.syvavia_great_count), Integer.valueOf(count)));
        }
    }
}
