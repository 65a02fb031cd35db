/*
 * The top bar of the room. It inflates syvavia_top_view, gives the rule and rank panels the same
 * rounded translucent background, and sends clicks to actions by comparing the clicked view with
 * the bound views. The buttons for ending the round and for sharing go through the lazily
 * looked-up SyvaviaViewModel. The rule panel opens a dialog through the SyvaviaController
 * singleton, and the rank panel opens a full-screen web dialog. Every click is reported to Sensors
 * Data analytics after it is handled.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;

import app.coroutines.ActivityStoreSupplier;
import app.coroutines.ViewModelFactorySupplier;
import app.databinding.SyvaviaTopBinding;
import app.solteza.SolteZaAnalytics;
import app.syvavia.SyvaviaController;

import java.util.Objects;

import hh.ViewUtils;

import kotlin.Lazy;

import app.util.ApiConfig;
import app.util.NavUIHelper;
import app.util.ViewBackgroundHelper;

public final class SyvaviaTopView extends ConstraintLayout implements View.OnClickListener {

    private SyvaviaTopBinding binding;

    /**
     * The view model is resolved from the activity store on its first use in onClick, so it is
     * shared with other views using the same store.
     */
    private final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class),
            ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);

    public SyvaviaTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaviaTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SyvaviaViewModel getSyvaviaViewModel(){
        return (SyvaviaViewModel)viewModel.getValue();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.syvavia_top_view, this, true);
        // Clicks on the bound views reach onClick only after this registration, so any click
        // before onFinishInflate is not handled here.
        binding.setClickListener(this);
        setupStyles(binding);
    }

    private void setupStyles(SyvaviaTopBinding binding){
        ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
        builder.from(binding.clRule)
                .setSolidColor(ViewUtils.getColor(R.color.color_4d131313), ViewUtils.dp(28));
        builder.from(binding.clRank)
                .setSolidColor(ViewUtils.getColor(R.color.color_4d131313), ViewUtils.dp(28));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // View does not override equals, so these checks compare references. The first match wins,
        // and a view matching none of them only gets the analytics report below.
        if(Objects.equals(v, binding.endRoundView)){
            getSyvaviaViewModel().exitRoom();
        }else if(Objects.equals(v, binding.shareView)){
            SolteZaAnalytics.tracker.reportInviteClick();
            getSyvaviaViewModel().showShare();
        }else if(Objects.equals(v, binding.clRule)){
            SolteZaAnalytics.tracker.reportRulesClick();
            SyvaviaController.companion.getInstance().getDialogHelper().showRuleDialog();
        }else if(Objects.equals(v, binding.clRank)){
            SolteZaAnalytics.tracker.reportRankingsClick();
            Bundle bundle = new Bundle();
            // The flag is passed to the web dialog along with the rank URL from ApiConfig.
            bundle.putBoolean("extra_full_web", true);
            NavUIHelper.openWebDialogInManager(ApiConfig.URL_SYVAVIA_RANK, bundle);
        }
        // Runs after every branch, including clicks that matched no bound view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
