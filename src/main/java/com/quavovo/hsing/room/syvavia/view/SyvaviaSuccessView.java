/*
 * A panel that shows a user's nickname and avatar and runs an entrance animation through
 * ViewAnimator. When the animation starts, it hands the caller's finish callback, plus an inner
 * action that asks the shared SyvaviaViewModel to show the countdown emoji, to ViewAnimator. The
 * view model is looked up lazily from the activity store, so it is not resolved until that action
 * first runs. The layout is inflated in onFinishInflate, so bindUser needs XML inflation to have
 * finished first.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;

import app.coroutines.ActivityStoreSupplier;
import app.coroutines.ViewModelFactorySupplier;
import app.databinding.GrapSuccessBaseBinding;

import image.ImageOptions;
import image.ImageLoader;

import hh.ViewUtils;

import kotlin.Lazy;
import kotlin.Unit;

import common.ViewAnimator;

import kotlin.jvm.functions.Function0;

public final class SyvaviaSuccessView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Created lazily through the supplied store and factory, so nothing is resolved until
     * getSyvaviaViewModel is first called.
     */
    private final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class),
            ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);

    private GrapSuccessBaseBinding binding;

    public SyvaviaSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaviaSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.syvavia_success_view, this, true);
        // Registers this view as the layout's click handler, so every click the layout binds
        // reaches onClick.
        binding.setClickHandler(this);
        setupBinding(binding);
    }

    private void setupBinding(GrapSuccessBaseBinding binding){

    }

    private SyvaviaViewModel getSyvaviaViewModel() {
        return (SyvaviaViewModel) viewModel.getValue();
    }

    /**
     * Uses the binding without a null check, so calling this before onFinishInflate throws a
     * NullPointerException.
     */
    public void bindUser(SyvaviaUser user) {
        binding.tvNick.setText(user.getNick());
        ImageLoader.getInstance()
                .loadImage(binding.ivAvatar, user.getAvatar(), ImageOptions.AVATAR);
        binding.ivAvatar.setBorder(1, ViewUtils.getColor(R.color.pure_white_40));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks are only reported to Sensors Data analytics; no other action is taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void startAnimation(final Function0<Unit> onFinish) {
        // A new action is created on each call and is passed as ViewAnimator's onStart argument.
        // ViewAnimator decides when it runs and when onFinish runs.
        Function0<Unit> onStart = new FinishAnimationAction();
        ViewAnimator.start(this, ViewUtils.dp(153.5), onStart, onFinish);
    }

    // Falls back to a no-op finish callback when bit 0 of the mask is set.
    public static void startAnimationDefault(SyvaviaSuccessView view, Function0<Unit> onFinish, int mask, Object marker) {
        // Bit 0 selects the callback. A mask of 1 or 3 swaps in NoOpAction, and a mask of 0 or 2
        // passes the caller's onFinish through.
        view.startAnimation((mask & 1) != 0 ? NoOpAction.INSTANCE : onFinish);
    }

    /**
     * This is an inner class, not a static one, so it can reach the enclosing view's lazy view
     * model. Invoking it triggers the first lookup of the view model if nothing else has.
     */
    private final class FinishAnimationAction extends Lambda<Unit> implements Function0<Unit> {
        FinishAnimationAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            getSyvaviaViewModel().showCountdownEmoji();
            return Unit.INSTANCE;
        }
    }

}
