/*
 * Bottom bar that inflates its data-bound syvavia_bottom_view layout into this FrameLayout once
 * XML inflation finishes. The binding sends clicks to this view, and a tap on ivGift calls
 * showGift on the SyvaviaViewModel taken from the activity's store.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;

import app.coroutines.ActivityStoreSupplier;
import app.coroutines.ViewModelFactorySupplier;
import databinding.GrapsingBottomViewBinding;

/**
 * Bottom bar. It shares the activity-scoped SyvaviaViewModel with the other syvavia views.
 */
public final class SyvaviaBottomView extends FrameLayout implements View.OnClickListener {
    private final Lazy viewModel$delegate;
    private GrapsingBottomViewBinding binding;

    public SyvaviaBottomView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // No view model exists yet; ViewModelLazy resolves it from the activity store the first
        // time getSyvaviaViewModel runs.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class), ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);
    }

    public SyvaviaBottomView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final void bindBinding(GrapsingBottomViewBinding syvaviaBottomViewBinding) {
    }

    private final SyvaviaViewModel getSyvaviaViewModel() {
        return (SyvaviaViewModel)this.viewModel$delegate.getValue();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Any other id, or a null view, gives no view model call, only the tracking call below.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId == R.id.ivGift) {
            this.getSyvaviaViewModel().showGift();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot is true, so the inflated layout is added as this view's child.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.syvavia_bottom_view, this, true);
        this.binding = (GrapsingBottomViewBinding)viewDataBinding;
        GrapsingBottomViewBinding syvaviaBottomViewBinding = this.binding;
        // This depends on the inflate above, because binding stays null until then.
        syvaviaBottomViewBinding.setClickListener(this);
        syvaviaBottomViewBinding = this.binding;
        // Receives the finished binding; its body is empty.
        this.bindBinding(syvaviaBottomViewBinding);
    }
}
