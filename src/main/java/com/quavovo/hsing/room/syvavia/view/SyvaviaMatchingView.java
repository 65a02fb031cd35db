/*
 * A matching screen that plays an SVGA animation, shows a time label, keeps a timerTask posted on
 * a main-thread Handler, and offers one action button whose meaning depends on matchMode.
 * showCancelMatching (mode 0, run once at inflation) shows the label and reposts the task.
 * showReMatching (mode 1) hides the label, zeroes startTime and removes the task. The button exits
 * the room in mode 0 and re-enters it in mode 1. Becoming GONE or detaching also zeroes startTime
 * and removes the task, so no pending run remains.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import app.solteza.SolteZaAnalytics;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;
import com.quavovo.hsing.views.HSingTextXView;

import app.databinding.SyvaviaMatchingBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import hh.ViewUtils;

import app.coroutines.ActivityStoreSupplier;
import app.coroutines.ViewModelFactorySupplier;

public final class SyvaviaMatchingView extends ConstraintLayout implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);

    public static final int STABILITY;

    private SyvaviaMatchingBinding binding;

    private final Handler handler;

    /**
     * 0 is cancel-matching mode and 1 is re-matching mode; onClick reads this field to choose the
     * button action.
     */
    private int matchMode;

    /**
     * Set back to 0 every time the task is removed; the static accessors let code holding a view
     * reference read and change it.
     */
    private long startTime;

    private final Runnable timerTask;

    private final Lazy viewModel$delegate;

    static {
        STABILITY = 8;
    }

    private final SyvaviaViewModel getSyvaviaViewModel() {
        return (SyvaviaViewModel) viewModel$delegate.getValue();
    }

    public SyvaviaMatchingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaviaMatchingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class), ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);
        // Bound to the main looper, so timerTask runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        // The task receives this view. It is removed on GONE, on detach and in showReMatching.
        this.timerTask = new MatchingTickRunnable(this);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * These static accessors give code that holds a view reference access to its private binding,
     * handler and start time.
     */
    public static final SyvaviaMatchingBinding getBinding(SyvaviaMatchingView view) {
        return view.binding;
    }

    public static final Handler getMainHandler(SyvaviaMatchingView view) {
        return view.handler;
    }

    public static final long getStartTime(SyvaviaMatchingView view) {
        return view.startTime;
    }

    public static final void setStartTime(SyvaviaMatchingView view, long startTime) {
        view.startTime = startTime;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = (SyvaviaMatchingBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.syvavia_matching_view,
                this,
                true
        );
        binding.setClickListener(this);
        initView(binding);
    }

    private void initView(SyvaviaMatchingBinding binding) {
        binding.svgaMatching.playAsset("svga/syvavia/syvavia_matching.svga");
        // Every inflated view starts in cancel-matching mode with the task posted.
        showCancelMatching();
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(android.view.View view) {
        if (Intrinsics.areEqual(view, binding.tvMatchingAction)) {
            // Mode 0 leaves the room; any other mode reports a rematch click and calls
            // enterRoom(false, false).
            if (matchMode == 0) {
                getSyvaviaViewModel().exitRoom();
            } else {
                SolteZaAnalytics.tracker.reportRematchClick();
                getSyvaviaViewModel().enterRoom(false, false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 8 is View.GONE. This callback also fires when an ancestor's visibility changes, so
        // hiding a parent stops the task too.
        if (visibility == 8) {
            startTime = 0L;
            handler.removeCallbacks(timerTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching also clears the task, because the main-thread handler outlives the view and
        // would otherwise keep a pending run that holds it.
        startTime = 0L;
        handler.removeCallbacks(timerTask);
    }

    public final void showCancelMatching() {
        matchMode = 0;
        binding.tvMatchingAction.setText(ViewUtils.getString(R.string.syvavia_cancel_matching));
        HSingTextXView hSingTextXView = binding.tvTime;
        ViewUtils.show(hSingTextXView);
        // Removing before posting leaves at most one pending run from this call. startTime is not
        // touched here.
        handler.removeCallbacks(timerTask);
        handler.post(timerTask);
    }

    public final void showReMatching() {
        matchMode = 1;
        binding.tvMatchingAction.setText(getContext().getString(R.string.syvavia_re_matching));
        HSingTextXView hSingTextXView = binding.tvTime;
        ViewUtils.hide(hSingTextXView);
        // Zeroing startTime together with removing the task leaves the same timer state as GONE or
        // detach, with the time label hidden.
        startTime = 0L;
        handler.removeCallbacks(timerTask);
    }
}
