/*
 * Shows a phase banner (next, end or start) by swapping the background drawable and title string
 * on an inflated data-binding layout, then running an animation through ViewAnimator. The binding
 * exists only after onFinishInflate, so every show method must be called after inflation. showNext
 * and showEnd animate with a no-op finish callback, while showStart hands the caller's callback to
 * the animation. The two static helpers replace the callback with a shared no-op singleton when
 * bit 0 of their mask is set.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;

import app.databinding.SyvaviaFlowViewBinding;

import common.ViewAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import hh.ViewUtils;

public final class SyvaviaFlowView extends ConstraintLayout {
    private SyvaviaFlowViewBinding binding;

    public SyvaviaFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaviaFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates with this view as parent and attachToRoot true, so the layout's content becomes
        // this view's children. The result is kept in binding for the later show calls.
        binding = (SyvaviaFlowViewBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.syvavia_flow_view,
                this,
                true
        );
        onBindingReady(binding);
    }

    private void onBindingReady(SyvaviaFlowViewBinding binding) {
    }

    public final void showNext() {
        binding.viewBg.setBackgroundResource(R.drawable.ic_syvavia_next_bg);
        binding.tvFlowTitle.setText(ViewUtils.getString(R.string.syvavia_next));
        // Passing null with mask 1 means the callback is replaced by NoopFinishAction, so the
        // animation ends with nothing to run.
        playAnimationDefault(this, null, 1, null);
    }

    public final void showEnd() {
        binding.viewBg.setBackgroundResource(R.drawable.ic_syvavia_end_bg);
        binding.tvFlowTitle.setText(ViewUtils.getString(R.string.syvavia_end));
        playAnimationDefault(this, null, 1, null);
    }

    public final void showStart(Function0<Unit> onFinish) {
        binding.viewBg.setBackgroundResource(R.drawable.ic_syvavia_start_bg);
        binding.tvFlowTitle.setText(ViewUtils.getString(R.string.syvavia_start));
        playAnimation(onFinish);
    }

    /**
     * Mask bit 0 selects the no-op start callback. For example, mask 1 with null gives
     * NoopStartAction, while mask 0 passes the given callback, even null, straight to showStart.
     */
    public static void showStartDefault(SyvaviaFlowView syvaviaFlowView, Function0 clickCallback, int i, Object object) {
        if ((i & 1) != 0) {
            clickCallback = NoopStartAction.INSTANCE;
        }
        syvaviaFlowView.showStart(clickCallback);
    }

    public final void playAnimation(Function0<Unit> onFinish) {
        // Passes this view, 128 dp converted to pixels by ViewUtils.dp, null, and onFinish to
        // ViewAnimator.start.
        ViewAnimator.start(this, ViewUtils.dp(128), null, onFinish);
    }

    public static void playAnimationDefault(SyvaviaFlowView syvaviaFlowView, Function0 clickCallback, int i, Object object) {
        if ((i & 1) != 0) {
            clickCallback = NoopFinishAction.INSTANCE;
        }
        syvaviaFlowView.playAnimation(clickCallback);
    }
}
