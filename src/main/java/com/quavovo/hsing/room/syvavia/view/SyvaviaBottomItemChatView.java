/*
 * Bottom chat bar that inflates its data-bound layout into itself and passes taps to a
 * SyvaviaViewModel from the activity's store. After XML inflation, onFinishInflate inflates
 * syvavia_chat_view and sets this view as the binding's click listener. onClick then calls
 * showEdit for clChat or showEmoji for ivEmoji, and the tap is tracked either way.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import databinding.GrapsingChatViewBinding;

/**
 * Chat entry bar. The view model is scoped to the activity through ActivityStoreSupplier, so it is
 * shared with the other syvavia views.
 */
public final class SyvaviaBottomItemChatView extends ConstraintLayout implements View.OnClickListener {
    private final Lazy viewModel$delegate;
    private GrapsingChatViewBinding binding;

    public SyvaviaBottomItemChatView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The view model is not fetched here; ViewModelLazy resolves it on the first
        // getSyvaviaViewModel call.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class), ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE);
    }

    public SyvaviaBottomItemChatView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final SyvaviaViewModel getSyvaviaViewModel() {
        return (SyvaviaViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Receives the binding once inflation is done; its body is empty.
     */
    private final void bindBinding(GrapsingChatViewBinding syvaviaChatViewBinding) {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A null view gives a null id, which matches neither branch, so no view model call is made
        // but the click is still tracked.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId == null || viewId != R.id.clChat) {
            if (viewId != null && viewId == R.id.ivEmoji) {
                this.getSyvaviaViewModel().showEmoji();
            }
        } else {
            this.getSyvaviaViewModel().showEdit();
        }
        // Tracking runs for every click, whether or not an id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.syvavia_chat_view, this, true);
        this.binding = (GrapsingChatViewBinding)viewDataBinding;
        GrapsingChatViewBinding syvaviaChatViewBinding = this.binding;
        // This must follow the inflate above, because binding is null until then.
        syvaviaChatViewBinding.setClickListener(this);
        syvaviaChatViewBinding = this.binding;
        this.bindBinding(syvaviaChatViewBinding);
    }
}
